/*
 * Base binding for the passport item with no named child views; it only forwards construction to
 * ViewDataBinding.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPassportBinding extends ViewDataBinding {
  protected ItemPassportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
