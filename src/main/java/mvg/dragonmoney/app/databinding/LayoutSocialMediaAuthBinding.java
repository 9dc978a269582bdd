/*
 * Holds the root of the social sign-in block and its three child views. Instances come only from
 * bind, because the constructor is private. getRoot returns the stored layout rather than looking
 * it up again.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mvg.dragonmoney.app.R;

/**
 * View binding of layout_social_media_auth, a plain layout outside the data-binding mapper; the
 * sign-in and sign-up bindings build it from their include.
 */
public final class LayoutSocialMediaAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orSocialMedia;

  @NonNull
  public final Button googleButton;

  @NonNull
  public final Button facebookButton;

  private LayoutSocialMediaAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView orSocialMedia,
      @NonNull Button googleButton, @NonNull Button facebookButton) {
    this.rootView = rootView;
    this.orSocialMedia = orSocialMedia;
    this.googleButton = googleButton;
    this.facebookButton = facebookButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialMediaAuthBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException. Child ids are looked
    // up once, and an absent id stores null in a @NonNull field.
    return new LayoutSocialMediaAuthBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.orSocialMedia), rootView.findViewById(R.id.googleButton),
        rootView.findViewById(R.id.facebookButton));
  }
}
