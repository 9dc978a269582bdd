/*
 * Base binding for the additional-info form. It exposes a title, a list, a submit button, and
 * three nested bindings: a toolbar and two input layouts. Each nested binding is registered as
 * contained by this one as soon as it is assigned, so the whole tree is tied together before any
 * caller sees the binding.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAdditionalInfoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LayoutAppInputBinding sexInputLayout;

  @NonNull
  public final LayoutAppInputBinding birthDayInputLayout;

  @NonNull
  public final RecyclerView additionalRecyclerView;

  @NonNull
  public final Button submitButton;

  protected FragmentAdditionalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView titleTextView,
      LayoutAppInputBinding sexInputLayout,
      LayoutAppInputBinding birthDayInputLayout,
      RecyclerView additionalRecyclerView,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    // Marks the toolbar's binding as contained by this one, linking the child to its parent
    // binding. The same step follows each nested binding below.
    setContainedBinding(this.toolbarLayout);
    this.titleTextView = titleTextView;
    this.sexInputLayout = sexInputLayout;
    setContainedBinding(this.sexInputLayout);
    this.birthDayInputLayout = birthDayInputLayout;
    setContainedBinding(this.birthDayInputLayout);
    this.additionalRecyclerView = additionalRecyclerView;
    this.submitButton = submitButton;
  }
}
