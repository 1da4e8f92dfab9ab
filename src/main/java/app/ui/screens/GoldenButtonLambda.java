/*
 * Composes the golden breakout game's action button. On each run it looks up a remembered
 * BreakoutAdFlowAction that holds the view model, text and ten state holders. It builds and stores
 * a new one only on first composition or when text or viewModel change, then passes it as the
 * button's click handler. stateK controls both whether the button is enabled and what its content
 * shows.
 */
package app.ui.screens;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import ui.color.AppColors;

public final class GoldenButtonLambda implements X1.e_2 {
    public final X1.i viewModel;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final MutableState stateK;
    public final MutableState stateL;
    public final MutableState stateM;
    public final MutableState stateN;
    public final MutableState stateO;
    public final MutableState stateP;
    public final MutableState stateQ;
    public final MutableState stateR;
    public final String text;

    public GoldenButtonLambda(X1.i viewModel, MutableState stateI,
            MutableState stateJ, MutableState stateK, MutableState stateL, MutableState stateM,
            MutableState stateN, MutableState stateO, MutableState stateP, MutableState stateQ,
            MutableState stateR, String text) {
        this.text = text;
        this.viewModel = viewModel;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.stateP = stateP;
        this.stateQ = stateQ;
        this.stateR = stateR;
    }

    @Override
    public final Object invoke(Object compo, Object intArg) {
        Composer composer = (Composer) compo;
        int intValue = ((Number) intArg).intValue();
        // When the low two change bits equal 2 and skipping is allowed, the button stays as it was
        // drawn before. The method returns early, without starting a trace event.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return K1.s_2.a;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1847779209, intValue, -1, "com.pelranex.watchmoney.ui.screens.GoldenBreakoutGameScreen.<anonymous> (GoldenBreakoutGameScreen.kt:416)");
        }
        // The replace group around the remember lookup gives the cached click action its own slot.
        // startReplaceGroup and endReplaceGroup must stay paired on this path.
        composer.startReplaceGroup(616362382);
        // Only text and viewModel are compared; a changed state holder alone does not rebuild the
        // action. The single bar makes both changed calls run, so the composer records each
        // comparison in a fixed order.
        boolean changed = composer.changed(text) | composer.changed(viewModel);
        Object rememberedValue = composer.rememberedValue();
        Object rewardedAdOrError = rememberedValue;
        // Empty marks a slot that has never stored a value, so the first composition always builds
        // the action.
        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
            MutableState stateQ = this.stateQ;
            MutableState stateR = this.stateR;
            MutableState stateI = this.stateI;
            String text = this.text;
            X1.i viewModel = this.viewModel;
            MutableState stateJ = this.stateJ;
            MutableState stateK = this.stateK;
            MutableState stateL = this.stateL;
            MutableState stateM = this.stateM;
            MutableState stateN = this.stateN;
            MutableState stateO = this.stateO;
            MutableState stateP = this.stateP;
            rewardedAdOrError = new BreakoutAdFlowAction(viewModel, stateI, stateJ, stateK, stateL, stateM, stateN, stateO, stateP, stateQ, stateR, text);
            composer.updateRememberedValue(rewardedAdOrError);
        }
        X1.a_2 onClick = (X1.a_2) rewardedAdOrError;
        composer.endReplaceGroup();
        X1.a_2 onClick2 = onClick;
        MutableState stateK2 = this.stateK;
        // The button is disabled while readFlag(stateK) is true; a true flag gives enabled=false.
        // The container uses AppColors.buttonContainerColor and the content is white. The label
        // comes from a remembered composable lambda that wraps BreakoutButtonContent and reads the
        // same stateK.
        ButtonKt.Button(onClick2, null, !GoldenBreakoutScreensKt.readFlag(stateK2), null,
                ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(AppColors.buttonContainerColor,
                        Color.Companion.getWhite_0d7_KjU(), 0L, 0L, composer, ButtonDefaults.$stable << 12 | 0x30, 12),
                null, null, null, null, ComposableLambdaKt.rememberComposableLambda(899695239, true, new BreakoutButtonContent(stateK2), composer, 54),
                composer, 805306368, 490);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return K1.s_2.a;
    }
}
