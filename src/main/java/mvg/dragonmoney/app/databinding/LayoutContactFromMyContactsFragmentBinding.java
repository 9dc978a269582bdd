/*
 * Holds one contact form: an image named as a success marker and three nested input bindings for
 * full name, relationship and phone. The constructor stores each child and registers the three
 * nested bindings as contained by this one, and inflate builds the tree from
 * R.layout.layout_contact_from_my_contacts_fragment.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class LayoutContactFromMyContactsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contactSuccessFilled;

  @NonNull
  public final LayoutAppInputBinding fullNameInputLayout;

  @NonNull
  public final LayoutAppInputBinding relationshipInputLayout;

  @NonNull
  public final LayoutAppInputBinding phoneInputLayout;

  protected LayoutContactFromMyContactsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contactSuccessFilled,
      LayoutAppInputBinding fullNameInputLayout,
      LayoutAppInputBinding relationshipInputLayout,
      LayoutAppInputBinding phoneInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactSuccessFilled = contactSuccessFilled;
    this.fullNameInputLayout = fullNameInputLayout;
    // Each nested binding is registered after its field is assigned; this sets this binding as its
    // container, so its rebind requests go through here.
    setContainedBinding(this.fullNameInputLayout);
    this.relationshipInputLayout = relationshipInputLayout;
    setContainedBinding(this.relationshipInputLayout);
    this.phoneInputLayout = phoneInputLayout;
    setContainedBinding(this.phoneInputLayout);
  }

  @NonNull
  public static LayoutContactFromMyContactsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_contact_from_my_contacts_fragment, root, attachToRoot);
  }
}
