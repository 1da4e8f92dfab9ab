/*
 * Repeats one avatarPickerDialog call with a selected id string, a list, a flag, a second string,
 * a Function1, a Function0 and the saved changed mask.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperG implements Function2 {
  public final String $selectedId;
  public final List $onSelect;
  public final boolean $title;
  public final String $onAction;
  public final Function1 onClick;
  public final Function0 items;
  public final int $$changed;

  /**
   * Constructor position decides what each field holds: $onSelect stores the list, onClick stores
   * the Function1 passed as onSelect, and items stores the Function0 passed as onClick.
   */
  public ComposeWrapperG(
      String str,
      List list,
      boolean z,
      String str2,
      Function1 onSelect,
      Function0 onClick,
      int i) {
    this.$selectedId = str;
    this.$onSelect = list;
    this.$title = z;
    this.$onAction = str2;
    this.onClick = onSelect;
    this.items = onClick;
    this.$$changed = i;
  }

  @Override
  public final Object invoke(Object param1, Object param2) {
    Composer composer = (Composer) param1;
    ((Integer) param2).intValue();
    // Fields go to the dialog in constructor order, and the force bit is set on the saved mask.
    ProfileScreenUiKt.avatarPickerDialog(
        this.$selectedId,
        this.$onSelect,
        this.$title,
        this.$onAction,
        this.onClick,
        this.items,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    return Unit.INSTANCE;
  }
}
