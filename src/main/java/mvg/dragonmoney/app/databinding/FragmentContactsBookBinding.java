/*
 * Base binding exposing a close icon, a search field and a list from its layout. All three are set
 * once in the protected constructor, in the order a subclass passes them: icon, search, then list.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentContactsBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icClose;

  @NonNull
  public final SearchView searchV;

  @NonNull
  public final RecyclerView contactsRV;

  protected FragmentContactsBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icClose,
      SearchView searchV,
      RecyclerView contactsRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icClose = icClose;
    this.searchV = searchV;
    this.contactsRV = contactsRV;
  }
}
