/*
 * Exposes typed references to a language screen's title, icon, spinner, next button and an
 * included toolbar binding. The constructor stores each one and registers the toolbar binding as
 * contained, which links it to this binding rather than leaving it standalone.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView localizationIconImageView;

  @NonNull
  public final Spinner spinnerView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  protected FragmentLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView,
      ImageView localizationIconImageView,
      Spinner spinnerView,
      Button nextButton,
      LayoutToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.localizationIconImageView = localizationIconImageView;
    this.spinnerView = spinnerView;
    this.nextButton = nextButton;
    this.toolbarLayout = toolbarLayout;
    // This reads the field, so it has to come after the assignment above.
    setContainedBinding(this.toolbarLayout);
  }
}
