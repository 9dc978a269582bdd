/*
 * Holds typed references to an update screen's title, description and install button. They are
 * assigned once in the constructor and read by callers, while a subclass supplies the views and
 * the binding hooks.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateDescription;

  @NonNull
  public final Button installButton;

  /**
   * The views arrive already looked up, so this class does no lookup of its own.
   */
  protected FragmentInAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView updateTitle,
      TextView updateDescription,
      Button installButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateTitle = updateTitle;
    this.updateDescription = updateDescription;
    this.installButton = installButton;
  }
}
