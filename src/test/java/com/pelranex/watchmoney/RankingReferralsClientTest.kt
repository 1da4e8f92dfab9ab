/*
 * Calls the ranking, ranking history, home stats, earnings and referral endpoints of
 * CloudflareApiClient against BackendTest's backend and checks the decoded responses. Each test
 * signs accounts in, credits runs or bonuses with fixed amounts and then compares exact figures,
 * so every expected number follows from the amounts claimed within the same test.
 */
package com.pelranex.watchmoney

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingReferralsClientTest : BackendTest() {
    @Test
    fun theGlobalRankingPlacesThePlayersByPoints() = runBlocking {
        val ana = signIn("ana@example.com")
        val bia = signIn("bia@example.com")
        CloudflareApiClient.claimMinigameReward("Memória Rápida", 50, 1, 2, 2, "run-a", ana)
        // Bia's 80 points beat Ana's 50, so she is listed first.
        CloudflareApiClient.claimMinigameReward("Quebra-Blocos Dourado", 80, 4, 9, 5, "run-b", bia)

        val ranking = CloudflareApiClient.getGlobalRanking("weekly", ana).ranking
        assertEquals(listOf("bia", "ana"), ranking.items.map { it.displayName })
        assertEquals(listOf(4, 9, 5), ranking.items[0].let { listOf(it.gameTrophiesTotal, it.highestGamePhase, it.totalGamePhasesCompleted) })
        // Ana is second, and her best game is the only one she played.
        assertEquals(2 to "Memória Rápida", ranking.me!!.position to ranking.me!!.bestGameName)
        // An unknown period such as "yearly" comes back as monthly.
        assertEquals("monthly", CloudflareApiClient.getGlobalRanking("yearly", ana).ranking.period)
    }

    @Test
    fun pastMonthsKeepTheirTopThree() = runBlocking {
        val ana = signIn("ana@example.com")
        // Forty days back always lands in an earlier calendar month, since no month is longer than
        // 31 days, so the run belongs to a past month.
        backend.setNow(Instant.now().minus(40, ChronoUnit.DAYS))
        CloudflareApiClient.claimMinigameReward("Memória Rápida", 50, 1, 2, 2, "run-a", ana)
        // null returns the backend to the real current time.
        backend.setNow(null)

        val entry = CloudflareApiClient.getRankingHistory(ana).history.single()
        // Exactly one past month is kept, with Ana as its single top-three entry.
        assertEquals(CloudflareRankingHistoryItem(1, "ana", 0, "Prêmios especiais"), entry.top3.single())
    }

    @Test
    fun homeStatsAndEarningsSummaryCountTodaysPoints() = runBlocking {
        val ana = signIn("ana@example.com")
        CloudflareApiClient.claimMinigameReward("Memória Rápida", 50, 1, 2, 2, "run-a", ana)
        CloudflareApiClient.claimDailyBonus(ana)

        // 50 from the game plus 50 from the bonus give 100 points today.
        assertEquals(CloudflareHomeStats(100, 1, 1, 0), CloudflareApiClient.getHomeStats(ana))
        val summary = CloudflareApiClient.getEarningsSummary("daily", ana)
        // The total is split by source: 100 = 50 games + 50 bonus + 0 ads.
        assertEquals(listOf(100L, 50L, 50L, 0L), listOf(summary.totalPoints, summary.games.points, summary.dailyBonus.points, summary.ads.points))
    }

    @Test
    fun anInviteCodeIsAppliedOnce() = runBlocking {
        val ana = signIn("ana@example.com")
        val bia = signIn("bia@example.com")
        val code = CloudflareApiClient.getReferrals(ana).referrals.inviteCode
        assertNull(CloudflareApiClient.getReferrals(bia).referrals.myReferralProgress)

        // The code is sent in lowercase with spaces around it and still applies; the stored code
        // keeps its original form.
        val applied = CloudflareApiClient.applyReferralCode(" ${code.lowercase()} ", bia).referrals
        assertEquals(true to code, applied.hasUsedReferralCode to applied.usedReferralCode)
        // Bia's own progress starts with 10 000 phases remaining.
        assertEquals(10_000L, applied.myReferralProgress!!.remainingPhases)
        // Ana now counts one invite, still pending.
        assertEquals(1L to 1L, CloudflareApiClient.getReferrals(ana).referrals.let { it.totalInvited to it.pendingInvited })
        // A second code from the same account is refused with 409.
        assertApiError(409, "Você já usou um código de convite.") { CloudflareApiClient.applyReferralCode(code, bia) }
    }
}
