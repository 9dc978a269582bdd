/*
 * Looks up the five toolbar views by id under the root and passes them to the constructor in the
 * abstract binding's parameter order. There are no observed fields and no variables, so every
 * binding hook is empty or returns false. The views change only when callers set them.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mvg.dragonmoney.app.R;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {
  public LayoutToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0
        , root.findViewById(R.id.toolbarView)
        , root.findViewById(R.id.titleAndButtonTextView)
        , root.findViewById(R.id.localizationIconImageView)
        , root.findViewById(R.id.spinnerView)
        , root.findViewById(R.id.rightTextButton)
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
