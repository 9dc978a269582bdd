/*
 * Exposes the update dialog's title, description and two buttons as final fields set once in the
 * constructor. The two Button parameters share a type, so passing them in swapped order compiles
 * but gives each button field the other button.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UpdateAppDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateDesc;

  @NonNull
  public final Button updateNegativeButton;

  @NonNull
  public final Button updatePositiveButton;

  protected UpdateAppDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView updateTitle,
      TextView updateDesc,
      Button updateNegativeButton,
      Button updatePositiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateTitle = updateTitle;
    this.updateDesc = updateDesc;
    this.updateNegativeButton = updateNegativeButton;
    this.updatePositiveButton = updatePositiveButton;
  }
}
