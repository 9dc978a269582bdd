/*
 * Holds the views of a pay account section: a LinearLayout named as the expand/collapse button, a
 * title, an arrow image, the inputs container, and three nested LayoutAppInputBinding instances
 * for bank name, account number and bvn. Each nested binding is stored and then registered as
 * contained by this one, and inflate builds the tree from R.layout.item_pay_account.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class ItemPayAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentExpandCollapseButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final LinearLayout inputsLayout;

  @NonNull
  public final LayoutAppInputBinding bankNameInputLayout;

  @NonNull
  public final LayoutAppInputBinding accountNumberInputLayout;

  @NonNull
  public final LayoutAppInputBinding bvnInputLayout;

  protected ItemPayAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentExpandCollapseButton,
      TextView titleTextView,
      ImageView arrowImageView,
      LinearLayout inputsLayout,
      LayoutAppInputBinding bankNameInputLayout,
      LayoutAppInputBinding accountNumberInputLayout,
      LayoutAppInputBinding bvnInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentExpandCollapseButton = contentExpandCollapseButton;
    this.titleTextView = titleTextView;
    this.arrowImageView = arrowImageView;
    this.inputsLayout = inputsLayout;
    this.bankNameInputLayout = bankNameInputLayout;
    // Registering each nested binding right after storing it sets this binding as the child's
    // container, so a rebind the child requests is forwarded here; the field is set first because
    // the registered object is read from it.
    setContainedBinding(this.bankNameInputLayout);
    this.accountNumberInputLayout = accountNumberInputLayout;
    setContainedBinding(this.accountNumberInputLayout);
    this.bvnInputLayout = bvnInputLayout;
    setContainedBinding(this.bvnInputLayout);
  }

  @NonNull
  public static ItemPayAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns a binding whose nested input bindings are already attached.
    return DataBindingUtil.inflate(inflater, R.layout.item_pay_account, root, attachToRoot);
  }
}
