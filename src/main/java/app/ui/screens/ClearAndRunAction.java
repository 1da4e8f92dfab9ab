/*
 * Click action for the memory game button. It first sets loadingState to false, then hands the
 * captured enabled flag, context, view model, text and nine state holders to
 * MemoryGameScreenUi.showRewardOrError. MemoryGameButtonLambda builds it inside a remembered
 * block, so one instance serves repeated clicks until a compared input changes.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class ClearAndRunAction implements X1.a_2 {
    /**
     * Receives the third constructor argument. MemoryGameButtonLambda passes its stateK here.
     */
    public final MutableState loadingState;
    public final boolean enabled;
    public final Context context;
    public final X1.i viewModel;
    public final String text;
    public final MutableState stateL;
    public final MutableState stateM;
    public final MutableState stateN;
    public final MutableState stateO;
    public final MutableState stateP;
    public final MutableState stateQ;
    public final MutableState stateR;
    public final MutableState stateS;
    public final MutableState stateT;

    public ClearAndRunAction(X1.i viewModel, Context context,
            MutableState loadingState, MutableState stateL, MutableState stateM,
            MutableState stateN, MutableState stateO, MutableState stateP,
            MutableState stateQ, MutableState stateR, MutableState stateS,
            MutableState stateT, String text, boolean enabled) {
        this.loadingState = loadingState;
        this.enabled = enabled;
        this.context = context;
        this.viewModel = viewModel;
        this.text = text;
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
    public final Object invoke() {
        List symbolColors = MemoryGameScreenUi.symbolColors;
        Boolean falseValue = Boolean.FALSE;
        // Cleared before the helper call so that the helper starts with the loading flag off.
        // Anything the helper writes to this state afterwards is left as it is.
        loadingState.setValue(falseValue);
        MutableState stateS = this.stateS;
        MutableState stateT = this.stateT;
        MemoryGameScreenUi.showRewardOrError(
            enabled, context,
            viewModel, text,
            stateL, stateM, stateN, stateO, stateP, stateQ, stateR, stateS, stateT);
        return K1.s_2.a;
    }
}
