/*
 * Keeps the five views of the toolbar layout as final fields, assigned once in the constructor:
 * the androidx Toolbar itself, two text views, an icon and a spinner. Screens read these fields
 * directly; the class adds no state or logic.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView titleAndButtonTextView;

  @NonNull
  public final ImageView localizationIconImageView;

  @NonNull
  public final Spinner spinnerView;

  @NonNull
  public final TextView rightTextButton;

  /**
   * Parameters are positional; the subclass must pass views in exactly this order.
   */
  protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbarView,
      TextView titleAndButtonTextView,
      ImageView localizationIconImageView,
      Spinner spinnerView,
      TextView rightTextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarView = toolbarView;
    this.titleAndButtonTextView = titleAndButtonTextView;
    this.localizationIconImageView = localizationIconImageView;
    this.spinnerView = spinnerView;
    this.rightTextButton = rightTextButton;
  }
}
