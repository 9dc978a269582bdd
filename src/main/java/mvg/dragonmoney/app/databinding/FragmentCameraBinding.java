/*
 * Base binding for a layout with no exposed views; it only forwards its arguments.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
