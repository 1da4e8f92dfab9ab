/*
 * Composes part of the crypto withdrawal column. A clickable row holds a checkbox bound to
 * checked, a label and an accent link that runs onToggle. A send button follows, which builds a
 * CryptoWithdrawClick, and then a centred muted note. The code calls the Composer directly: each
 * remembered value sits in its own replace group, and the row is opened as a node that must be
 * closed at endNode before its siblings are emitted.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import com.pelranex.watchmoney.GameStatsRepository
import ui.color.AppColors
import ui.color.Dimens
import ui.components2.ComposeNodeHelper
import ui.components2.WMPrimaryButton as primaryButton
import app.ui.profile.StateSetter
import app.ui.profile.ToggleStateAction

class CryptoWithdrawRow(
    val priceEstimate: Double,
    val price: Double,
    val viewModel: GameStatsRepository,
    val balance: Double,
    val enabled: Boolean,
    val checked: MutableState<Boolean>,
    val onToggle: () -> Unit,
    val asset: MutableState<String>,
    val network: MutableState<String>,
    val address: MutableState<String>
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        intValue: Int
    ) {
        // Null placeholder passed wherever an optional argument such as a modifier or style is not
        // given.
        val scope2 = null
        // When the change flags report nothing new and the composer permits skipping, the whole
        // body is skipped and the last output is kept.
        if ((intValue and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-852450921, intValue, -1, "com.pelranex.watchmoney.ui.screens.CryptoWithdrawContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CryptoWithdrawScreen.kt:285)")
        }

        // The row spaces its children by Dimens.spacingSmall, centres them vertically and fills
        // the width.
        val centerVertically: Alignment.Vertical = Alignment.Companion.getCenterVertically()
        val arrangement: Arrangement.HorizontalOrVertical = Arrangement.INSTANCE.spacedBy_0680j_4(Dimens.spacingSmall)
        val rowModifier = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
        // This group holds two slots, the row's interaction source and the row click action, and
        // both are created only on first composition.
        composer.startReplaceGroup(-225750406)
        var source: Any? = composer.rememberedValue()
        if (source == Composer.Companion.getEmpty()) {
            source = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(source)
        }
        val interactionSource = source as MutableInteractionSource
        // Closes the current group, opens the next one and reads its remembered value
        var onRowClick: Any? = androidx.compose.foundation.text.modifiers.a_2.o(composer, -225748299)
        if (onRowClick == Composer.Companion.getEmpty()) {
            // Built once over checked. Because it holds the state object rather than its value, it
            // never needs a key.
            onRowClick = ToggleStateAction(checked, 2)
            composer.updateRememberedValue(onRowClick)
        }
        composer.endReplaceGroup()
        // No indication is given, so the row shares its interaction source without drawing a press
        // effect.
        val clickableRow = ClickableKt.`clickable_O2vRcR0$default`(
            rowModifier,
            interactionSource,
            scope2,
            false,
            scope2,
            scope2,
            onRowClick as () -> Unit,
            28,
            null
        )
        // Measure policy built from the spacing and alignment above.
        val rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, centerVertically, composer, 48)
        val compositeKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.getCurrentCompositionLocalMap()
        val modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, clickableRow)
        val nodeConstructor = ComposeUiNode.Companion.getConstructor()
        if (composer.getApplier() !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        // Node steps must stay in this order: start node, create on insert or reuse otherwise, set
        // policy and locals, set key hash, set modifier, emit children, then endNode.
        composer.startReusableNode()
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        val composer2 = Updater.constructor_impl(composer)
        val setCompositeKeyHash = ComposeNodeHelper.setPolicyAndLocals(
            ComposeUiNode.Companion,
            composer2,
            rowMeasurePolicy,
            composer2,
            localMap
        )
        // The key hash is written only on insertion or when the stored hash differs.
        if (composer2.getInserting() || composer2.rememberedValue() != compositeKeyHash) {
            ComposeNodeHelper.applyCompositeKeyHash(compositeKeyHash, composer2, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set_impl_2(composer2, modifierMaterializeModifier, ComposeUiNode.Companion.getSetModifier())
        // Reading checked.value here makes this scope recompose whenever the checkbox state
        // changes.
        val isChecked = checked.value
        // The checkbox change handler is also created once over the checked state.
        composer.startReplaceGroup(397135400)
        var onCheckedChange: Any? = composer.rememberedValue()
        if (onCheckedChange == Composer.Companion.getEmpty()) {
            onCheckedChange = StateSetter(checked, 8)
            composer.updateRememberedValue(onCheckedChange)
        }
        composer.endReplaceGroup()
        // Accent when checked, textSecondary when unchecked and onAccent for the checkmark; the
        // zero values fall back to defaults.
        val checkboxColors = CheckboxDefaults.colors_5tl4gsc(
            AppColors.accent,
            AppColors.textSecondary,
            AppColors.onAccent,
            0L,
            0L,
            0L,
            composer,
            CheckboxDefaults.`$stable` shl 18,
            56
        )
        CheckboxKt.Checkbox(
            isChecked,
            onCheckedChange as (Boolean) -> Unit,
            scope2,
            false,
            checkboxColors,
            null,
            composer,
            48,
            44
        )
        // Plain 13sp label from a string resource, placed next to the checkbox.
        val string = StringResources_androidKt.stringResource(2131755494, composer, 0)
        val labelColor = AppColors.textSecondary
        TextKt.Text__4IGK_g(
            string,
            scope2,
            labelColor,
            TextUnitKt.getSp(13),
            scope2,
            scope2,
            scope2,
            0L,
            scope2,
            scope2,
            0L,
            0,
            false,
            0,
            0,
            scope2,
            null,
            composer,
            3072,
            0,
            131058
        )
        // The link text is 13sp medium weight in accent colour.
        val string2 = StringResources_androidKt.stringResource(2131755493, composer, 0)
        val sp = TextUnitKt.getSp(13)
        val medium = FontWeight.Companion.getMedium()
        // The link gets its own interaction source, separate from the row's, so its clicks are
        // tracked apart.
        composer.startReplaceGroup(397163833)
        var linkSource: Any? = composer.rememberedValue()
        if (linkSource == Composer.Companion.getEmpty()) {
            linkSource = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(linkSource)
        }
        val linkInteractionSource = linkSource as MutableInteractionSource
        composer.endReplaceGroup()
        // Unlike the other remembered actions, this one wraps onToggle, so it is rebuilt whenever
        // a different onToggle is passed.
        composer.startReplaceGroup(397165929)
        val toggleChanged = composer.changed(onToggle)
        var onLinkClick: Any? = composer.rememberedValue()
        if (toggleChanged || onLinkClick == Composer.Companion.getEmpty()) {
            onLinkClick = AdFlowLogAction(0, onToggle)
            composer.updateRememberedValue(onLinkClick)
        }
        composer.endReplaceGroup()
        val linkModifier = ClickableKt.`clickable_O2vRcR0$default`(
            Modifier.Companion,
            linkInteractionSource,
            scope2,
            false,
            scope2,
            scope2,
            onLinkClick as () -> Unit,
            28,
            null
        )
        TextKt.Text__4IGK_g(
            string2,
            linkModifier,
            AppColors.accent,
            sp,
            scope2,
            medium,
            scope2,
            0L,
            scope2,
            scope2,
            0L,
            0,
            false,
            0,
            0,
            scope2,
            null,
            composer,
            199680,
            0,
            131024
        )
        // Closes the row, so the button and note below are emitted as siblings in the column.
        composer.endNode()
        val string3 = StringResources_androidKt.stringResource(2131755069, composer, 0)
        // Rebuilt when priceEstimate, price, viewModel or balance change. The asset, network and
        // address states are not keys because CryptoWithdrawClick reads their values at click
        // time.
        composer.startReplaceGroup(-225703319)
        val z = composer.changed(priceEstimate) or composer.changed(price) or composer.changedInstance(viewModel) or composer.changed(balance)
        var onSubmit: Any? = composer.rememberedValue()
        if (z || onSubmit == Composer.Companion.getEmpty()) {
            onSubmit = CryptoWithdrawClick(priceEstimate, price, viewModel, balance, asset, network, address)
            composer.updateRememberedValue(onSubmit)
        }
        composer.endReplaceGroup()
        // The button is enabled only when the caller passes enabled as true.
        primaryButton(string3, onSubmit as () -> Unit, scope2, enabled, Icons.Filled.Send, false, composer, 0, 36)
        // Full-width, centred 11sp note in the muted colour.
        TextKt.Text__4IGK_g(
            StringResources_androidKt.stringResource(2131755512, composer, 0),
            SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
            AppColors.textMuted,
            TextUnitKt.getSp(11),
            scope2,
            scope2,
            scope2,
            0L,
            scope2,
            TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
            0L,
            0,
            false,
            0,
            0,
            scope2,
            null,
            composer,
            3120,
            0,
            130544
        )

        // Closes the trace opened at the start, only when tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
