/*
 * Base binding that exposes one view from its layout, a ProgressLoadingLayout. A subclass finds
 * that view and passes it up once through the protected constructor.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.shared.custom.ProgressLoadingLayout;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  @NonNull
  public final ProgressLoadingLayout progressLayout;

  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressLoadingLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLayout = progressLayout;
  }
}
