/*
 * Holds typed references to the views of a password-recovery screen: a toolbar, a title, a
 * subtitle, an email-or-phone input row and a submit button. The constructor receives each view
 * already looked up and stores it, with the two nested layouts arriving as their own bindings.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView passwordRecoveryTitleTextView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final LayoutAppInputBinding emailOrPhoneInputLayout;

  @NonNull
  public final Button submitButton;

  protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView passwordRecoveryTitleTextView,
      TextView subTitleTextView,
      LayoutAppInputBinding emailOrPhoneInputLayout,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    // Makes this binding the container of the toolbar binding, so rebind requests from the toolbar
    // route through this one; the input row gets the same link below.
    setContainedBinding(this.toolbarLayout);
    this.passwordRecoveryTitleTextView = passwordRecoveryTitleTextView;
    this.subTitleTextView = subTitleTextView;
    this.emailOrPhoneInputLayout = emailOrPhoneInputLayout;
    setContainedBinding(this.emailOrPhoneInputLayout);
    this.submitButton = submitButton;
  }
}
