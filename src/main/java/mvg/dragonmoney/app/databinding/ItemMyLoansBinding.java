/*
 * Exposes the views of one loan entry: a date label, status and deadline title/value pairs, and
 * six LinearLayout groups, each with a title label and a value label, for requested amount,
 * received amount, current debt, paid amount, amount to be paid and penalty. The constructor
 * stores each view in a final field, and inflate builds the whole tree from
 * R.layout.item_my_loans. The binding sets no values itself, so callers write the text.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class ItemMyLoansBinding extends ViewDataBinding {
  @NonNull
  public final TextView loansDate;

  /**
   * Status and deadline are title/value pairs with no wrapping group field, unlike the amount rows
   * below.
   */
  @NonNull
  public final TextView statusTitleLabel;

  @NonNull
  public final TextView statusValueLabel;

  @NonNull
  public final TextView deadLineTitleLabel;

  @NonNull
  public final TextView deadLineValueLabel;

  /**
   * Each amount row has a LinearLayout container plus title and value labels, so the whole row can
   * be addressed as one view.
   */
  @NonNull
  public final LinearLayout requestedAmountGroup;

  @NonNull
  public final TextView requestedAmountTitleLabel;

  @NonNull
  public final TextView requestedAmountValueLabel;

  @NonNull
  public final LinearLayout receivedAmountGroup;

  @NonNull
  public final TextView receivedAmountTitleLabel;

  @NonNull
  public final TextView receivedAmountValueLabel;

  @NonNull
  public final LinearLayout currentDebtGroup;

  @NonNull
  public final TextView currentDebtTitleLabel;

  @NonNull
  public final TextView currentDebtValueLabel;

  @NonNull
  public final LinearLayout paidAmountGroup;

  @NonNull
  public final TextView paidAmountTitleLabel;

  @NonNull
  public final TextView paidAmountValueLabel;

  @NonNull
  public final LinearLayout amountToBePaidGroup;

  @NonNull
  public final TextView amountToBePaidTitleLabel;

  @NonNull
  public final TextView amountToBePaidValueLabel;

  @NonNull
  public final LinearLayout penaltyGroup;

  @NonNull
  public final TextView penaltyTitleLabel;

  @NonNull
  public final TextView penaltyValueLabel;

  /**
   * Parameter order must match the order the subclass passes views in; a swap between two TextView
   * parameters still compiles and silently puts a label in the wrong field.
   */
  protected ItemMyLoansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loansDate,
      TextView statusTitleLabel,
      TextView statusValueLabel,
      TextView deadLineTitleLabel,
      TextView deadLineValueLabel,
      LinearLayout requestedAmountGroup,
      TextView requestedAmountTitleLabel,
      TextView requestedAmountValueLabel,
      LinearLayout receivedAmountGroup,
      TextView receivedAmountTitleLabel,
      TextView receivedAmountValueLabel,
      LinearLayout currentDebtGroup,
      TextView currentDebtTitleLabel,
      TextView currentDebtValueLabel,
      LinearLayout paidAmountGroup,
      TextView paidAmountTitleLabel,
      TextView paidAmountValueLabel,
      LinearLayout amountToBePaidGroup,
      TextView amountToBePaidTitleLabel,
      TextView amountToBePaidValueLabel,
      LinearLayout penaltyGroup,
      TextView penaltyTitleLabel,
      TextView penaltyValueLabel) {
    // The base class keeps the component, root and count of observed fields before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.loansDate = loansDate;
    this.statusTitleLabel = statusTitleLabel;
    this.statusValueLabel = statusValueLabel;
    this.deadLineTitleLabel = deadLineTitleLabel;
    this.deadLineValueLabel = deadLineValueLabel;
    this.requestedAmountGroup = requestedAmountGroup;
    this.requestedAmountTitleLabel = requestedAmountTitleLabel;
    this.requestedAmountValueLabel = requestedAmountValueLabel;
    this.receivedAmountGroup = receivedAmountGroup;
    this.receivedAmountTitleLabel = receivedAmountTitleLabel;
    this.receivedAmountValueLabel = receivedAmountValueLabel;
    this.currentDebtGroup = currentDebtGroup;
    this.currentDebtTitleLabel = currentDebtTitleLabel;
    this.currentDebtValueLabel = currentDebtValueLabel;
    this.paidAmountGroup = paidAmountGroup;
    this.paidAmountTitleLabel = paidAmountTitleLabel;
    this.paidAmountValueLabel = paidAmountValueLabel;
    this.amountToBePaidGroup = amountToBePaidGroup;
    this.amountToBePaidTitleLabel = amountToBePaidTitleLabel;
    this.amountToBePaidValueLabel = amountToBePaidValueLabel;
    this.penaltyGroup = penaltyGroup;
    this.penaltyTitleLabel = penaltyTitleLabel;
    this.penaltyValueLabel = penaltyValueLabel;
  }

  @NonNull
  public static ItemMyLoansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate resolves the concrete binding for this layout id; with attachToRoot
    // true and a non-null root, the item is added to that parent at once.
    return DataBindingUtil.inflate(inflater, R.layout.item_my_loans, root, attachToRoot);
  }
}
