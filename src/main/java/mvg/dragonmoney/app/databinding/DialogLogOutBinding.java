/*
 * Base binding that exposes the two buttons of a confirmation layout, a no and a yes, set once by
 * the constructor.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLogOutBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogLogOutNo;

  @NonNull
  public final Button dialogLogOutYes;

  protected DialogLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogLogOutNo,
      Button dialogLogOutYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLogOutNo = dialogLogOutNo;
    this.dialogLogOutYes = dialogLogOutYes;
  }
}
