/*
 * Keeps a toolbar binding and an info text view for the cards screen, and registers the toolbar as
 * a contained binding once it is stored.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyCardsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView infoText;

  protected FragmentMyCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    // The text view is a plain view, so it is not registered as contained.
    this.infoText = infoText;
  }
}
