/*
 * Supplies list-row content keyed by kind. Each of kinds 0 to 7 reads the element at index p2 from
 * the source list, casts it to that kind's model type and draws the matching row. Kinds 6 and 7
 * only touch the element through InteropHelpers.consume and draw a notification item that takes no
 * element. Any other kind treats the four arguments as database, cursor driver, edit table and
 * query, the same shape as SQLiteDatabase.CursorFactory.newCursor.
 */
package app.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import kotlin.jvm.internal.Lambda
import app.leaderboard.Player
import app.ui.screens.ExploreCard
import app.ui.screens.ExploreItem
import app.ui.screens.QuickStat
import app.ui.screens.QuickStatChip
import app.ui.screens.cryptoWithdrawalRequestRow
import app.ui.screens.historyTimelineItem
import app.ui.screens.withdrawalRequestRow
import com.pelranex.watchmoney.CloudflareHistoryItem
import com.pelranex.watchmoney.ScreenComposablesKt
import com.pelranex.watchmoney.WithdrawalRequest
import com.pelranex.watchmoney.InteropHelpers
import com.pelranex.watchmoney.CryptoWithdrawalRequest

/**
 * Item content for lazy lists; the last kind is instead a cursor factory that
 * binds the query's arguments before creating the cursor.
 */
class LazyItemsLambda(
    val source: Any?,
    val kind: Int,
) : Lambda<Any?>(4),
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any {
        // Row kinds return Unit; only the cursor branch returns a different object. A wrong
        // element type or an index past the end of the list throws.
        when (kind) {
            0 -> {
                val player = (source as List<*>)[(p2 as Number).toInt()] as Player
                // The player is wrapped in ScreenLambda with kind 1 and passed as the block of
                // rankingPageBlock.
                rankingPageBlock(
                    block = ScreenLambda(player, 1),
                )
            }

            1 -> {
                val request = (source as List<*>)[(p2 as Number).toInt()] as CryptoWithdrawalRequest
                cryptoWithdrawalRequestRow(request)
            }

            2 -> {
                val item = (source as List<*>)[(p2 as Number).toInt()] as CloudflareHistoryItem
                historyTimelineItem(item)
            }

            3 -> {
                val item = (source as List<*>)[(p2 as Number).toInt()] as ExploreItem
                ExploreCard(item)
            }

            4 -> {
                val stat = (source as List<*>)[(p2 as Number).toInt()] as QuickStat
                QuickStatChip(stat)
            }

            5 -> {
                val request = (source as List<*>)[(p2 as Number).toInt()] as WithdrawalRequest
                withdrawalRequestRow(request)
            }

            6 -> {
                InteropHelpers.consume((source as List<*>)[(p2 as Number).toInt()])
                ScreenComposablesKt.globalNotificationItem()
                // Each notification row is followed by a 12 dp gap.
                Spacer(
                    modifier = Modifier.height(12.dp),
                )
            }

            7 -> {
                InteropHelpers.consume((source as List<*>)[(p2 as Number).toInt()])
                ScreenComposablesKt.notificationItem()
                Spacer(
                    modifier = Modifier.height(12.dp),
                )
            }

            else -> {
                val database = p1 as SQLiteDatabase
                val driver = p2 as SQLiteCursorDriver
                val editTable = p3 as String
                val query = p4 as SQLiteQuery
                // The program built from the query is passed to source's b before the SQLiteCursor
                // is built from driver, editTable and the same query.
                val program = w0.g_2(query)
                (source as v0.f_2).b(program)
                return SQLiteCursor(driver, editTable, query)
            }
        }
        return Unit
    }
}
