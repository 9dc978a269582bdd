/*
 * Creates the main-screen binding from an inflated root. It finds the get-money button by id and
 * binds each of the six included layouts with DataBindingUtil.bind under the same component. No
 * variables or observable fields exist, so the update hooks are empty or return false.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import mvg.dragonmoney.app.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {
  public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The bind results are inferred to the parent's parameter types. The four bottom-button ids
    // map by position to info, loans, settings and cards.
    super(bindingComponent, root, 0
        , DataBindingUtil.bind(root.findViewById(R.id.toolbarLayout), bindingComponent)
        , DataBindingUtil.bind(root.findViewById(R.id.loanCalculatorLayout), bindingComponent)
        , root.findViewById(R.id.getMoneyButton)
        , DataBindingUtil.bind(root.findViewById(R.id.myInfoButtonLayout), bindingComponent)
        , DataBindingUtil.bind(root.findViewById(R.id.myLoansButtonLayout), bindingComponent)
        , DataBindingUtil.bind(root.findViewById(R.id.mySettingsButtonLayout), bindingComponent)
        , DataBindingUtil.bind(root.findViewById(R.id.myCardsButtonLayout), bindingComponent)
        );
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
