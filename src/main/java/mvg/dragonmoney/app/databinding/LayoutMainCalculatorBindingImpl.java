/*
 * Builds the calculator binding by finding each of its seventeen views under the root once, in
 * constructor order, and passing them to the abstract binding. With no variables or observed
 * fields, the binding hooks below do nothing.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mvg.dragonmoney.app.R;

public class LayoutMainCalculatorBindingImpl extends LayoutMainCalculatorBinding {
  public LayoutMainCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The zero is the local field count. The ids must follow the superclass parameter order
    // exactly: findViewById returns a type inferred from each parameter, so a misplaced id casts
    // to the wrong widget and throws ClassCastException at runtime.
    super(bindingComponent, root, 0
        , root.findViewById(R.id.titleTextView)
        , root.findViewById(R.id.costumerLvlLayout)
        , root.findViewById(R.id.customerLvlTitleTextView)
        , root.findViewById(R.id.customerLvlTextView)
        , root.findViewById(R.id.setALoanTitleTextView)
        , root.findViewById(R.id.loanTotalSumTextView)
        , root.findViewById(R.id.amountSeekBar)
        , root.findViewById(R.id.minAmountTextView)
        , root.findViewById(R.id.maxAmountTextView)
        , root.findViewById(R.id.setALoanTermTitleTextView)
        , root.findViewById(R.id.loanTotalTermTextView)
        , root.findViewById(R.id.termSeekBar)
        , root.findViewById(R.id.minTermTextView)
        , root.findViewById(R.id.maxTermTextView)
        , root.findViewById(R.id.yellowButton)
        , root.findViewById(R.id.redButton)
        , root.findViewById(R.id.calculatedResultTextView)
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
