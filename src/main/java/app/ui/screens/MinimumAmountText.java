/*
 * Draws one line of hint text: the prefix "Mínimo " joined with an amount formatted by the
 * captured NumberFormat, at 13 sp in AppColors.hintTextColor. The two kind values pick between two
 * trace labels, while the text shown is the same for both.
 */
package app.ui.screens;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import java.text.NumberFormat;

import ui.color.AppColors;
import functions.ComposeFunction2;
import lang.Unit;

public final class MinimumAmountText implements ComposeFunction2 {
    public final int kind;
    public final NumberFormat format;
    public final double amount;

    /**
     * The format and the amount are captured once in final fields, so a new minimum or number
     * format needs a new instance.
     */
    public MinimumAmountText(NumberFormat format, double amount, int kind) {
        this.kind = kind;
        this.format = format;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // Emitting is skipped when the low two change bits report nothing new and the
                // composer permits skipping.
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1219854699, changed, -1, "com.example.watchmoney.ui.screens.CryptoWithdrawFormCard.<anonymous>.<anonymous>.<anonymous> (CryptoWithdrawScreen.kt:717)");
                    }

                    // The amount is formatted again on every composition that is not skipped, and
                    // a helper joins it to the prefix into one string. Only the color and the 13
                    // sp size are passed explicitly here.
                    TextKt.Text__4IGK_g(androidx.compose.foundation.text.modifiers.a_2.E("M\u00ednimo ", format.format(amount)), null, AppColors.hintTextColor, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here. This branch differs from the first only in its
            // trace key and label, so a change to the text has to be made in both.
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-51535538, changed, -1, "com.example.watchmoney.ui.screens.WithdrawalFormCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WalletScreenUI.kt:857)");
                    }

                    TextKt.Text__4IGK_g(androidx.compose.foundation.text.modifiers.a_2.E("M\u00ednimo ", format.format(amount)), null, AppColors.hintTextColor, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
