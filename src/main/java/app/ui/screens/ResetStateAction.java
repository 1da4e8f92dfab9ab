/*
 * Click action for the dodge game. It sets loadingState to false, then passes the enabled flag,
 * context, view model, text, three object states, four int states and stateS to
 * DodgeGameComposables.tryShowRewardedAd. Unlike ClearAndRunAction, it takes loadingState as its
 * first constructor argument, so callers must keep that order.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements X1.a_2 {
    public final MutableState loadingState;
    public final boolean enabled;
    public final Context context;
    public final X1.i viewModel;
    public final String text;
    public final MutableState stateL;
    public final MutableState stateM;
    public final MutableState stateN;
    /**
     * The four MutableIntState holders are passed on in O, P, Q, R order.
     */
    public final MutableIntState intStateO;
    public final MutableIntState intStateP;
    public final MutableIntState intStateQ;
    public final MutableIntState intStateR;
    public final MutableState stateS;

    public ResetStateAction(MutableState loadingState, boolean enabled, Context context,
            X1.i viewModel, String text, MutableState stateL, MutableState stateM,
            MutableState stateN, MutableIntState intStateO, MutableIntState intStateP,
            MutableIntState intStateQ, MutableIntState intStateR, MutableState stateS) {
        this.loadingState = loadingState;
        this.enabled = enabled;
        this.context = context;
        this.viewModel = viewModel;
        this.text = text;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.intStateO = intStateO;
        this.intStateP = intStateP;
        this.intStateQ = intStateQ;
        this.intStateR = intStateR;
        this.stateS = stateS;
    }

    @Override
    public final Object invoke() {
        Boolean falseValue = Boolean.FALSE;
        // Cleared before the helper runs, so any value the helper later writes to loadingState
        // stays.
        loadingState.setValue(falseValue);
        MutableIntState intStateR = this.intStateR;
        MutableState stateS = this.stateS;
        DodgeGameComposables.tryShowRewardedAd(
            enabled, context,
            viewModel, text,
            stateL, stateM, stateN, intStateO, intStateP, intStateQ, intStateR, stateS);
        return K1.s_2.a;
    }
}
