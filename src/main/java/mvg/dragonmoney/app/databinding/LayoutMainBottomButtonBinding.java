/*
 * Exposes a bottom button built from a CardView, an icon ImageView and a TextView, which the
 * constructor stores in final fields after ViewDataBinding is set up; the binding assigns no
 * values, so icon and text are set by callers.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMainBottomButtonBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ImageView buttonIcImageView;

  @NonNull
  public final TextView buttonTextView;

  protected LayoutMainBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLayout,
      ImageView buttonIcImageView,
      TextView buttonTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.buttonIcImageView = buttonIcImageView;
    this.buttonTextView = buttonTextView;
  }
}
