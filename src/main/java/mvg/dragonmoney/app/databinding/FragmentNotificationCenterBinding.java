/*
 * Exposes the notification center's toolbar binding, a read-all button, an empty-state title and a
 * RecyclerView of notifications. Only the toolbar is a nested binding, so it is the one field
 * registered as contained; the rest are stored as plain views.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentNotificationCenterBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final Button readAllButton;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  /**
   * The parameters after the local field count map one-to-one onto the fields, in the same order.
   */
  protected FragmentNotificationCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      Button readAllButton,
      TextView emptyStateTitle,
      RecyclerView notificationsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.readAllButton = readAllButton;
    this.emptyStateTitle = emptyStateTitle;
    this.notificationsRecyclerView = notificationsRecyclerView;
  }
}
