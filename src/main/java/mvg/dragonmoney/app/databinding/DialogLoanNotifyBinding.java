/*
 * Base binding exposing an icon, a title, a description and an OK button from its layout. Each is
 * assigned once in the protected constructor, in the same order the subclass passes them.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoanNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button okButton;

  protected DialogLoanNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImageView,
      TextView titleTextView,
      TextView descriptionTextView,
      Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.okButton = okButton;
  }
}
