/*
 * Checks the reward endpoints of CloudflareApiClient, covering ad credits, minigame claims, the
 * daily bonus and achievements, against BackendTest's backend, with signInFirst signing in as ana
 * before each test. Most tests claim once, check the figures, then repeat the same claim and
 * expect a duplicate or conflict answer, so repeats by event id, run id, day or achievement id are
 * covered. One test instead moves the clock past the session's life and checks that a 401 clears
 * the stored token.
 */
package com.pelranex.watchmoney

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsGamesClientTest : BackendTest() {
    private lateinit var token: String

    @Before
    fun signInFirst() {
        // Runs before each test, so every test starts with a fresh session token.
        token = signIn("ana@example.com")
    }

    @Test
    fun aWatchedAdIsCreditedOnceForItsEvent() = runBlocking {
        // "event-1" keys the credit; the second call below reuses it.
        val first = CloudflareApiClient.creditTestAdReward("event-1", "test-rewarded", token)
        assertTrue(first.credited && first.rewardPaid && first.points in 5..100)
        // First credit on an empty wallet: the balance equals the points, and one ad is counted.
        assertEquals(first.points to 1L, first.balanceAfter to first.totalAdsWatched)
        // The first ad is position 1 in its block, and the thousand progress equals its points out
        // of a target of 1000.
        assertEquals(listOf(1, first.points, 1000), first.reward!!.let { listOf(it.positionInBlock, it.thousandProgress, it.thousandTarget) })

        val again = CloudflareApiClient.creditTestAdReward("event-1", "test-rewarded", token)
        // Same event again: nothing credited, marked duplicated, zero points.
        assertEquals(listOf(false, true, 0), listOf(again.credited, again.duplicated, again.points))
    }

    @Test
    fun a401OnTheAdRewardClearsTheStoredToken() = runBlocking {
        // Thirty-one days ahead, the backend is expected to reject this session with 401.
        backend.setNow(Instant.now().plus(31, ChronoUnit.DAYS))
        assertApiError(401, "Sessão expirada. Faça login novamente.") {
            CloudflareApiClient.creditTestAdReward("event-1", "test-rewarded", token)
        }

        // The repository turns the same 401 into an empty AdWatchRewardResult, and the stored
        // token is then gone.
        assertEquals(AdWatchRewardResult(), GameStatsRepository(context).creditAdReward())
        assertNull(CloudflareApiClient.getAuthToken(context))
    }

    @Test
    fun aGameRunIsClaimedAsGameClaimCoroutineSendsIt() = runBlocking {
        val claim = CloudflareApiClient.claimMinigameReward(
            gameName = "Desvio Relâmpago", points = 120, trophies = 2, highestPhase = 7, completedPhases = 6,
            runId = "run-1", runToken = token
        )
        // A first run credits its 120 points in full on an empty wallet, so the balance is 120.
        assertEquals(listOf(true, true, 120, 120), listOf(claim.ok, claim.credited, claim.points, claim.walletBalance))
        assertEquals(CloudflareGameStatsResponse(2, 7, 6, "Desvio Relâmpago"), claim.gameStats)

        val again = CloudflareApiClient.claimMinigameReward("Desvio Relâmpago", 120, 2, 7, 6, "run-1", token)
        // Same run-1 again: duplicated, and the balance stays 120, so nothing was added twice.
        assertEquals(true to 120, again.duplicated to again.walletBalance)
    }

    @Test
    fun theDailyBonusIsClaimedOnceADay() = runBlocking {
        val before = CloudflareApiClient.getDailyBonus(token).dailyBonus!!
        // Before claiming: claimable, 50 points today, and seven days of progress.
        assertEquals(listOf(true, 50L, 7), listOf(before.canClaim, before.todayRewardPoints, before.weekProgress.size))
        assertEquals("Resgatar bônus diário", before.buttonText)

        val claimed = CloudflareApiClient.claimDailyBonus(token = token)
        assertEquals(listOf(true, 50L, 50L), listOf(claimed.claimed, claimed.points, claimed.balanceAfter))
        // The first day of the week now holds the 50-point claim.
        assertEquals(CloudflareDailyBonusDay(1, "1", 50, true, true), claimed.dailyBonus!!.weekProgress.first())
        // A second claim on the same day is reported as duplicated.
        assertEquals(true, CloudflareApiClient.claimDailyBonus(token = token).duplicated)
    }

    @Test
    fun anUnlockedAchievementIsClaimed() = runBlocking {
        // 1000 completed phases unlock phases_1000; the run itself adds 10 points.
        CloudflareApiClient.claimMinigameReward("Memória Rápida", 10, 1, 3, 1000, "run-1", token)
        val item = CloudflareApiClient.getAchievements(token).achievements.items.first { it.claimable }
        assertEquals("phases_1000" to 1000L, item.id to item.rewardPoints)

        val response = CloudflareApiClient.claimAchievement(achievementId = item.id, token = token)
        // 10 from the run plus 1000 from the achievement give 1010.
        assertEquals(CloudflareAchievementWallet(1010, 0), response.wallet)
        assertEquals(1, response.achievements.claimedCount)
        // Claiming the same achievement again is refused with 409.
        assertApiError(409, "Conquista já resgatada.") { CloudflareApiClient.claimAchievement(achievementId = item.id, token = token) }
    }
}
