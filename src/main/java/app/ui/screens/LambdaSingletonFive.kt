/*
 * Chooses one of twelve fixed pieces of composable content by the index given at construction, so
 * one class can supply the body of a slot on several screens. The companion holds one shared
 * instance per index from 0 to 11. Calling an instance renders the matching card, info card or
 * colored text built from string resources.
 */
package app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.pelranex.watchmoney.R
import app.ui.profile.AppTheme
import ui.components2.WMCard as AppCard
import ui.components.InfoCard
import ui.color.AppColors

/**
 * Набор однотипных composable-содержимых для разных экранов; вариант выбирается по индексу.
 */
class LambdaSingletonFive(val index: Int) {
    @Composable
    operator fun invoke(scope: Any?) {
        // Indices 0 to 10 each map to their own branch. Index 11 and any other value, including
        // negatives, fall through to else and show the wallet top-up empty card.
        when (index) {
            0 -> AppCard { Text(stringResource(R.string.achievements_empty)) }
            1 -> InfoCard(
                stringResource(R.string.crypto_withdraw_info_title),
                stringResource(R.string.crypto_withdraw_info_body),
            )
            2 -> AppCard { Text(stringResource(R.string.achievements_load_error)) }
            3 -> Text(stringResource(R.string.dodge_lightning_pause), color = Color(0xFFFF453A))
            4 -> Text(stringResource(R.string.dodge_lightning_retry), color = Color(0xFF8E8E93))
            // Index 5 builds its label during composition by putting a fixed symbol and a space
            // before the localized language string, then draws it at 11 sp.
            5 -> Text(
                text = buildString {
                    append("\uD83C\uDF10 ")
                    append(stringResource(R.string.login_language))
                },
                color = AppColors.loginLanguageColor,
                fontSize = 11.sp
            )
            6 -> Text(stringResource(R.string.launcher_breakout_card_title), color = AppColors.memoryButtonColor)
            7 -> Text(stringResource(R.string.support_payout_setup_button), color = AppColors.payoutButtonColor)
            8 -> Text(stringResource(R.string.settings_logout), color = AppTheme.colorSubtitle)
            9 -> Text(stringResource(R.string.support_payout_setup_button), color = AppTheme.colorGrayLight)
            10 -> InfoCard(
                stringResource(R.string.wallet_info_title),
                stringResource(R.string.wallet_info_body),
            )
            else -> AppCard { Text(stringResource(R.string.wallet_topup_empty)) }
        }
    }

    /**
     * Instances hold nothing but the index, so these shared values can be reused wherever the same
     * content is needed.
     */
    companion object {
        val achievementsScreenItem = LambdaSingletonFive(0)
        val cryptoWithdrawInfoItem = LambdaSingletonFive(1)
        val cryptoWithdrawDivider = LambdaSingletonFive(2)
        val dodgeLightningPauseButton = LambdaSingletonFive(3)
        val dodgeLightningRetryButton = LambdaSingletonFive(4)
        val loginLanguageButton = LambdaSingletonFive(5)
        val memoryGameButton = LambdaSingletonFive(6)
        val payoutSetupButton = LambdaSingletonFive(7)
        val settingsFirstButton = LambdaSingletonFive(8)
        val settingsSecondButton = LambdaSingletonFive(9)
        val walletInfoItem = LambdaSingletonFive(10)
        val walletDivider = LambdaSingletonFive(11)
    }
}
