/*
 * Restart block that draws one of two composables from the same boolean, callback and changed
 * mask: classId 0 draws the login sign-in button, and any other value draws the startup splash.
 * Both receive the loading flag first and the callback second.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.SplashBackgroundScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperD implements Function2 {
  public final int classId;
  public final boolean $isLoading;
  public final Function0 $onGoogleLogin;
  public final int $$changed;

  /**
   * classId comes last in the constructor even though it is the first field assigned.
   */
  public ComposeWrapperD(boolean z, Function0 composeFunction0, int i, int classId) {
    this.classId = classId;
    this.$isLoading = z;
    this.$onGoogleLogin = composeFunction0;
    this.$$changed = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int classId = this.classId;
    Composer composer = (Composer) obj;
    ((Integer) obj2).intValue();
    switch (classId) {
      case 0:
        LoginScreenUI.GoogleSignInButton(this.$isLoading, this.$onGoogleLogin, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        break;
      default:
        SplashBackgroundScreen.watchMoneyStartupSplash(this.$isLoading, this.$onGoogleLogin, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        break;
    }
    return Unit.INSTANCE;
  }
}
