/*
 * Restart lambda that re-invokes WalletScreenComponents.walletScreen with the stats repository,
 * user, config and three callbacks captured at construction. Every kind runs the identical call,
 * so kind never changes what is drawn. Each branch sets bit 0 of the stored changed mask to force
 * the call.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import runtime.Unit;
import functions.ComposeFunction2;
import functions.NodeFactory;
import com.pelranex.watchmoney.AppConfig;
import com.pelranex.watchmoney.GameStatsRepository;
import com.pelranex.watchmoney.UserProfile;

public final class ScreenComposable3 implements ComposeFunction2 {
    /**
     * Stored and switched on, but all three branches are identical, so any value gives the same
     * result.
     */
    public final int kind;
    public final GameStatsRepository state;
    /**
     * Holds the UserProfile argument, which is passed as walletScreen's second argument.
     */
    public final UserProfile config;
    public final AppConfig data;
    public final NodeFactory onFirst;
    public final NodeFactory onSecond;
    public final NodeFactory onThird;
    /**
     * Changed mask of the enclosing call. ORing 1 into it in invoke forces the restart to run.
     */
    public final int flags;

    // onFirst: NodeFactory, onSecond: NodeFactory, onThird: NodeFactory
    public ScreenComposable3(GameStatsRepository state, UserProfile user, AppConfig appConfig, NodeFactory onFirst, NodeFactory onSecond, NodeFactory onThird, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.config = user;
        this.data = appConfig;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WalletScreenComponents.walletScreen(state, config, data, onFirst, onSecond, onThird, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WalletScreenComponents.walletScreen(state, config, data, onFirst, onSecond, onThird, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WalletScreenComponents.walletScreen(state, config, data, onFirst, onSecond, onThird, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
