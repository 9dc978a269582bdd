/*
 * Holds the photo screen's toolbar, title, three photo layout bindings (two passport pages and a
 * selfie) and a submit button. Each of the four nested bindings is registered as contained right
 * after its field is assigned, while the title and button stay plain views.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyPhotoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * The three photo fields share LayoutPhotoBinding, so only their argument position tells the
   * first page, the second page and the selfie apart.
   */
  @NonNull
  public final LayoutPhotoBinding passportFirstPagePhotoLayout;

  @NonNull
  public final LayoutPhotoBinding passportSecondPagePhotoLayout;

  @NonNull
  public final LayoutPhotoBinding selfiePhotoLayout;

  @NonNull
  public final Button submitButton;

  protected FragmentMyPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView titleTextView,
      LayoutPhotoBinding passportFirstPagePhotoLayout,
      LayoutPhotoBinding passportSecondPagePhotoLayout,
      LayoutPhotoBinding selfiePhotoLayout,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.titleTextView = titleTextView;
    this.passportFirstPagePhotoLayout = passportFirstPagePhotoLayout;
    setContainedBinding(this.passportFirstPagePhotoLayout);
    this.passportSecondPagePhotoLayout = passportSecondPagePhotoLayout;
    setContainedBinding(this.passportSecondPagePhotoLayout);
    this.selfiePhotoLayout = selfiePhotoLayout;
    setContainedBinding(this.selfiePhotoLayout);
    // This is the last assignment; the button is plain, so no registration follows.
    this.submitButton = submitButton;
  }
}
