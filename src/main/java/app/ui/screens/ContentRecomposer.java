/*
 * Re-runs one of two screen composables with the repository and click callback captured at
 * construction, so the runtime can recompose that screen later from this object alone.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.pelranex.watchmoney.GameStatsRepository;
import functions.ComposeFunction2;
import functions.NodeFactory;
import lang.Unit;

public final class ContentRecomposer implements ComposeFunction2 {
    public final int kind;
    public final GameStatsRepository wallet;
    public final NodeFactory onClick;
    public final int changedFlags;

    /**
     * The last argument selects the screen and is stored as kind, while changedFlags keeps the
     * caller's original change bits.
     */
    public ContentRecomposer(GameStatsRepository gameStatsRepository, NodeFactory nodeFactory, int changedFlags, int result) {
        this.kind = result;
        this.wallet = gameStatsRepository;
        this.onClick = nodeFactory;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        int kind = this.kind;
        Composer composer2 = (Composer) composer;
        ((Number) paramInt).intValue();

        switch(kind) {
            case 0:
                // Setting bit 0x1 before updateChangedFlags forces the body to run instead of
                // skipping. Any kind other than 0 falls through to the payout setup screen.
                DailyBonusScreenKt.DailyBonusScreen(wallet, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            default:
                PayoutSetupScreenKt.payoutSetupScreen(wallet, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
        }
    }
}
