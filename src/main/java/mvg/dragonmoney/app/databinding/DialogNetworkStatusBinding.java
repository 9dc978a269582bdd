/*
 * Base binding exposing a title and a description text from its layout, each assigned once in the
 * protected constructor.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogNetworkStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView description;

  protected DialogNetworkStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogTitle,
      TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogTitle = dialogTitle;
    this.description = description;
  }
}
