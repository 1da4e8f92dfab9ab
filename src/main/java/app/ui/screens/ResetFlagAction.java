/*
 * Selection handler for a picker. It passes its stored token to the select callback, reads one of
 * two option lists, then sets the expanded state to false. classId 0 uses the dropdown list and
 * any other value uses the picker list; the branches are otherwise identical.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetFlagAction implements Function0 {
  public final int classId;
  public final Function1 $onSelect;
  public final String $token;
  public final MutableState $expanded;

  public ResetFlagAction(Function1 composeFunction1, String str, MutableState mutableState, int classId) {
    this.classId = classId;
    this.$onSelect = composeFunction1;
    this.$token = str;
    this.$expanded = mutableState;
  }

  @Override
  public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      MutableState flag = this.$expanded;
      String text = this.$token;
      Function1 callback = this.$onSelect;
    switch (this.classId) {
      case 0:
        {
          // The callback runs before the flag is cleared, so if it throws, the expanded state
          // stays true.
          callback.invoke(text);
          // the read makes sure the class holding the list is initialized
          List options = DropdownOptions.items;
          flag.setValue(Boolean.FALSE);
          break;
        }
      default:
        {
          callback.invoke(text);
          List options = PickerOptions.items;
          flag.setValue(Boolean.FALSE);
          break;
        }
    }
    return unit;
  }
}
