/*
 * Base binding exposing the layout's NumberPicker. Its static inflate builds the
 * bottom_sheet_dialog_picker layout and returns the binding attached to it, so callers get both
 * the view tree and the picker in one step.
 */
package mvg.dragonmoney.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mvg.dragonmoney.app.R;

public abstract class BottomSheetDialogPickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker pickerView;

  protected BottomSheetDialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker pickerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerView = pickerView;
  }

  /**
   * Delegates to DataBindingUtil.inflate. With attachToRoot true the new view is added to root;
   * with a null root, the layout params of the layout's own root element are not applied.
   */
  @NonNull
  public static BottomSheetDialogPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog_picker, root, attachToRoot);
  }
}
