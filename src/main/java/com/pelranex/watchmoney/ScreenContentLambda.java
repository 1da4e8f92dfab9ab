/*
 * Replays one mainAppScaffold call. The repository, two ad managers, user profile, app config,
 * current route, navigation callback and two actions are captured at construction. They are passed
 * on unchanged whenever the Compose runtime invokes this with a Composer. The route field is
 * final, so a route change reaches the scaffold only through a new instance.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction1;
import functions.ComposeFunction2;
import functions.NodeFactory;
import units.UnitValue;

public final class ScreenContentLambda implements ComposeFunction2 {
    public final int $$changed;
    public final NavItem $currentRoute;
    public final AppConfig $repository;
    public final AdManager $rewardedAdManager;
    public final RewardedAdManager $rewardedFallbackAdManager;
    public final NodeFactory $showDiagnostics;
    public final NodeFactory $switchAction;
    public final GameStatsRepository $viewModel;
    public final UserProfile $userProfile;
    public final ComposeFunction1 $onNavigate;

    /**
     * Constructor order and the argument order at the mainAppScaffold call match one-to-one, so
     * adding or reordering a parameter means changing both.
     */
    public ScreenContentLambda(GameStatsRepository gameStatsRepository, RewardedAdManager rewardedFallbackAdManager, AdManager adManager, UserProfile userProfile, AppConfig repository, NavItem navItem, ComposeFunction1 composeFunction1, NodeFactory nodeFactory, NodeFactory nodeFactory2, int i) {
        this.$viewModel = gameStatsRepository;
        this.$rewardedFallbackAdManager = rewardedFallbackAdManager;
        this.$rewardedAdManager = adManager;
        this.$userProfile = userProfile;
        this.$repository = repository;
        this.$currentRoute = navItem;
        this.$onNavigate = composeFunction1;
        this.$switchAction = nodeFactory;
        this.$showDiagnostics = nodeFactory2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer composer = (Composer) $composer;
        // Bit 0 of the saved mask is forced on before updateChangedFlags, so the scaffold re-runs
        // with these captured values rather than skipping. The second invoke argument is ignored.
        ScreenComposablesKt.mainAppScaffold(this.$viewModel, this.$rewardedFallbackAdManager, this.$rewardedAdManager, this.$userProfile, this.$repository, this.$currentRoute, this.$onNavigate, this.$switchAction, this.$showDiagnostics, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
