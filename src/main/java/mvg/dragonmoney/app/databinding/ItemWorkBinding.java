/*
 * Holds the views of a work section: a LinearLayout named as the expand/collapse button, its title
 * and arrow, the inputs container, four nested LayoutAppInputBinding instances for name, address,
 * profession and wages, and a self-employed policy checkbox. The constructor stores each view and
 * registers each nested binding as contained by this one; inflate builds the tree from
 * R.layout.item_work.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class ItemWorkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentExpandCollapseButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final LinearLayout inputsLayout;

  @NonNull
  public final LayoutAppInputBinding nameInputLayout;

  @NonNull
  public final LayoutAppInputBinding addressInputLayout;

  @NonNull
  public final LayoutAppInputBinding professionInputLayout;

  @NonNull
  public final LayoutAppInputBinding wagesInputLayout;

  /**
   * The checkbox is a plain view, not a nested binding, so it is assigned without
   * setContainedBinding.
   */
  @NonNull
  public final CheckBox selfEmployedPolicyCheckBox;

  /**
   * Arguments arrive in the order the subclass passes them; reordering either side would assign
   * views of the same type to the wrong fields.
   */
  protected ItemWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentExpandCollapseButton,
      TextView titleTextView,
      ImageView arrowImageView,
      LinearLayout inputsLayout,
      LayoutAppInputBinding nameInputLayout,
      LayoutAppInputBinding addressInputLayout,
      LayoutAppInputBinding professionInputLayout,
      LayoutAppInputBinding wagesInputLayout,
      CheckBox selfEmployedPolicyCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentExpandCollapseButton = contentExpandCollapseButton;
    this.titleTextView = titleTextView;
    this.arrowImageView = arrowImageView;
    this.inputsLayout = inputsLayout;
    this.nameInputLayout = nameInputLayout;
    // Each nested binding is registered after its field is set, so a rebind it requests is
    // forwarded to this binding.
    setContainedBinding(this.nameInputLayout);
    this.addressInputLayout = addressInputLayout;
    setContainedBinding(this.addressInputLayout);
    this.professionInputLayout = professionInputLayout;
    setContainedBinding(this.professionInputLayout);
    this.wagesInputLayout = wagesInputLayout;
    setContainedBinding(this.wagesInputLayout);
    this.selfEmployedPolicyCheckBox = selfEmployedPolicyCheckBox;
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_work, root, attachToRoot);
  }
}
