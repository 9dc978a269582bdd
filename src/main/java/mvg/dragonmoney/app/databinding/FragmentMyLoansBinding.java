/*
 * Keeps the loans screen's toolbar binding, an empty-state title and a RecyclerView list, and
 * registers only the toolbar as a contained binding.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMyLoansBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView emptyStateTitle;

  /**
   * This is the androidx RecyclerView, so the view under this id must be of that class.
   */
  @NonNull
  public final RecyclerView loansList;

  protected FragmentMyLoansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView emptyStateTitle,
      RecyclerView loansList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.emptyStateTitle = emptyStateTitle;
    this.loansList = loansList;
  }
}
