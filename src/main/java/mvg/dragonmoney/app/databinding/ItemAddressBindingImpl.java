/*
 * Wraps an already inflated address item view: views are looked up by id, the country and street
 * sections are bound as nested bindings, and the root is tagged with this binding. No variables or
 * observed fields exist, so the update hooks do nothing.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import mvg.dragonmoney.app.R;

public class ItemAddressBindingImpl extends ItemAddressBinding {
  public ItemAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0
        , root.findViewById(R.id.contentExpandCollapseButton)
        , root.findViewById(R.id.titleTextView)
        , root.findViewById(R.id.arrowImageView)
        , root.findViewById(R.id.inputsLayout)
        , DataBindingUtil.bind(root.findViewById(R.id.countryInputLayout), bindingComponent)
        , DataBindingUtil.bind(root.findViewById(R.id.streetInputLayout), bindingComponent)
        );
    // Tagging the root lets later lookups of that view return this instance.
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
    // Accepts no variable id, so every call reports false.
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
