/*
 * Holds typed references to a new-password screen: a toolbar, a title, two password input rows and
 * a change-password button. Each nested layout is passed in as its own binding and linked as
 * contained, so rebind requests from the toolbar and both password rows route through this
 * binding.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentResetPasswordEnterBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView passwordRecoveryTitleTextView;

  @NonNull
  public final LayoutAppPasswordInputBinding enterNewPasswordInputLayout;

  @NonNull
  public final LayoutAppPasswordInputBinding confirmPasswordInputLayout;

  @NonNull
  public final Button changePasswordButton;

  protected FragmentResetPasswordEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView passwordRecoveryTitleTextView,
      LayoutAppPasswordInputBinding enterNewPasswordInputLayout,
      LayoutAppPasswordInputBinding confirmPasswordInputLayout,
      Button changePasswordButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.passwordRecoveryTitleTextView = passwordRecoveryTitleTextView;
    // Both password rows have the LayoutAppPasswordInputBinding type. Swapping the two constructor
    // arguments would compile but store each row in the other's field.
    this.enterNewPasswordInputLayout = enterNewPasswordInputLayout;
    setContainedBinding(this.enterNewPasswordInputLayout);
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    setContainedBinding(this.confirmPasswordInputLayout);
    this.changePasswordButton = changePasswordButton;
  }
}
