/*
 * Builds the loan item binding from an inflated view by resolving twenty-three ids with
 * findViewById and passing them, in declaration order, to the ItemMyLoansBinding constructor, then
 * tags the root. It declares no variables and tracks no fields, so the update hooks do nothing.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mvg.dragonmoney.app.R;

public class ItemMyLoansBindingImpl extends ItemMyLoansBinding {
  public ItemMyLoansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The ids must all exist in the given root; each missing one becomes a null field. The order
    // must mirror the constructor's parameters.
    super(bindingComponent, root, 0
        , root.findViewById(R.id.loansDate)
        , root.findViewById(R.id.statusTitleLabel)
        , root.findViewById(R.id.statusValueLabel)
        , root.findViewById(R.id.deadLineTitleLabel)
        , root.findViewById(R.id.deadLineValueLabel)
        , root.findViewById(R.id.requestedAmountGroup)
        , root.findViewById(R.id.requestedAmountTitleLabel)
        , root.findViewById(R.id.requestedAmountValueLabel)
        , root.findViewById(R.id.receivedAmountGroup)
        , root.findViewById(R.id.receivedAmountTitleLabel)
        , root.findViewById(R.id.receivedAmountValueLabel)
        , root.findViewById(R.id.currentDebtGroup)
        , root.findViewById(R.id.currentDebtTitleLabel)
        , root.findViewById(R.id.currentDebtValueLabel)
        , root.findViewById(R.id.paidAmountGroup)
        , root.findViewById(R.id.paidAmountTitleLabel)
        , root.findViewById(R.id.paidAmountValueLabel)
        , root.findViewById(R.id.amountToBePaidGroup)
        , root.findViewById(R.id.amountToBePaidTitleLabel)
        , root.findViewById(R.id.amountToBePaidValueLabel)
        , root.findViewById(R.id.penaltyGroup)
        , root.findViewById(R.id.penaltyTitleLabel)
        , root.findViewById(R.id.penaltyValueLabel)
        );
    // Tags the root so DataBindingUtil can return this instance for the view later.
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
