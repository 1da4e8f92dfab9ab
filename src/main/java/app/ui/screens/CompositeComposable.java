/*
 * Stores up to five arguments plus change flags and, when invoked with a composer, draws one of
 * three screen-level composables again, chosen by kind. Kind 0 draws the crypto withdraw content,
 * kind 1 the explore section, and every other kind the main app. The slot fields are typed Object,
 * so each branch casts them to what its target expects. Both constructors fill every field, and
 * the first one always sets kind 1.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.functions.ComposeFunction2;
import app.ui.functions.NodeFactory;
import app.bonus.DailyBonus;
import app.util.Unit;

import com.pelranex.watchmoney.AdManager;
import com.pelranex.watchmoney.AppConfig;
import com.pelranex.watchmoney.CloudflareAchievementsState;
import com.pelranex.watchmoney.CloudflareWalletPreviewState;
import com.pelranex.watchmoney.GameStatsRepository;
import com.pelranex.watchmoney.RewardedAdManager;
import com.pelranex.watchmoney.ScreenComposablesKt;

public final class CompositeComposable implements ComposeFunction2 {

    public final int kind;
    public final Object game;
    public final Object stateA;
    public final Object stateB;
    public final Object firstArg;
    public final Object secondArg;
    public final int changedFlags;




    /**
     * Sets kind 1 and puts each argument into the slot that case 1 reads back, in ExploreSection's
     * parameter order: firstArg, secondArg, game, stateA, stateB.
     */
    public CompositeComposable(NodeFactory exploreItems, NodeFactory userClickAction, NodeFactory currentTimeMillis, NodeFactory quackerLink, CloudflareAchievementsState achievementsState, int changedFlags) {
        this.kind = 1;
        this.firstArg = exploreItems;
        this.secondArg = userClickAction;
        this.changedFlags = changedFlags;
        this.game = currentTimeMillis;
        this.stateA = quackerLink;
        this.stateB = achievementsState;
    }

    /**
     * Types game as GameStatsRepository, which suits kind 0 and the default branch. Kind 1 casts
     * game to NodeFactory, so that kind is built through the first constructor.
     */
    public CompositeComposable(GameStatsRepository game, Object stateA, Object stateB, Object firstArg, Object secondArg, int changedFlags, int kind) {
        this.kind = kind;
        this.game = game;
        this.stateA = stateA;
        this.stateB = stateB;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (kind) {
            case 0:
                Composer c = (Composer) composer;
                int ignored = (Integer) changed;
                // ORing 1 sets bit 0 so the call is forced rather than skipped. The incoming
                // Integer is unboxed but its value is never used.
                int changedFlags1 = changedFlags | 1;
                int localInt1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                CryptoWithdrawScreenKt.cryptoWithdrawContent((GameStatsRepository) game, (CloudflareWalletPreviewState) stateA, (AppConfig) stateB, (NodeFactory) firstArg, (NodeFactory) secondArg, c, localInt1);
                break;

            case 1:

                Composer composer1 = (Composer) composer;
                int ignored1 = (Integer) changed;

                int changedFlags2 = changedFlags | 1;
                int localInt2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);



                HomeScreenUIKt.ExploreSection((NodeFactory) firstArg, (NodeFactory) secondArg, (NodeFactory) game, (NodeFactory) stateA, (CloudflareAchievementsState) stateB, composer1, localInt2);
                break;
            default:

                Composer composer2 = (Composer) composer;

                int ignored2 = (Integer) changed;

                int changedFlags3 = changedFlags | 1;

                int localInt3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags3);


                // In this branch firstArg must be a String and secondArg a DailyBonus. The case
                // has no break, but as the last case it falls straight through to the return.
                ScreenComposablesKt.watchMoneyApp((GameStatsRepository) game, (RewardedAdManager) stateA, (AdManager) stateB, (String) firstArg, (DailyBonus) secondArg, composer2, localInt3);

        }

        return Unit.INSTANCE;
    }
}
