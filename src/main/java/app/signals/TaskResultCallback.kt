/*
 * A single callback that casts its argument and target by kind. Kind 0 delivers an App Set ID
 * result and kind 1 a message string to a waiting continuation. Any other kind claims an
 * achievement reward in the repository.
 */
package app.signals

import com.pelranex.watchmoney.AchievementItem
import com.pelranex.watchmoney.GameStatsRepository
import com.google.android.gms.appset.AppSetIdInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

private class TaskResultCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {  // onSuccess
                val payload = arg as AppSetIdInfo
                val out = target as CancellableContinuation<Pair<String?, Int?>>
                if (out.isActive) {
                    out.resume(payload.id?.takeIf { it.isNotBlank() } to payload.scope)
                }
            }
            1 -> {
                val message = arg as String?
                val out = target as CancellableContinuation<String?>
                if (out.isActive) out.resume(message)
            }
            else -> {
                val item = arg as AchievementItem
                val store = target as GameStatsRepository
                val anchor = item.achievementId
                store.scope.launch {
                    var done = false
                    // Claims only if the achievement is unlocked and not yet claimed, so a repeat
                    // call leaves cash unchanged. For example, a balance of 100 with item.unlocked
                    // 50 becomes 150, and the ID joins achievementsClaimed.
                    store.updateCash { cur ->
                        if (anchor in cur.achievementsUnlocked && anchor !in cur.achievementsClaimed) {
                            done = true
                            cur.copy(
                                balance = cur.balance + item.unlocked,
                                achievementsClaimed = cur.achievementsClaimed + anchor,
                            )
                        } else cur
                    }
                    // Lifetime earnings grow only when this call made the claim, which keeps them
                    // in step with the balance.
                    if (done) store.updateStats { s ->
                        s.copy(lifetimeEarned = s.lifetimeEarned + item.unlocked)
                    }
                }
            }
        }
    }
}
