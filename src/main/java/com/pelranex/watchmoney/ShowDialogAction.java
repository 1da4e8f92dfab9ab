/*
 * No-argument action that logs out through ScreenComposablesKt.logout, passing the captured
 * repository and dialog-visibility state. The index picks a switch branch, but every branch,
 * including default, makes that same call, so the action behaves identically for any index.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowDialogAction implements Function0<Unit> {
    public final int $$index;
    public final GameStatsRepository $viewModel;
    public final MutableState $showDialog$delegate;

    public ShowDialogAction(GameStatsRepository viewModel, MutableState showDialog, int i) {
        this.$$index = i;
        this.$viewModel = viewModel;
        this.$showDialog$delegate = showDialog;
    }

    @Override
    public final Unit invoke() {
        // Each case returns Unit right after its call, with no fall-through between cases.
        switch (this.$$index) {
            case 0:
                ScreenComposablesKt.logout(this.$viewModel, this.$showDialog$delegate);
                return Unit.INSTANCE;
            case 1:
                ScreenComposablesKt.logout(this.$viewModel, this.$showDialog$delegate);
                return Unit.INSTANCE;
            case 2:
                ScreenComposablesKt.logout(this.$viewModel, this.$showDialog$delegate);
                return Unit.INSTANCE;
            default:
                ScreenComposablesKt.logout(this.$viewModel, this.$showDialog$delegate);
                return Unit.INSTANCE;
        }
    }
}
