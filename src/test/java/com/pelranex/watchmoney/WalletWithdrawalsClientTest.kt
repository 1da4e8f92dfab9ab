/*
 * Signs in one user against the local backend, gives them 30,000 points from a game run, then
 * checks Pix and crypto withdrawals, the locking of payout data and a refused overdraft through
 * the app's API client. Each test starts from the balance set in earnPoints. The expected numbers
 * follow from the backend's 10,000 points per real.
 */
package com.pelranex.watchmoney

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletWithdrawalsClientTest : BackendTest() {
    private lateinit var token: String

    /** 30,000 points from one game run: R$ 3,00 at the backend's 10,000 points per real. */
    @Before
    fun earnPoints() = runBlocking {
        token = signIn("ana@example.com")
        CloudflareApiClient.claimMinigameReward("Memória Rápida", 30_000, 3, 4, 4, "run-1", token)
        Unit
    }

    @Test
    fun pixWithdrawalTakesItsPointsAndIsListed() = runBlocking {
        val profile = CloudflareApiClient.setupPayoutProfile("ana@example.com", "email", null, null, null, token)
        assertTrue(profile.ok && profile.payoutProfile!!.locked && profile.payoutProfile!!.hasPix)

        // With no key sent, the server uses the locked one.
        val result = CloudflareApiClient.requestWithdrawal("Ana Maria", "", "EMAIL", 150, token)
        // 150 cents at 10,000 points per real costs (150 × 10,000 + 99) / 100 = 15,000 points.
        // That leaves 15,000 of the 30,000, which the wallet shows as R$ 1,50.
        assertEquals("pending" to 15_000L, result.withdrawal!!.let { it.status to it.pointsRequired })

        val wallet = CloudflareApiClient.getWallet(token).wallet!!
        assertEquals(15_000 to 150, wallet.pointsBalance to wallet.estimatedAmountCents)
        assertEquals("R$ 1,50", wallet.estimatedAmountFormatted)
        assertEquals(-15_000, CloudflareApiClient.getHistory(50, 0, token).items.first().points)
        val listed = CloudflareApiClient.getWithdrawals(null, 30, 0, token).items.single()
        // The locked e-mail key keeps its first three and last two characters, with one asterisk
        // for each of the 10 characters between.
        assertEquals(listOf("pix", "email", "ana**********om"), listOf(listed.withdrawMethod, listed.pixKeyType, listed.pixKeyMasked))
    }

    @Test
    fun cryptoWithdrawalIsListedApartFromPix() = runBlocking {
        // The Pix withdrawal of 100 cents and the crypto one of R$ 1,00 take 10,000 points each,
        // so 10,000 of the 30,000 remain.
        CloudflareApiClient.requestWithdrawal("Ana Maria", "ana@example.com", "email", 100, token)
        // The address is sent with spaces around it. The backend trims it and masks it to its
        // first six and last four characters.
        val result = CloudflareApiClient.requestCryptoWithdrawal("BTC", "bitcoin", " bc1qexampleaddress0001 ", 1.0, "0.00000171", "583000", token)
        assertEquals(10_000, result.wallet!!.pointsBalance)

        val crypto = CloudflareApiClient.getWithdrawals("crypto", 30, 0, token).items.single()
        assertEquals(listOf("BTC", "bitcoin", "bc1qex...0001", "0.00000171", "583000"),
            listOf(crypto.cryptoAsset, crypto.cryptoNetwork, crypto.cryptoAddressMasked, crypto.cryptoAmountEstimated, crypto.cryptoPriceBrl))
        assertEquals(2, CloudflareApiClient.getWithdrawals(null, 30, 0, token).items.size)
    }

    @Test
    fun payoutDataOnceGivenIsLocked() = runBlocking {
        CloudflareApiClient.setupPayoutProfile(null, null, "bc1qexampleaddress0001", null, null, token)
        val loaded = CloudflareApiClient.getPayoutProfile(token)
        // Giving only a BTC address locks the whole profile, while hasPix stays false.
        assertEquals(listOf(true, true, false), loaded.payoutProfile!!.let { listOf(it.locked, it.hasBtc, it.hasPix) })

        assertApiError(409, "Dados de pagamento já confirmados e bloqueados. Fale com o suporte para alterar.") {
            // Once a BTC address is stored, sending a different one is refused with 409.
            CloudflareApiClient.setupPayoutProfile(null, null, "bc1qanotheraddress0002", null, null, token)
        }
    }

    /**
     * 50,000 cents would cost 5,000,000 points, far above the 30,000 earned.
     */
    @Test
    fun aWithdrawalAboveTheBalanceIsRefusedWithTheServersMessage() =
        assertApiError(400, "Saldo insuficiente.") { CloudflareApiClient.requestWithdrawal("Ana", "ana@example.com", "email", 50_000, token) }
}
