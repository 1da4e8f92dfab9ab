/*
 * Zero-argument action that, depending on kind, starts one of three background jobs in the
 * repository's coroutine scope. The jobs are a daily bonus claim, a ranking history load, or a
 * session start that replaces any earlier one.
 */
package app.ui.screens;

import android.content.Context;

import com.pelranex.watchmoney.ClaimDailyBonusCoroutine;
import com.pelranex.watchmoney.CloudflareSessionStarter;
import com.pelranex.watchmoney.GameStatsRepository;
import com.pelranex.watchmoney.LoadRankingHistoryJob;
import concurrent.CoroutineBuilders;
import concurrent.CoroutineJob;
import functions.NodeFactory;
import lang.Unit;

public final class WalletStateAction implements NodeFactory {
    public final int kind;
    public final GameStatsRepository wallet;

    public WalletStateAction(GameStatsRepository gameStatsRepository, int result) {
        this.kind = result;
        this.wallet = gameStatsRepository;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        GameStatsRepository gameStatsRepository = this.wallet;
        switch(kind) {
            case 0:
                Context context = gameStatsRepository.appContext;
                // A claim starts only when a context exists and bonusClaiming reads false;
                // otherwise the call does nothing.
                if (context != null && !((Boolean)gameStatsRepository.bonusClaiming.getValue()).booleanValue()) {
                    CoroutineBuilders.launch(gameStatsRepository.scope, null, null, new ClaimDailyBonusCoroutine(null, context, gameStatsRepository), 3);
                }

                return Unit.INSTANCE;
            case 1:
                Context context2 = gameStatsRepository.appContext;
                // Without a context, the history load is skipped without any error.
                if (context2 != null) {
                    CoroutineBuilders.launch(gameStatsRepository.scope, null, null, new LoadRankingHistoryJob(null, context2, gameStatsRepository), 3);
                }

                return Unit.INSTANCE;
            default:
                // Any kind other than 0 and 1 lands here. Any previous refresh job is cancelled
                // first, so only the newest job is tracked in refreshJob.
                CoroutineJob coroutineJob = gameStatsRepository.refreshJob;
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }

                // The new job is stored so that the next call can cancel it. Unlike the other
                // branches, this one runs even when appContext is null.
                gameStatsRepository.refreshJob = CoroutineBuilders.launch(gameStatsRepository.scope, null, null, new CloudflareSessionStarter(gameStatsRepository, null), 3);
                return Unit.INSTANCE;
        }
    }
}
