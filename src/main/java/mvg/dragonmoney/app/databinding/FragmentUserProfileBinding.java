/*
 * Holds typed references to a profile menu screen: a toolbar, a title and four button rows that
 * share one layout type. The constructor stores each view and links the toolbar and all four rows
 * as contained bindings, so rebind requests from any of them route through this binding.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LayoutUserProfileButtonBinding mandatoryDataButton;

  @NonNull
  public final LayoutUserProfileButtonBinding contactsButton;

  @NonNull
  public final LayoutUserProfileButtonBinding additionalButton;

  @NonNull
  public final LayoutUserProfileButtonBinding photosButton;

  /**
   * The four rows share LayoutUserProfileButtonBinding, in the order mandatory data, contacts,
   * additional, photos. Only their position decides which field each fills, and a swap compiles
   * silently.
   */
  protected FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView titleTextView,
      LayoutUserProfileButtonBinding mandatoryDataButton,
      LayoutUserProfileButtonBinding contactsButton,
      LayoutUserProfileButtonBinding additionalButton,
      LayoutUserProfileButtonBinding photosButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.titleTextView = titleTextView;
    this.mandatoryDataButton = mandatoryDataButton;
    setContainedBinding(this.mandatoryDataButton);
    this.contactsButton = contactsButton;
    setContainedBinding(this.contactsButton);
    this.additionalButton = additionalButton;
    setContainedBinding(this.additionalButton);
    this.photosButton = photosButton;
    setContainedBinding(this.photosButton);
  }
}
