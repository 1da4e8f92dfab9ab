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

/**
 * Screen gates run in a fixed order, and the first match wins: splash, onboarding, force update,
 * blocked, maintenance, error, login, main app, then a spinner.
 */
@Composable
fun WatchMoneyAppContent(
    isCompact: Boolean,
    context: Context,
    viewModel: GameStatsRepository,
    profileId: String?,
    launchKey: SharedFlow<String>,
    navigator: RewardedAdManager,
    actions: AdManager,
    isLoading: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    isConnected: MutableState<Boolean>,
    uiState: State<AppConfig>,
    isBusy: State<Boolean>,
    profileState: State<UserProfile?>,
    errorMessage: State<String?>,
) {
    // The splash shows while isLoading is false, and may end once the profile is no longer awaited.
    if (!isLoading.value) {
        WatchMoneyStartupSplash(canContinue = !isCompact, onDone = remember { StateResetAction(isLoading, 3) })
        return
    }
    if (isRefreshing.value && !isConnected.value) {
        OnboardingScreen(remember(context) { OnboardingDismissAction(context, isRefreshing as MutableState<Any?>, 3) })
        return
    }
    // Force update is checked before the blocked and maintenance gates, so it outranks both.
    if (uiState.value.forceUpdate) {
        ForceUpdateScreen(uiState.value.updateUrl)
        return
    }
    // A null profile is not treated as blocked; only an explicit blocked flag or isBusy leads to
    // blockedScreen.
    if (!isBusy.value && profileState.value?.blocked != true) {
        if (uiState.value.maintenanceMode) {
            MaintenanceScreen(
                uiState.value.maintenanceMessage,
                remember(viewModel) { ShowDialogAction(viewModel, isConnected, 1) },
            )
            return
        }
        // An error shows only while connected; when disconnected it falls through to the login
        // screen.
        errorMessage.value?.takeIf { isConnected.value }?.let { screen ->
            ErrorScreen(
                screen,
                remember(viewModel) { { startSession(viewModel) } },
                remember(viewModel) { ShowDialogAction(viewModel, isConnected, 2) },
            )
            return
        }
        if (!isConnected.value) {
            GoogleLoginScreen(remember { StateResetAction(isConnected, 4) })
            return
        }
        profileState.value?.let { availableProfile ->
            val tabs = remember { mutableStateOf(screenFromRoute(profileId) ?: HomeItem.ITEM) }
            val handleImmediateScreen = remember { mutableStateOf<Screen>(HomeItem.ITEM) }
            // The collector restarts whenever launchKey changes, and the previous run is
            // cancelled.
            LaunchedEffect(launchKey) {
                launchKey.collect(ChainedCollector(0, tabs, handleImmediateScreen))
            }
            MainAppScaffold(
                viewModel,
                navigator,
                actions,
                availableProfile,
                uiState.value,
                tabs.value,
                remember { InputResetSetter(tabs as MutableState<Any?>, handleImmediateScreen as MutableState<Any?>, 1) } as (Screen) -> Unit,
                remember { ResetStateAction(handleImmediateScreen, tabs, 5) },
                remember(viewModel) { ShowDialogAction(viewModel, isConnected, 3) },
            )
            return
        }
        // Connected and not blocked, but the profile is not loaded yet.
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
    BlockedScreen(remember(viewModel) { ShowDialogAction(viewModel, isConnected, 0) })
}
