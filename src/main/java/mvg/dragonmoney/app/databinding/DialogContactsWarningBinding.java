/*
 * Base binding exposing a warning title, a description and two buttons. The four references are
 * assigned once in the protected constructor and then stay fixed for the life of the binding.
 */
package mvg.dragonmoney.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogContactsWarningBinding extends ViewDataBinding {
  @NonNull
  public final TextView warningTitle;

  @NonNull
  public final TextView warningDesc;

  @NonNull
  public final Button warningAcceptButton;

  @NonNull
  public final Button warningDeclineButton;

  /**
   * The subclass supplies the four views in this parameter order: title, description, accept,
   * decline.
   */
  protected DialogContactsWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView warningTitle,
      TextView warningDesc,
      Button warningAcceptButton,
      Button warningDeclineButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warningTitle = warningTitle;
    this.warningDesc = warningDesc;
    this.warningAcceptButton = warningAcceptButton;
    this.warningDeclineButton = warningDeclineButton;
  }
}
