/*
 * Base binding for a password change form. It exposes a title, a button, and three nested
 * bindings: a toolbar and two password input layouts. Each nested binding is marked as contained
 * by this one right after it is assigned, so the child bindings are linked before the constructor
 * returns.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView changePasswordTitleTextView;

  @NonNull
  public final LayoutAppPasswordInputBinding currentPasswordInputLayout;

  @NonNull
  public final LayoutAppPasswordInputBinding newPasswordInputLayout;

  @NonNull
  public final Button changePasswordButton;

  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView changePasswordTitleTextView,
      LayoutAppPasswordInputBinding currentPasswordInputLayout,
      LayoutAppPasswordInputBinding newPasswordInputLayout,
      Button changePasswordButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.changePasswordTitleTextView = changePasswordTitleTextView;
    this.currentPasswordInputLayout = currentPasswordInputLayout;
    // Registers the current-password input's binding as a child of this one, as is done for the
    // toolbar and the new-password input.
    setContainedBinding(this.currentPasswordInputLayout);
    this.newPasswordInputLayout = newPasswordInputLayout;
    setContainedBinding(this.newPasswordInputLayout);
    this.changePasswordButton = changePasswordButton;
  }
}
