/*
 * Exposes the six views of the photo upload layout as final fields, set once in the constructor.
 * It keeps no state beyond them and the ViewDataBinding base.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView photoLayoutTitleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout uploadedPhotoParentLayout;

  @NonNull
  public final TextView nameTextView;

  /**
   * An ImageView, not a Button, despite its name; callers set a click listener on it as on any
   * view.
   */
  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final Button takePhotoButton;

  /**
   * Parameters are positional and must match the order in which the subclass passes views.
   */
  protected LayoutPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView photoLayoutTitleTextView,
      TextView descriptionTextView,
      LinearLayout uploadedPhotoParentLayout,
      TextView nameTextView,
      ImageView removeButton,
      Button takePhotoButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoLayoutTitleTextView = photoLayoutTitleTextView;
    this.descriptionTextView = descriptionTextView;
    this.uploadedPhotoParentLayout = uploadedPhotoParentLayout;
    this.nameTextView = nameTextView;
    this.removeButton = removeButton;
    this.takePhotoButton = takePhotoButton;
  }
}
