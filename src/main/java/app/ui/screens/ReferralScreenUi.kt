/*
 * Builds the referral screen from the repository's referral state flow, falling back to fields of
 * the user profile wherever the server data is missing or blank. Referrals are refreshed once when
 * the screen enters composition, and every later emission from the flow recomposes the screen.
 * From that state it derives the invite code, the invite counts, the review status and a progress
 * title, then hands them and the action callbacks to InviteFriendsScreen. Two pieces of local
 * state are shared by those callbacks: the text held in copied, which the code input reads and
 * writes, and actionError, a transient message that is cleared after three seconds. While the
 * first load is still running and there is no data yet, a dimmed overlay with a spinner covers the
 * screen.
 */
package app.ui.screens

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.invite.AppTheme
import app.ui.invite.InviteFriendsScreen
import com.pelranex.watchmoney.GameStatsRepository
import com.pelranex.watchmoney.R
import com.pelranex.watchmoney.UserProfile
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dims the whole area with translucent black and centres a spinner above the given text.
 */
@Composable
private fun LoadingOverlay(text: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.36f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = AppTheme.accentColor
            )

            Spacer(
                modifier = Modifier.height(12.dp)
            )

            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 24.dp),
                color = AppTheme.primaryTextColor,
                fontSize = 14.sp,
                fontFamily = AppTheme.manropeFontFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun ReferralScreen(
    userRepository: GameStatsRepository,
    profile: UserProfile,
    onBack: () -> Unit
) {
    val referralState by userRepository.referralsFlow.collectAsState()

    val referrals = referralState.referrals

    val copied = remember { mutableStateOf("") }
    val actionError = remember { mutableStateOf<String?>(null) }

    val scope = rememberCoroutineScope()

    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        userRepository.refreshReferrals()
    }

    // Clears the transient action message after a short pause.
    LaunchedEffect(actionError.value) {
        if (actionError.value != null) {
            // Setting a different message restarts this wait, because the effect is keyed on the
            // message value.
            delay(3_000L)
            actionError.value = null
        }
    }



    // A blank server code falls back to the profile code, then to an empty string; for example, a
    // server code of "" and a null profile code give "".
    val inviteCodeResolved = referrals?.inviteCode

        ?.takeIf { it.isNotBlank() }

        ?: profile.referralCode

        ?: ""

    val totalInvited = (referrals?.totalInvited ?: profile.totalReferralCount).toInt()

    val validInvited = (referrals?.validInvited ?: profile.validReferralCount).toInt()

    // When the server omits the pending count, it is derived as total minus valid, clamped at
    // zero: total 5 and valid 3 give 2, and total 2 with valid 3 gives 0.
    val pendingInvited = (referrals?.pendingInvited ?: max(0L, totalInvited.toLong() - validInvited)).toInt()

    val usedCode = referrals?.hasUsedReferralCode ?: profile.hasUsedReferralCode

    val antiFraudStatus = profile.antiFraudStatus

    // Either the anti-fraud status string or the duplicate-device flag puts the user under review.
    val underReview = antiFraudStatus == "suspicious" ||

            antiFraudStatus == "blocked" ||

            profile.duplicateDeviceDetected

    val rewardAmount = referrals?.reward?.rewardAmountFormatted ?: "R\$ 10,00"

    val progress  = referrals?.myReferralProgress

    // The code the user applied takes precedence over the referrer's uid.
    val referrerIdentifier =

        referrals?.usedReferralCode ?: referrals?.referredByUid

    // True once the user is linked to a referrer, by the server data or the profile.
    val canUseCode = when {

        referrerIdentifier != null -> true

        referrals?.hasUsedReferralCode == true -> true

        progress?.usedCode == true -> true

        profile.referredByUid != null -> true

        profile.referredByCode != null -> true

        profile.hasUsedReferralCode -> true

        else -> false

    }

    val progressPercent = progress?.progressPercent ?: 0

    val rewardPaidUnlocked = stringResource(R.string.referral_reward_paid)

    val firstWithdrawalUnlocked = stringResource(R.string.referral_first_withdrawal_done)

    val gameCompleteUnlocked = stringResource(R.string.referral_progress_complete)

    val progressAlmostDone = stringResource(R.string.referral_progress_almost_done)

    val shareCodeTitle = stringResource(R.string.referral_progress_ongoing)

    val codeAppliedDescription = stringResource(R.string.referral_code_applied)

    val shareCodeDescription = stringResource(R.string.referral_share_code)

    val copyCode = stringResource(R.string.referral_code_copied)

    val inviteShareTitle = stringResource(R.string.referral_share_title)

    val shareCodeWithFriends = stringResource(R.string.referral_share_text, inviteCodeResolved)



    // Sending an invite is allowed only when the user has not used a code and is not under review.
    val canSendInvite = !usedCode && !underReview

    // A local action message comes first, then the server message, then the server error.
    val activeMessage = actionError.value ?: referralState.message ?: referralState.error

    val referralEarningTitle =
        progress?.let {
            // The first matching case wins, so a paid reward outranks a completed withdrawal, and
            // both outrank the percentage. For example, 50 percent gives the ongoing title, while
            // 30 percent with a used code gives the code-applied text. With no progress data at
            // all, the code-applied text is used.
            when {

                it.rewardPaid ->

                    rewardPaidUnlocked

                it.firstWithdrawalCompleted ->

                    firstWithdrawalUnlocked

                it.progressPercent >= 100 ->

                    gameCompleteUnlocked

                it.progressPercent >= 80 ->

                    progressAlmostDone

                it.progressPercent < 40 ->

                    if (it.usedCode) {
                        codeAppliedDescription
                    }
                    else {

                        shareCodeDescription

                    }

                else ->

                    shareCodeTitle

            }
        } ?: codeAppliedDescription

    Box(

        modifier = Modifier.fillMaxSize(),

        contentAlignment = Alignment.TopStart

    ) {

        // The review notice replaces any other message only while the user has not used a code.
        val statusMessage = if (underReview && !usedCode) {
            stringResource(R.string.referral_under_review)
        } else {
            activeMessage
        }

        // Arguments are passed by position, so they must follow the parameter order of
        // InviteFriendsScreen exactly.
        InviteFriendsScreen(

            inviteCodeResolved,

            totalInvited,

            validInvited,

            pendingInvited,

            rewardAmount,

            progressPercent,

            copied.value,

            { copied.value = it },

            onBack,

            {

                // The copy confirmation reuses actionError, so the effect above clears it after
                // three seconds.
                clipboardManager.setText(AnnotatedString(inviteCodeResolved))

                actionError.value = copyCode

            },

            {

                // The remembered scope cancels this work if the screen leaves composition.
                scope.launch {
                    // The backend's answer becomes the shown message; the input clears on success.
                    LoadMessageCoroutine(userRepository, copied.value, actionError, copied)()
                }

            },

            {

                // Sharing does nothing without a code; otherwise the system chooser is opened with
                // the formatted share text.
                if (inviteCodeResolved.isNotBlank()) {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, shareCodeWithFriends)
                    }

                    context.startActivity(Intent.createChooser(intent, inviteShareTitle))
                }

            },

            canSendInvite,

            canUseCode,

            statusMessage,

            referralEarningTitle,

            "",

            progress?.phasesCompleted ?: 0L,

            progress?.requiredPhases ?: 10000,

            progress?.remainingPhases ?: 0L,

            progress?.adsCompleted ?: 0L,

            progress?.memoryPhases ?: 0L

        )

        // The overlay appears only before any referral data has arrived, so a refresh over cached
        // data leaves the content visible.
        if (
            referralState.loading &&
            referrals == null
        ) {
            LoadingOverlay(
                text = stringResource(R.string.referral_loading)
            )
        }
    }
}
