/*
 * Holds the phone entry screen's toolbar, title, phone input binding and submit button. The
 * toolbar and the phone input are nested bindings, and each is registered as contained right after
 * assignment; the title and button are plain views.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPhoneBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView enterPhoneTitleTextView;

  /**
   * This is a nested input binding, so the phone field is reached through its own members, not as
   * a raw view.
   */
  @NonNull
  public final LayoutAppInputBinding enterPhoneLayout;

  @NonNull
  public final Button submitButton;

  protected FragmentPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView enterPhoneTitleTextView,
      LayoutAppInputBinding enterPhoneLayout,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.enterPhoneTitleTextView = enterPhoneTitleTextView;
    this.enterPhoneLayout = enterPhoneLayout;
    setContainedBinding(this.enterPhoneLayout);
    this.submitButton = submitButton;
  }
}
