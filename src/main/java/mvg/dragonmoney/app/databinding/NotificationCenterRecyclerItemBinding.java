/*
 * Holds the four views of one notification list row in final fields set once by the constructor.
 * It also offers inflate, which builds the row from its layout resource through DataBindingUtil.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class NotificationCenterRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView unreadIndicator;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView dateTextView;

  protected NotificationCenterRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView unreadIndicator,
      TextView titleTextView,
      TextView descriptionTextView,
      TextView dateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unreadIndicator = unreadIndicator;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.dateTextView = dateTextView;
  }

  /**
   * With attachToRoot false, root supplies layout params but the view is not added to it. The
   * concrete binding returned is whichever class the data-binding mapper links to this layout.
   */
  @NonNull
  public static NotificationCenterRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.notification_center_recycler_item, root, attachToRoot);
  }
}
