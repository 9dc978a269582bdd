/*
 * Base binding for the cities layout, exposing a title text, a search field and a list. The static
 * inflate builds cities_bottomsheet_dialog and returns its binding. The three view references are
 * set once in the protected constructor.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class CitiesBottomsheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ListView citiesListView;

  protected CitiesBottomsheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView,
      EditText searchInput,
      ListView citiesListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.searchInput = searchInput;
    this.citiesListView = citiesListView;
  }

  /**
   * Builds the cities_bottomsheet_dialog layout through DataBindingUtil. Passing a parent with
   * attachToRoot false gives the new view correct layout params without adding it to that parent.
   */
  @NonNull
  public static CitiesBottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.cities_bottomsheet_dialog, root, attachToRoot);
  }
}
