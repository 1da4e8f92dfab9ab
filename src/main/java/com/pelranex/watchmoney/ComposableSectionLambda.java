/*
 * Holds the arguments of one rewardOverlay call and replays that call when invoked with a
 * Composer. Tier, cooldown end, cooldown text, claim flag and the play and back handlers are fixed
 * at construction, so a replay shows the same values unless a new instance is built. The second
 * invoke argument is ignored, and the stored changed mask is used instead.
 */
package com.pelranex.watchmoney;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction1;
import functions.ComposeFunction2;
import functions.NodeFactory;
import units.UnitValue;

public final class ComposableSectionLambda implements ComposeFunction2 {
    public final boolean $canClaim;
    public final long $cooldownEnd;
    public final String $cooldownText;
    public final NodeFactory $onBack;
    public final ComposeFunction1 $onPlay;
    public final int $$changed;
    public final RewardTier $tier;

    public ComposableSectionLambda(RewardTier rewardTier, long cooldownEnd, String cooldownText, boolean canClaim, ComposeFunction1 composeFunction1, NodeFactory nodeFactory, int i) {
        this.$tier = rewardTier;
        this.$cooldownEnd = cooldownEnd;
        this.$cooldownText = cooldownText;
        this.$canClaim = canClaim;
        this.$onPlay = composeFunction1;
        this.$onBack = nodeFactory;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer composer = (Composer) $composer;
        // Bit 0 is forced on before updateChangedFlags normalises the mask; in Compose's
        // changed-flag encoding that bit makes rewardOverlay run its body instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ComposeFunction1 composeFunction1 = this.$onPlay;
        NodeFactory nodeFactory = this.$onBack;
        ScreenComposablesKt.rewardOverlay(this.$tier, this.$cooldownEnd, this.$cooldownText, this.$canClaim, composeFunction1, nodeFactory, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
