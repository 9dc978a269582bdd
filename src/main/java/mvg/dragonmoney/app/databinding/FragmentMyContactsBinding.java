/*
 * Holds the contacts screen's toolbar binding, its title, a linear container and two buttons for
 * importing and submitting. The constructor stores them in argument order and registers only the
 * toolbar as contained, since it is the one nested binding.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyContactsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * This field is typed as a LinearLayout, so the view under this id must be one, or the cast in
   * the subclass fails.
   */
  @NonNull
  public final LinearLayout contactsContainer;

  @NonNull
  public final Button importContactsButton;

  @NonNull
  public final Button submitButton;

  protected FragmentMyContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView titleTextView,
      LinearLayout contactsContainer,
      Button importContactsButton,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.titleTextView = titleTextView;
    this.contactsContainer = contactsContainer;
    this.importContactsButton = importContactsButton;
    this.submitButton = submitButton;
  }
}
