/*
 * Runs one of three click actions, picked by the mode that each constructor fixes. Mode 0 checks
 * trimmed text before handing it to a callback. Mode 1 either passes on an unlocked avatar or
 * shows why it is locked. Mode 2 handles a back press. Every field is stored as Any? and cast back
 * in invoke, so each constructor's parameter types decide what the casts expect, and a mismatched
 * value throws ClassCastException there. The result is always Unit.
 */
package app.ui.profile

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.pelranex.watchmoney.AvatarItemData
import com.pelranex.watchmoney.HomeItem
import com.pelranex.watchmoney.NavItem

class ExitAndCategoryAction private constructor(
    private val mode: Int,
    private val value: Any?,
    private val action: Any?,
    private val state: MutableState<Any?>,
    private val target: Any?,
    private val context: Any?,
) : NodeFactory {

    constructor(
        action: ComposeLambda3,
        state: MutableState<Any?>,
        sharedPreferences: MutableState<Any?>,
        executor: MutableState<Any?>,
        activity: String,
    ) : this(
        mode = 0,
        value = activity,
        action = action,
        state = state,
        target = sharedPreferences,
        context = executor,
    )

    internal constructor(
        action: AvatarItemData,
        value: String,
        target: ComposeFunction1,
        context: String,
        state: MutableState<Any?>,
    ) : this(
        mode = 1,
        value = value,
        action = action,
        state = state,
        target = target,
        context = context,
    )

    constructor(
        value: NavItem,
        action: ComposeFunction1,
        target: Activity?,
        context: Context,
        state: MutableState<Any?>,
    ) : this(
        mode = 2,
        value = value,
        action = action,
        state = state,
        target = target,
        context = context,
    )

    override fun invoke(): Any {
        val action = this.action
        val state = this.state
        val target = this.target
        val context = this.context
        val value2 = this.value
        when (mode) {
            0 -> {
                val trimmed = (state.value as String).trim()
                // Text that is under two characters after trimming, such as "  A ", puts the
                // message string from value into target and skips the callback. Otherwise the
                // callback gets the trimmed text plus two setters: one writes false into context
                // and the other writes a message into target.
                if (trimmed.length < 2) {
                    (target as MutableState<Any?>).value = value2 as String
                } else {
                    (action as ComposeLambda3).invoke(
                        trimmed,
                        StateSetter(context as MutableState<Any?>, 0),
                        StateSetter(target as MutableState<Any?>, 1),
                    )
                }
            }

            1 -> {
                val value = action as AvatarItemData
                var message: String? = null
                if (value.unlocked) {
                    state.value = null
                    val target = target as ComposeFunction1
                    val context = context as String
                    // The copy keeps tier, unlocked and lockedReason but takes its id from the
                    // context string.
                    val copy = AvatarItemData(
                        id = context,
                        tier = value.tier,
                        unlocked = value.unlocked,
                        lockedReason = value.lockedReason,
                    )
                    target.invoke(copy)
                } else {
                    // A blank requirement falls back to the default message.
                    val requirement = value.lockedReason
                    message = if (requirement != null) {
                        requirement.ifBlank { null }
                    } else {
                        null
                    }
                    state.value = message ?: value2 as String
                }
            }

            else -> {
                if (value2 as NavItem == HomeItem.ITEM) {
                    // A second call within two seconds finishes the activity.
                    val now = System.currentTimeMillis()
                    // The state must already hold a Long, because a null would fail the cast. With
                    // the last press stored at 10000 ms, a press at 11500 gives 1500 < 2000 and
                    // finishes the activity, while a press at 12500 stores the new time and shows
                    // the toast.
                    val lastTime = state.value as Long
                    if (now - lastTime < 2000L) {
                        val activity = target as Activity?
                        activity?.finish()
                    } else {
                        state.value = now
                        Toast.makeText(context as Context, "Pressione novamente para sair.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    (action as ComposeFunction1).invoke(HomeItem.ITEM)
                }
            }
        }
        return Unit
    }
}
