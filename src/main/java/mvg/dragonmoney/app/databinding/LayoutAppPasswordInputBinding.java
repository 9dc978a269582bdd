/*
 * Exposes a password input as a TextInputLayout wrapper and its TextInputEditText; unlike the
 * plain input binding it has no success image or clickable view, and it forwards construction to
 * ViewDataBinding.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LayoutAppPasswordInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout inputParentLayout;

  @NonNull
  public final TextInputEditText input;

  protected LayoutAppPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout inputParentLayout,
      TextInputEditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputParentLayout = inputParentLayout;
    this.input = input;
  }
}
