/*
 * Holds typed references to a sign-in screen: a toolbar, a title and subtitle, an email-or-phone
 * row, a password row, two extra text views, a login button and a social-login block. The toolbar
 * and both input rows are linked as contained bindings, so their rebind requests route through
 * this binding. The remaining views are stored as plain references.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView loginTitleTextView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final LayoutAppInputBinding emailOrPhoneInputLayout;

  @NonNull
  public final LayoutAppPasswordInputBinding passwordInputLayout;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  /**
   * Unlike the other nested layouts, this block is stored without a setContainedBinding call, so
   * this binding is not set as its container.
   */
  @NonNull
  public final LayoutSocialMediaAuthBinding socialMediaAuth;

  @NonNull
  public final TextView createAccountButton;

  /**
   * Four of the nine parameters are TextViews: the title, the subtitle, forgotPasswordButton and
   * createAccountButton. Their positions alone decide which field each one fills.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView loginTitleTextView,
      TextView subTitleTextView,
      LayoutAppInputBinding emailOrPhoneInputLayout,
      LayoutAppPasswordInputBinding passwordInputLayout,
      TextView forgotPasswordButton,
      Button loginButton,
      LayoutSocialMediaAuthBinding socialMediaAuth,
      TextView createAccountButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.loginTitleTextView = loginTitleTextView;
    this.subTitleTextView = subTitleTextView;
    this.emailOrPhoneInputLayout = emailOrPhoneInputLayout;
    setContainedBinding(this.emailOrPhoneInputLayout);
    this.passwordInputLayout = passwordInputLayout;
    setContainedBinding(this.passwordInputLayout);
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.socialMediaAuth = socialMediaAuth;
    this.createAccountButton = createAccountButton;
  }
}
