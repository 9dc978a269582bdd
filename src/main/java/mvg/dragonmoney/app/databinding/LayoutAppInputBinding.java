/*
 * Exposes the parts of a reusable text input: a TextInputLayout wrapper, its TextInputEditText, a
 * success image and a separate clickable view. Other bindings in this package hold it as a nested
 * binding for name, phone, bank and similar fields.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LayoutAppInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout inputParentLayout;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final View clickableContent;

  /**
   * Instances in this package are created through DataBindingUtil.bind from the enclosing
   * bindings.
   */
  protected LayoutAppInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout inputParentLayout,
      TextInputEditText input,
      ImageView successImageView,
      View clickableContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputParentLayout = inputParentLayout;
    this.input = input;
    this.successImageView = successImageView;
    this.clickableContent = clickableContent;
  }
}
