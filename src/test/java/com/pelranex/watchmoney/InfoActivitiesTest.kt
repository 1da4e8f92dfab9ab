/*
 * Launches the two information activities under Robolectric and reads their texts through an empty
 * compose rule, which finds the content each activity sets on its own. The terms test launches
 * twice and saves English between the launches, so it passes only if each launch reads the saved
 * language when it starts.
 */
package com.pelranex.watchmoney

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import language.AppLanguages
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoActivitiesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun withdrawalTermsShowTheirCardsInTheChosenLanguage() {
        ActivityScenario.launch(WithdrawalTermsActivity::class.java).use {
            compose.onNodeWithText("Termos de saque").assertExists()
            compose.onNodeWithText("Valor mínimo").assertExists()
        }
        // The first scenario is already closed by use, so only the second launch can pick up this
        // choice.
        AppLanguages.saveLanguage(ApplicationProvider.getApplicationContext<Context>(), "en")
        ActivityScenario.launch(WithdrawalTermsActivity::class.java).use {
            compose.onNodeWithText("Withdrawal terms").assertExists()
            compose.onNodeWithText("Minimum amount").assertExists()
        }
    }

    @Test
    fun howItWorksShowsItsSteps() {
        ActivityScenario.launch(HowItWorksActivity::class.java).use {
            compose.onNodeWithText("1. Faça login").assertExists()
            compose.onNodeWithText("2. Veja o contador de vídeos").assertExists()
        }
    }
}
