/*
 * Builds the sign-up binding from an inflated root. Every child is found by id, the toolbar and
 * three input rows become nested bindings through DataBindingUtil.bind, and the social-login block
 * is bound by its own class. All fourteen references then go to the base constructor. No variables
 * or observed fields exist, so the rebinding hooks do nothing.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import mvg.dragonmoney.app.R;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding {
  public FragmentSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The root must contain all fourteen ids, because findViewById returns null for a missing one.
    // The argument order mirrors the base parameters.
    super(bindingComponent, root, 0
        , DataBindingUtil.bind(root.findViewById(R.id.toolbarLayout), bindingComponent)
        , root.findViewById(R.id.createAccountTitleTextView)
        , DataBindingUtil.bind(root.findViewById(R.id.emailOrPhoneInputLayout), bindingComponent)
        , DataBindingUtil.bind(root.findViewById(R.id.passwordInputLayout), bindingComponent)
        , root.findViewById(R.id.signUpViewGroup)
        , DataBindingUtil.bind(root.findViewById(R.id.confirmPasswordInputLayout), bindingComponent)
        , root.findViewById(R.id.privacyPolicyCheckBox)
        , root.findViewById(R.id.privacyButton)
        , root.findViewById(R.id.agreementCheckBox)
        , root.findViewById(R.id.agreementButton)
        , root.findViewById(R.id.forgotPasswordButton)
        , root.findViewById(R.id.loginPrivacyButton)
        , root.findViewById(R.id.nextButton)
        , LayoutSocialMediaAuthBinding.bind(root.findViewById(R.id.socialMediaAuth))
        );
    // Tags the root with this binding for later lookup.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
