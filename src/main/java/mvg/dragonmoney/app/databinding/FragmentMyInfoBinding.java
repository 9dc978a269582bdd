/*
 * Holds the personal-info screen: a toolbar, a title, five input layout bindings (last name, first
 * name, middle name, an id and a phone number) and a submit button. The constructor assigns the
 * fields in argument order and registers each of the six nested bindings as contained right after
 * storing it. The title and the button are plain views.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyInfoBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * The five input fields share one type, so their meaning comes only from their position in the
   * constructor. Reordering the arguments silently swaps the fields.
   */
  @NonNull
  public final LayoutAppInputBinding lastNameInputLayout;

  @NonNull
  public final LayoutAppInputBinding firstNameInputLayout;

  @NonNull
  public final LayoutAppInputBinding middleNameInputLayout;

  @NonNull
  public final LayoutAppInputBinding idInputLayout;

  @NonNull
  public final LayoutAppInputBinding phoneInputLayout;

  @NonNull
  public final Button submitButton;

  protected FragmentMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbarLayout,
      TextView titleTextView,
      LayoutAppInputBinding lastNameInputLayout,
      LayoutAppInputBinding firstNameInputLayout,
      LayoutAppInputBinding middleNameInputLayout,
      LayoutAppInputBinding idInputLayout,
      LayoutAppInputBinding phoneInputLayout,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.titleTextView = titleTextView;
    this.lastNameInputLayout = lastNameInputLayout;
    setContainedBinding(this.lastNameInputLayout);
    this.firstNameInputLayout = firstNameInputLayout;
    setContainedBinding(this.firstNameInputLayout);
    this.middleNameInputLayout = middleNameInputLayout;
    setContainedBinding(this.middleNameInputLayout);
    this.idInputLayout = idInputLayout;
    setContainedBinding(this.idInputLayout);
    this.phoneInputLayout = phoneInputLayout;
    setContainedBinding(this.phoneInputLayout);
    // This is a plain button, so no contained-binding registration follows.
    this.submitButton = submitButton;
  }
}
