/*
 * Holds typed references to a sign-up screen: a toolbar, a title, email-or-phone and password
 * rows, a LinearLayout group, a confirm-password row, two check boxes each followed by a text
 * view, further text views, a next button and a social-login block. The constructor stores each
 * reference and links the toolbar and the three input rows as contained bindings, so their rebind
 * requests route through this binding. The social-login block is stored without that link.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView createAccountTitleTextView;

  @NonNull
  public final LayoutAppInputBinding emailOrPhoneInputLayout;

  @NonNull
  public final LayoutAppPasswordInputBinding passwordInputLayout;

  /**
   * A plain view group rather than a binding, so it needs no setContainedBinding call.
   */
  @NonNull
  public final LinearLayout signUpViewGroup;

  @NonNull
  public final LayoutAppPasswordInputBinding confirmPasswordInputLayout;

  /**
   * The checked state of the two check boxes is not bound here; callers read it from the widgets
   * directly.
   */
  @NonNull
  public final CheckBox privacyPolicyCheckBox;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementButton;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final TextView loginPrivacyButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LayoutSocialMediaAuthBinding socialMediaAuth;

  /**
   * Fourteen positional parameters, five of them TextViews and two of them CheckBoxes. The order
   * must match the lookups that feed it, or same-typed views land in the wrong fields without a
   * compile error.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView createAccountTitleTextView,
      LayoutAppInputBinding emailOrPhoneInputLayout,
      LayoutAppPasswordInputBinding passwordInputLayout,
      LinearLayout signUpViewGroup,
      LayoutAppPasswordInputBinding confirmPasswordInputLayout,
      CheckBox privacyPolicyCheckBox,
      TextView privacyButton,
      CheckBox agreementCheckBox,
      TextView agreementButton,
      TextView forgotPasswordButton,
      TextView loginPrivacyButton,
      Button nextButton,
      LayoutSocialMediaAuthBinding socialMediaAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.createAccountTitleTextView = createAccountTitleTextView;
    this.emailOrPhoneInputLayout = emailOrPhoneInputLayout;
    setContainedBinding(this.emailOrPhoneInputLayout);
    this.passwordInputLayout = passwordInputLayout;
    setContainedBinding(this.passwordInputLayout);
    this.signUpViewGroup = signUpViewGroup;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    setContainedBinding(this.confirmPasswordInputLayout);
    this.privacyPolicyCheckBox = privacyPolicyCheckBox;
    this.privacyButton = privacyButton;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementButton = agreementButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginPrivacyButton = loginPrivacyButton;
    this.nextButton = nextButton;
    // No setContainedBinding call follows this assignment, unlike the toolbar and input rows.
    this.socialMediaAuth = socialMediaAuth;
  }
}
