/*
 * Holds typed references to a settings screen: a toolbar, a title, four profile-style button rows,
 * a dark-mode label and a SwitchCompat. The constructor stores each view and links the toolbar and
 * the four button rows as contained bindings, so their rebind requests route through this binding.
 * Plain widgets such as the switch and the two text views need no such link.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LayoutUserProfileButtonBinding myEmailButton;

  @NonNull
  public final LayoutUserProfileButtonBinding changePasswordButton;

  @NonNull
  public final LayoutUserProfileButtonBinding languageButton;

  @NonNull
  public final TextView darkModeTitleTextView;

  /**
   * The switch state is not bound here, so callers read and set it directly.
   */
  @NonNull
  public final SwitchCompat darkModeSwitchButton;

  @NonNull
  public final LayoutUserProfileButtonBinding logOutButton;

  /**
   * Four parameters share the LayoutUserProfileButtonBinding type, in the order email, change
   * password, language, log out. That order alone ties each row to its field.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView titleTextView,
      LayoutUserProfileButtonBinding myEmailButton,
      LayoutUserProfileButtonBinding changePasswordButton,
      LayoutUserProfileButtonBinding languageButton,
      TextView darkModeTitleTextView,
      SwitchCompat darkModeSwitchButton,
      LayoutUserProfileButtonBinding logOutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.titleTextView = titleTextView;
    this.myEmailButton = myEmailButton;
    setContainedBinding(this.myEmailButton);
    this.changePasswordButton = changePasswordButton;
    setContainedBinding(this.changePasswordButton);
    this.languageButton = languageButton;
    setContainedBinding(this.languageButton);
    this.darkModeTitleTextView = darkModeTitleTextView;
    this.darkModeSwitchButton = darkModeSwitchButton;
    this.logOutButton = logOutButton;
    setContainedBinding(this.logOutButton);
  }
}
