/*
 * Exposes the single checkbox, matchesCheckBox, of this item layout and inflates the item from
 * R.layout.item_reg_and_res_address_matches.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class ItemRegAndResAddressMatchesBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox matchesCheckBox;

  protected ItemRegAndResAddressMatchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox matchesCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchesCheckBox = matchesCheckBox;
  }

  @NonNull
  public static ItemRegAndResAddressMatchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The binding sets no checked state, so callers read and write matchesCheckBox directly.
    return DataBindingUtil.inflate(inflater, R.layout.item_reg_and_res_address_matches, root, attachToRoot);
  }
}
