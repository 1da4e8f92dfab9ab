/*
 * Composes the memory game's text button. It fetches a remembered ClearAndRunAction that holds the
 * view model, context, text, enabled flag and ten state holders. The action is rebuilt only on
 * first composition or when enabled, context, viewModel or text change. The label is the shared
 * ComposableSingletons.lambda4, so only the click handler depends on this instance's fields.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

public final class MemoryGameButtonLambda implements X1.e_2 {
    public final boolean enabled;
    public final Context context;
    public final X1.i viewModel;
    public final String text;
    public final MutableState stateK;
    public final MutableState stateL;
    public final MutableState stateM;
    public final MutableState stateN;
    public final MutableState stateO;
    public final MutableState stateP;
    public final MutableState stateQ;
    public final MutableState stateR;
    public final MutableState stateS;
    public final MutableState stateT;

    public MemoryGameButtonLambda(X1.i viewModel, Context context,
            MutableState stateK, MutableState stateL, MutableState stateM, MutableState stateN,
            MutableState stateO, MutableState stateP, MutableState stateQ, MutableState stateR,
            MutableState stateS, MutableState stateT, String text, boolean enabled) {
        this.enabled = enabled;
        this.context = context;
        this.viewModel = viewModel;
        this.text = text;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.stateP = stateP;
        this.stateQ = stateQ;
        this.stateR = stateR;
        this.stateS = stateS;
        this.stateT = stateT;
    }

    @Override
    public final Object invoke(Object compo, Object intArg) {
        Composer composer = (Composer) compo;
        int intValue = ((Number) intArg).intValue();
        // Skips to the group end and returns when the low two change bits equal 2 and the composer
        // allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return K1.s_2.a;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-35530991, intValue, -1, "com.pelranex.watchmoney.ui.screens.MemoryGameScreen.<anonymous> (MemoryGameScreenUI.kt:326)");
        }
        composer.startReplaceGroup(261265982);
        // context is compared with changedInstance, which checks identity, while the other three
        // use changed. The single bar makes all four checks run, so the composer records each one
        // in a fixed order.
        boolean changed = composer.changed(enabled) | composer.changedInstance(context)
                | composer.changed(viewModel) | composer.changed(text);
        Object rememberedValue = composer.rememberedValue();
        Object rewardedAdOrError = rememberedValue;
        // The state holders are left out of the comparison, so a different holder alone keeps the
        // old action.
        if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
            MutableState stateQ = this.stateQ;
            MutableState stateR = this.stateR;
            MutableState stateK = this.stateK;
            boolean enabled = this.enabled;
            Context context = this.context;
            X1.i viewModel = this.viewModel;
            String text = this.text;
            MutableState stateL = this.stateL;
            MutableState stateM = this.stateM;
            MutableState stateN = this.stateN;
            MutableState stateO = this.stateO;
            MutableState stateP = this.stateP;
            MutableState stateS = this.stateS;
            MutableState stateT = this.stateT;
            // stateK fills ClearAndRunAction's loading-state slot, which that action clears before
            // calling showRewardOrError.
            rewardedAdOrError = new ClearAndRunAction(viewModel, context, stateK, stateL, stateM, stateN, stateO, stateP, stateQ, stateR, stateS, stateT, text, enabled);
            composer.updateRememberedValue(rewardedAdOrError);
        }
        X1.a_2 onClick = (X1.a_2) rewardedAdOrError;
        composer.endReplaceGroup();
        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ComposableSingletons.lambda4, composer, 805306368, 510);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return K1.s_2.a;
    }
}
