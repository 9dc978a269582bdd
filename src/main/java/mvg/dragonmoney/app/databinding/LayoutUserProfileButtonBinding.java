/*
 * Gives screens direct access to the four views of a profile button row through final fields set
 * once in the constructor. successImageView and arrowIconImageView share a type, so swapping them
 * in the constructor call compiles but wires each field to the other image.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutUserProfileButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView buttonTitleTextView;

  @NonNull
  public final ImageView successImageView;

  @NonNull
  public final ImageView arrowIconImageView;

  protected LayoutUserProfileButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout parentLayout,
      TextView buttonTitleTextView,
      ImageView successImageView,
      ImageView arrowIconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.buttonTitleTextView = buttonTitleTextView;
    this.successImageView = successImageView;
    this.arrowIconImageView = arrowIconImageView;
  }
}
