/*
 * Restart block for the profile screen. It saves ten screen inputs and the changed mask at
 * construction and, when invoked with a Composer, passes them back to profileScreen in the same
 * order. The inputs are the user profile, a wallet preview state, app config, avatars state, an
 * achievements state, game stats, two Function0 callbacks, a Function3 and a Function1. Fields
 * keep their own names, so onFirst holds the GameStats and settings holds the first Function0.
 * Follow constructor position, not field names, when changing a call site.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.AppConfig;
import com.pelranex.watchmoney.AvatarsState;
import com.pelranex.watchmoney.CloudflareAchievementsState;
import com.pelranex.watchmoney.CloudflareWalletPreviewState;
import com.pelranex.watchmoney.GameStats;
import com.pelranex.watchmoney.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeWrapperF implements Function2 {
    public final UserProfile config;
    public final CloudflareWalletPreviewState state;
    public final AppConfig repository;
    public final AvatarsState session;
    public final CloudflareAchievementsState user;
    public final GameStats onFirst;
    public final Function0 settings;
    public final Function0 onText;
    public final Function3 onThird;
    public final Function1 onSecond;
    public final int $$changed;

    public ComposeWrapperF(UserProfile config, CloudflareWalletPreviewState state, AppConfig repository, AvatarsState session, CloudflareAchievementsState user, GameStats origin, Function0 composeFunction0, Function0 composeFunction02, Function3 composeLambda3, Function1 composeFunction1, int i) {
    this.config = config;
    this.state = state;
    this.repository = repository;
    this.session = session;
    this.user = user;
    this.onFirst = origin;
    this.settings = composeFunction0;
    this.onText = composeFunction02;
    this.onThird = composeLambda3;
    this.onSecond = composeFunction1;
    this.$$changed = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    // Arguments follow constructor order, with the Function3 before the Function1, and the saved
    // mask gets the force bit before updateChangedFlags.
    ProfileScreenUiKt.profileScreen(
        this.config,
        this.state,
        this.repository,
        this.session,
        this.user,
        this.onFirst,
        this.settings,
        this.onText,
        this.onThird,
        this.onSecond,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    return Unit.INSTANCE;
  }
}
