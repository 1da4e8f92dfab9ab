/*
 * Re-invokes the achievements screen composable with a stats repository, an achievements state, a
 * click callback and the saved changed mask. Every classId value leads to the same call with the
 * same arguments.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.CloudflareAchievementsState;
import com.pelranex.watchmoney.GameStatsRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperB implements Function2 {
  public final int classId;
  public final GameStatsRepository config;
  public final CloudflareAchievementsState state;
  public final Function0 onClick;
  public final int $$changed;

  /**
   * The changed mask comes fourth, after the callback, and the selector comes last.
   */
  public ComposeWrapperB(GameStatsRepository config, CloudflareAchievementsState state, Function0 composeFunction0, int i, int classId) {
    this.classId = classId;
    this.config = config;
    this.state = state;
    this.onClick = composeFunction0;
    this.$$changed = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int classId = this.classId;
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    // The cast of the second argument above throws unless Compose passes an Integer; its value is
    // not used.
    switch (classId) {
      case 0:
        AchievementsScreenUi.achievementsScreen(this.config, this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        break;
      default:
        AchievementsScreenUi.achievementsScreen(this.config, this.state, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        break;
    }
    return Unit.INSTANCE;
  }
}
