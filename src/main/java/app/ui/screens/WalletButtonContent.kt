package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.StringResources_androidKt
import ui.color.AppColors

/**
 * Stateless, so a single shared object serves every call. It draws a 15 dp wallet icon in the
 * accent colour, a 6 dp gap, then a 13 sp semibold label.
 */
object WalletButtonContent : (RowScope, Composer, Int) -> Unit {

    override fun invoke(
        scope: RowScope,
        composer: Composer,
        intValue: Int
    ) {
        val scope2 = null
        // Nothing below depends on outside state, so skipping is always safe when the change flags
        // report no change.
        if ((intValue and 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd()
            return
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1753212532, intValue, -1, "com.pelranex.watchmoney.ui.screens.ComposableSingletons\$HomeScreenUIKt.lambda-8.<anonymous> (HomeScreenUI.kt:500)")
        }

        val iconModifier = SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(15f))
        IconKt.Icon_ww6aTOc(
            Icons.Filled.AccountBalanceWallet,
            scope2,
            iconModifier,
            AppColors.accent,
            composer,
            432,
            0
        )
        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(6f)),
            composer,
            6
        )
        // The label is looked up from resources on each composition, so it follows the current
        // locale.
        TextKt.Text__4IGK_g(
            StringResources_androidKt.stringResource(2131755065, composer, 0),
            scope2,
            0L,
            TextUnitKt.getSp(13),
            scope2,
            FontWeight.Companion.getSemiBold(),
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
            131030
        )

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
