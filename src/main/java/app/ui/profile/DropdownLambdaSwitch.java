/*
 * Renders one of six small composable pieces chosen by kind. Kinds 0, 2, 3, 4 and 5 draw a
 * TextButton whose click runs a remembered ToggleStateAction built on the shared state. Kind 1,
 * and every value outside 0 to 5, draws a dropdown trailing icon whose expanded look follows that
 * state's Boolean. The same MutableState is handed to the button callbacks and read by the icons,
 * so for the icon kinds it must hold a Boolean. Each branch runs the same sequence: skip check,
 * optional trace start, body, optional trace end.
 */
package app.ui.profile;

import X1.a_2;
import X1.e_2;

import app.ui.screens.ComposableLambdas;
import app.ui.screens.ComposableSingletons;
import app.ui.screens.ComposableSingletons3;
import app.ui.screens.CryptoWithdrawScreenKt;
import app.ui.screens.ScreenLambdaHolder;
import app.ui.screens.WalletScreenComponents;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import java.util.List;

import K1.s_2;

/* Dismiss buttons and dropdown trailing icons of several screens; kind picks which one. */
public final class DropdownLambdaSwitch implements e_2 {
    public final int kind;
    public final MutableState state;

    /**
     * kind is stored as given and never checked. Values outside 0 to 5, negatives included, fall
     * to the default trailing-icon branch.
     */
    public DropdownLambdaSwitch(MutableState state, int i) {
        this.kind = i;
        this.state = state;
    }

    /**
     * Compose calls this with the Composer and the changed bitmask. Every branch returns the
     * shared unit value, and its only other effect is what it draws or remembers through the
     * composer.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer;
        int changed;
        s_2 unit = s_2.a;
        MutableState mutableState = this.state;

        switch (kind) {
            case 0:
                composer = (Composer) p0;
                changed = ((Number) p1).intValue();
                // Low two bits equal to 2 mean the caller reported no argument change. Only when
                // the composer is also skipping is the previous output reused through
                // skipToGroupEnd; otherwise the body runs. For example, changed 6 gives 6 & 3 = 2,
                // so a skipping composer skips, while changed 5 gives 1 and always draws.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace start and trace end sit behind the same isTraceInProgress check,
                        // so a started trace event is closed at the end of the body.
                        ComposerKt.traceEventStart(517320765, changed, -1, "com.sampledev.watchmoney.ui.profile.ProfileScreenContent.<anonymous> (ProfileScreen.kt:90)");
                    }
                    // The replace group gives the remembered callback a fixed slot.
                    // startReplaceGroup and endReplaceGroup must stay balanced around the
                    // rememberedValue and updateRememberedValue calls.
                    composer.startReplaceGroup(-566778478);
                    Object obj = composer.rememberedValue();
                    // The Empty sentinel is returned only while the slot has not been filled. So
                    // ToggleStateAction kind 1 is created on the first pass and reused afterwards,
                    // which keeps the button's onClick the same object across recompositions.
                    if (obj == Composer.Companion_2.getEmpty()) {
                        // ToggleStateAction kind 1 writes false into the state when the button is
                        // clicked.
                        obj = new ToggleStateAction(mutableState, 1);
                        composer.updateRememberedValue(obj);
                    }
                    a_2 onClick = (a_2) obj;
                    composer.endReplaceGroup();
                    // The button's label comes from ProfileComposableSingletons.lambdaSecond, one
                    // of the shared lambdas created once at class load.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ProfileComposableSingletons.lambdaSecond, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                composer = (Composer) p0;
                changed = ((Number) p1).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1318581699, changed, -1, "com.sampledev.watchmoney.ui.screens.CryptoWithdrawFormCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CryptoWithdrawScreen.kt:626)");
                    }
                    ExposedDropdownMenuDefaults defaults = ExposedDropdownMenuDefaults.INSTANCE;
                    List symbols = CryptoWithdrawScreenKt.symbols;
                    // The state is cast to Boolean to choose the icon's expanded look, so a null
                    // or non-Boolean value throws here.
                    defaults.TrailingIcon(((Boolean) mutableState.getValue()).booleanValue(), null, composer, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                composer = (Composer) p0;
                changed = ((Number) p1).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1574777525, changed, -1, "com.sampledev.watchmoney.ui.screens.GoldenBreakoutGameScreen.<anonymous> (GoldenBreakoutGameScreen.kt:411)");
                    }
                    // This branch follows the same remember-then-TextButton pattern as kind 0.
                    // Each button branch opens its replace group with its own key.
                    composer.startReplaceGroup(616353574);
                    Object obj2 = composer.rememberedValue();
                    if (obj2 == Composer.Companion_2.getEmpty()) {
                        // ToggleStateAction kind 6 passes false to DodgeGameComposablesKt.setFlag
                        // instead of calling setValue.
                        obj2 = new ToggleStateAction(mutableState, 6);
                        composer.updateRememberedValue(obj2);
                    }
                    a_2 onClick2 = (a_2) obj2;
                    composer.endReplaceGroup();
                    // ScreenLambdaHolder.introLambda supplies this button's label.
                    ButtonKt.TextButton(onClick2, null, false, null, null, null, null, null, null, ScreenLambdaHolder.introLambda, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                composer = (Composer) p0;
                changed = ((Number) p1).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-274984544, changed, -1, "com.sampledev.watchmoney.ui.screens.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreenUI.kt:215)");
                    }
                    composer.startReplaceGroup(1024235963);
                    Object obj3 = composer.rememberedValue();
                    if (obj3 == Composer.Companion_2.getEmpty()) {
                        // ToggleStateAction kind 10 writes false into the state on click.
                        obj3 = new ToggleStateAction(mutableState, 10);
                        composer.updateRememberedValue(obj3);
                    }
                    a_2 onClick3 = (a_2) obj3;
                    composer.endReplaceGroup();
                    // The label comes from ComposableSingletons.dismissButtonText.
                    ButtonKt.TextButton(onClick3, null, false, null, null, null, null, null, null, ComposableSingletons.dismissButtonText, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                composer = (Composer) p0;
                changed = ((Number) p1).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2109764145, changed, -1, "com.sampledev.watchmoney.ui.screens.MemoryGameScreen.<anonymous> (MemoryGameScreenUI.kt:321)");
                    }
                    composer.startReplaceGroup(261257871);
                    Object obj4 = composer.rememberedValue();
                    if (obj4 == Composer.Companion_2.getEmpty()) {
                        // ToggleStateAction kind 13 also writes false on click.
                        obj4 = new ToggleStateAction(mutableState, 13);
                        composer.updateRememberedValue(obj4);
                    }
                    a_2 onClick4 = (a_2) obj4;
                    composer.endReplaceGroup();
                    // The label comes from ComposableLambdas.dismissButtonText.
                    ButtonKt.TextButton(onClick4, null, false, null, null, null, null, null, null, ComposableLambdas.dismissButtonText, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                composer = (Composer) p0;
                changed = ((Number) p1).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1211168572, changed, -1, "com.sampledev.watchmoney.ui.screens.SettingsScreen.<anonymous> (SettingsScreen.kt:87)");
                    }
                    composer.startReplaceGroup(952377825);
                    Object obj5 = composer.rememberedValue();
                    if (obj5 == Composer.Companion_2.getEmpty()) {
                        // ToggleStateAction kind 23 writes false on click as well.
                        obj5 = new ToggleStateAction(mutableState, 23);
                        composer.updateRememberedValue(obj5);
                    }
                    a_2 onClick5 = (a_2) obj5;
                    composer.endReplaceGroup();
                    // The label comes from ComposableSingletons3.dismissButtonText.
                    ButtonKt.TextButton(onClick5, null, false, null, null, null, null, null, null, ComposableSingletons3.dismissButtonText, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // The default branch covers every kind outside 0 to 5. It draws the same trailing icon
            // as kind 1, reading the same Boolean state.
            default:
                composer = (Composer) p0;
                changed = ((Number) p1).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1162909664, changed, -1, "com.sampledev.watchmoney.ui.screens.WithdrawalFormCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WalletScreenUI.kt:774)");
                    }
                    ExposedDropdownMenuDefaults defaults = ExposedDropdownMenuDefaults.INSTANCE;
                    List pixKeyTypes = WalletScreenComponents.PIX_KEY_TYPES;
                    defaults.TrailingIcon(((Boolean) mutableState.getValue()).booleanValue(), null, composer, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
