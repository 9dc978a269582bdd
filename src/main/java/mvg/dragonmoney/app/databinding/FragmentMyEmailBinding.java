/*
 * Exposes the email screen's toolbar, title, an input layout binding and a submit button. The two
 * nested bindings, toolbar and email input, are registered as contained right after their fields
 * are set, while the title and button stay plain views.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyEmailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView changeEmailTitleTextView;

  /**
   * This is a nested input binding rather than a raw view, so callers reach the field through its
   * own members.
   */
  @NonNull
  public final LayoutAppInputBinding changeEmailLayout;

  @NonNull
  public final Button submitButton;

  protected FragmentMyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView changeEmailTitleTextView,
      LayoutAppInputBinding changeEmailLayout,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.changeEmailTitleTextView = changeEmailTitleTextView;
    this.changeEmailLayout = changeEmailLayout;
    setContainedBinding(this.changeEmailLayout);
    this.submitButton = submitButton;
  }
}
