/*
 * Holds the views of the loan calculator layout as public final fields. The constructor fills them
 * once, so screens reach the views without lookups. The class adds no state or logic beyond the
 * ViewDataBinding base.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMainCalculatorBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout costumerLvlLayout;

  @NonNull
  public final TextView customerLvlTitleTextView;

  @NonNull
  public final TextView customerLvlTextView;

  @NonNull
  public final TextView setALoanTitleTextView;

  @NonNull
  public final TextView loanTotalSumTextView;

  @NonNull
  public final SeekBar amountSeekBar;

  @NonNull
  public final TextView minAmountTextView;

  @NonNull
  public final TextView maxAmountTextView;

  @NonNull
  public final TextView setALoanTermTitleTextView;

  @NonNull
  public final TextView loanTotalTermTextView;

  @NonNull
  public final SeekBar termSeekBar;

  @NonNull
  public final TextView minTermTextView;

  @NonNull
  public final TextView maxTermTextView;

  @NonNull
  public final Button yellowButton;

  @NonNull
  public final Button redButton;

  @NonNull
  public final TextView calculatedResultTextView;

  /**
   * Views arrive by position after the local field count. Most of them share the TextView type, so
   * a swapped argument still compiles but puts the wrong view in a field. The parameter order here
   * and the order the caller passes views in therefore have to match.
   */
  protected LayoutMainCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView,
      LinearLayout costumerLvlLayout,
      TextView customerLvlTitleTextView,
      TextView customerLvlTextView,
      TextView setALoanTitleTextView,
      TextView loanTotalSumTextView,
      SeekBar amountSeekBar,
      TextView minAmountTextView,
      TextView maxAmountTextView,
      TextView setALoanTermTitleTextView,
      TextView loanTotalTermTextView,
      SeekBar termSeekBar,
      TextView minTermTextView,
      TextView maxTermTextView,
      Button yellowButton,
      Button redButton,
      TextView calculatedResultTextView) {
    // Passes the component, the root and the local field count to ViewDataBinding, which uses the
    // count to size its observer slots. Zero means no field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once and never null-checked. A view missing from the layout shows up
    // here as null despite the @NonNull marker.
    this.titleTextView = titleTextView;
    this.costumerLvlLayout = costumerLvlLayout;
    this.customerLvlTitleTextView = customerLvlTitleTextView;
    this.customerLvlTextView = customerLvlTextView;
    this.setALoanTitleTextView = setALoanTitleTextView;
    this.loanTotalSumTextView = loanTotalSumTextView;
    this.amountSeekBar = amountSeekBar;
    this.minAmountTextView = minAmountTextView;
    this.maxAmountTextView = maxAmountTextView;
    this.setALoanTermTitleTextView = setALoanTermTitleTextView;
    this.loanTotalTermTextView = loanTotalTermTextView;
    this.termSeekBar = termSeekBar;
    this.minTermTextView = minTermTextView;
    this.maxTermTextView = maxTermTextView;
    this.yellowButton = yellowButton;
    this.redButton = redButton;
    this.calculatedResultTextView = calculatedResultTextView;
  }
}
