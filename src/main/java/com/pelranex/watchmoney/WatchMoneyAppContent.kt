/*
 * Chooses the single top-level screen to compose from startup, auth, config and profile state. It
 * checks splash, onboarding, forced update, block status, maintenance, error, login and loading in
 * a fixed order and returns after the first match. Because each branch returns, only one screen
 * composes per pass. Callbacks handed to the screens are built with remember, keyed on viewModel
 * or context where given, so they keep their identity across recompositions.
 */
package com.pelranex.watchmoney

import app.ui.screens.OnboardingDismissAction
import app.ui.screens.StateResetAction
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.profile.InputResetSetter
import app.theme.ResetStateAction
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun WatchMoneyAppContent(
    awaitingProfile: Boolean,
    context: Context,
    viewModel: GameStatsRepository,
    initialRoute: String?,
    deepLinkTargets: SharedFlow<String>,
    rewardedAdManager: RewardedAdManager,
    adFlowController: AdManager,
    splashDone: MutableState<Boolean>,
    showOnboarding: MutableState<Boolean>,
    hasAuthToken: MutableState<Boolean>,
    appConfigState: State<AppConfig>,
    isBlocked: State<Boolean>,
    profileState: State<UserProfile?>,
    errorMessage: State<String?>,
) {
    // The splash shows while splashDone is false, and may end once the profile is no longer
    // awaited.
    if (!splashDone.value) {
        WatchMoneyStartupSplash(canContinue = !awaitingProfile, onDone = remember { StateResetAction(splashDone, 3) })
        return
    }
    // Onboarding is skipped whenever a token is already held, even if showOnboarding is still
    // true.
    if (showOnboarding.value && !hasAuthToken.value) {
        OnboardingScreen(remember(context) { OnboardingDismissAction(context, showOnboarding as MutableState<Any?>, 3) })
        return
    }
    // A forced update takes priority over block status, maintenance and errors, but only once
    // splash and onboarding are past.
    if (appConfigState.value.forceUpdate) {
        ForceUpdateScreen(appConfigState.value.updateUrl)
        return
    }
    // A null profile is not treated as blocked; only an explicit blocked flag or isBlocked leads to
    // blockedScreen.
    if (!isBlocked.value && profileState.value?.blocked != true) {
        // Maintenance is checked only for unblocked users, so a blocked user sees BlockedScreen
        // even during maintenance.
        if (appConfigState.value.maintenanceMode) {
            MaintenanceScreen(
                appConfigState.value.maintenanceMessage,
                remember(viewModel) { ShowDialogAction(viewModel, hasAuthToken, 1) },
            )
            return
        }
        // An error shows only while a token is held; without one it falls through to the login
        // screen.
        errorMessage.value?.takeIf { hasAuthToken.value }?.let { screen ->
            ErrorScreen(
                screen,
                remember(viewModel) { { startSession(viewModel) } },
                remember(viewModel) { ShowDialogAction(viewModel, hasAuthToken, 2) },
            )
            return
        }
        // Reached only while unblocked, outside maintenance and without a token, so any
        // errorMessage is hidden behind the login screen.
        if (!hasAuthToken.value) {
            GoogleLoginScreen(remember { StateResetAction(hasAuthToken, 4) })
            return
        }
        profileState.value?.let { availableProfile ->
            val currentScreen = remember { mutableStateOf(screenFromRoute(initialRoute) ?: HomeItem.ITEM) }
            val previousScreen = remember { mutableStateOf<Screen>(HomeItem.ITEM) }
            // The collector restarts whenever deepLinkTargets changes, and the previous run is
            // cancelled.
            LaunchedEffect(deepLinkTargets) {
                // Each emitted deep-link string is handed to ChainedCollector together with both
                // screen states.
                deepLinkTargets.collect(ChainedCollector(0, currentScreen, previousScreen))
            }
            MainAppScaffold(
                viewModel,
                rewardedAdManager,
                adFlowController,
                availableProfile,
                appConfigState.value,
                currentScreen.value,
                remember { InputResetSetter(currentScreen as MutableState<Any?>, previousScreen as MutableState<Any?>, 1) } as (Screen) -> Unit,
                remember { ResetStateAction(previousScreen, currentScreen, 5) },
                remember(viewModel) { ShowDialogAction(viewModel, hasAuthToken, 3) },
            )
            return
        }
        // Holding a token and not blocked, but the profile is not loaded yet.
        Box(
            modifier = Modifier.fillMaxSize().background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                color = highlightGold,
                strokeWidth = 2.dp,
            )
        }
        return
    }
    // Reached when isBlocked is true or the profile's blocked flag is true; the screen still
    // receives a dialog action tied to hasAuthToken.
    BlockedScreen(remember(viewModel) { ShowDialogAction(viewModel, hasAuthToken, 0) })
}
