/*
 * Holds typed references to a code-entry screen in the sign-up flow: a toolbar, a title, a
 * subtitle, a code row, a submit button and a resend button. The toolbar and the code row are
 * linked as contained bindings, so their rebind requests route through this binding. The other
 * views are plain references.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVerifySignUpBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView signUpTitleTextView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final LayoutAppInputBinding codeInputLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button resendCodeButton;

  /**
   * The title and subtitle are both TextViews, and submit and resend are both Buttons. Each pair
   * relies on argument order to reach the right field.
   */
  protected FragmentVerifySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView signUpTitleTextView,
      TextView subTitleTextView,
      LayoutAppInputBinding codeInputLayout,
      Button submitButton,
      Button resendCodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.signUpTitleTextView = signUpTitleTextView;
    this.subTitleTextView = subTitleTextView;
    this.codeInputLayout = codeInputLayout;
    setContainedBinding(this.codeInputLayout);
    this.submitButton = submitButton;
    this.resendCodeButton = resendCodeButton;
  }
}
