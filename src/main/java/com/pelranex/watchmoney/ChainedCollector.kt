/*
 * Serves four collection behaviours from one FlowCollector, chosen by kind, and casts source and
 * sink to whatever each branch needs. Kind 0 tracks the current and previous navigation items.
 * Kinds 1 and 2 end the upstream flow by throwing AbortFlowException owned by this collector. Any
 * other kind turns a positive count into a single START command.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.pelranex.watchmoney

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException

class ChainedCollector(
    private val kind: Int,
    private val source: Any,
    private val sink: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val navItem = screenFromRoute(value as String) ?: return
                val src = source as MutableState<NavItem?>
                val snk = sink as MutableState<NavItem?>
                // Sink takes the old current item before source is replaced, so sink holds the
                // previous screen. Unmatched routes have already returned and change neither
                // state.
                snk.value = src.value
                src.value = navItem
            }
            1 -> {
                // Forwards values while the predicate holds, then aborts the flow
                val src = source as suspend (Any?) -> Boolean
                if (src(value)) {
                    val snk = sink as FlowCollector<Any?>
                    return snk.emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                // Stores the first matching value and aborts the flow
                val src = source as suspend (Any?) -> Boolean
                if (src(value)) {
                    val snk = sink as Ref.ObjectRef<Any?>
                    snk.element = value
                    throw AbortFlowException(this)
                }
            }
            else -> {
                // The BooleanRef latch lets only the first positive count emit START.
                val running = (value as Number).toInt()
                if (running <= 0) return
                val src = source as Ref.BooleanRef
                if (src.element) return
                src.element = true
                val snk = sink as FlowCollector<Any>
                return snk.emit(SharingCommand.START)
            }
        }
    }
}
