/*
 * Holds typed handles for the main screen: a toolbar, a loan calculator section, a get-money
 * button and four bottom buttons that share one layout binding type. The constructor assigns each
 * field, and it registers every included-layout binding as contained right after assigning it. The
 * plain button is the only field that is not registered.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final LayoutMainCalculatorBinding loanCalculatorLayout;

  @NonNull
  public final Button getMoneyButton;

  /**
   * Four fields share the LayoutMainBottomButtonBinding type, so which one is which depends only
   * on the order of the constructor arguments.
   */
  @NonNull
  public final LayoutMainBottomButtonBinding myInfoButtonLayout;

  @NonNull
  public final LayoutMainBottomButtonBinding myLoansButtonLayout;

  @NonNull
  public final LayoutMainBottomButtonBinding mySettingsButtonLayout;

  @NonNull
  public final LayoutMainBottomButtonBinding myCardsButtonLayout;

  /**
   * The argument order must match the subclass call exactly; swapping two bottom-button arguments
   * still compiles but wires the wrong views.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      LayoutMainCalculatorBinding loanCalculatorLayout,
      Button getMoneyButton,
      LayoutMainBottomButtonBinding myInfoButtonLayout,
      LayoutMainBottomButtonBinding myLoansButtonLayout,
      LayoutMainBottomButtonBinding mySettingsButtonLayout,
      LayoutMainBottomButtonBinding myCardsButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.loanCalculatorLayout = loanCalculatorLayout;
    setContainedBinding(this.loanCalculatorLayout);
    this.getMoneyButton = getMoneyButton;
    this.myInfoButtonLayout = myInfoButtonLayout;
    setContainedBinding(this.myInfoButtonLayout);
    this.myLoansButtonLayout = myLoansButtonLayout;
    setContainedBinding(this.myLoansButtonLayout);
    this.mySettingsButtonLayout = mySettingsButtonLayout;
    setContainedBinding(this.mySettingsButtonLayout);
    this.myCardsButtonLayout = myCardsButtonLayout;
    setContainedBinding(this.myCardsButtonLayout);
  }
}
