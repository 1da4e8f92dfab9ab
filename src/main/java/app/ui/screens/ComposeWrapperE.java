/*
 * Repeats one avatarOption composable call with a text, three flags, a click callback, a modifier
 * and the saved changed mask.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperE implements Function2 {
  public final String $text;
  public final boolean $enabled;
  public final boolean $selected;
  public final boolean $visible;
  public final Function0 $onClick;
  public final Modifier $modifier;
  public final int $$changed;

  public ComposeWrapperE(String str, boolean z, boolean z2, boolean z3, Function0 composeFunction0, Modifier modifier, int i) {
    this.$text = str;
    this.$enabled = z;
    this.$selected = z2;
    this.$visible = z3;
    this.$onClick = composeFunction0;
    this.$modifier = modifier;
    this.$$changed = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    // The getClass call on the cast second argument only checks that it is a non-null Integer. A
    // null throws a NullPointerException and any other type a ClassCastException; the value itself
    // is not used.
    ProfileScreenUiKt.avatarOption(
        this.$text,
        this.$enabled,
        this.$selected,
        this.$visible,
        this.$onClick,
        this.$modifier,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    return Unit.INSTANCE;
  }
}
