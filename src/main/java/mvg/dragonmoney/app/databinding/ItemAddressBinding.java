/*
 * Holds typed references to an address item: a header LinearLayout with a title and an arrow
 * image, a LinearLayout for the inputs, and country and street input rows. The constructor stores
 * each view and links both input rows as contained bindings. The static inflate method creates the
 * item layout and returns it already typed.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class ItemAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentExpandCollapseButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final LinearLayout inputsLayout;

  @NonNull
  public final LayoutAppInputBinding countryInputLayout;

  @NonNull
  public final LayoutAppInputBinding streetInputLayout;

  /**
   * Country comes before street, and both have the LayoutAppInputBinding type, so swapping the two
   * arguments would compile but fill the wrong fields.
   */
  protected ItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentExpandCollapseButton,
      TextView titleTextView,
      ImageView arrowImageView,
      LinearLayout inputsLayout,
      LayoutAppInputBinding countryInputLayout,
      LayoutAppInputBinding streetInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentExpandCollapseButton = contentExpandCollapseButton;
    this.titleTextView = titleTextView;
    this.arrowImageView = arrowImageView;
    this.inputsLayout = inputsLayout;
    this.countryInputLayout = countryInputLayout;
    setContainedBinding(this.countryInputLayout);
    this.streetInputLayout = streetInputLayout;
    setContainedBinding(this.streetInputLayout);
  }

  /**
   * Inflates R.layout.item_address through DataBindingUtil, which returns the binding for that
   * layout. As with LayoutInflater.inflate, attachToRoot true with a non-null root adds the new
   * view to root, and a null root leaves it unattached. In a list adapter, pass the parent with
   * attachToRoot false.
   */
  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_address, root, attachToRoot);
  }
}
