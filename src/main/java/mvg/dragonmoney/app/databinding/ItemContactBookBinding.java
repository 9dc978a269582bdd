/*
 * Holds the two text views of a contact book item, a display name and a number, and inflates that
 * item through DataBindingUtil, which picks the concrete binding for R.layout.item_contact_book.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class ItemContactBookBinding extends ViewDataBinding {
  @NonNull
  public final TextView displayedNameTextView;

  @NonNull
  public final TextView numberTextView;

  protected ItemContactBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView displayedNameTextView,
      TextView numberTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayedNameTextView = displayedNameTextView;
    this.numberTextView = numberTextView;
  }

  @NonNull
  public static ItemContactBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root nothing is attached, whatever attachToRoot says; the returned binding
    // already holds both views.
    return DataBindingUtil.inflate(inflater, R.layout.item_contact_book, root, attachToRoot);
  }
}
