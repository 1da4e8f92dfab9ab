/*
 * Holds stateless helpers with no link between them. Some are integer sums that add a size value
 * returned by an external library for a tag. Others concatenate strings or run Compose PathBuilder
 * command sequences. The rest remember a scope canceller with a Composer, unwrap a binder from a
 * Parcel, or throw NullPointerException with a trimmed stack trace. The only side effects beyond
 * the arguments given are logging, a diagnostic call and reading the clock.
 */
package com.pelranex.watchmoney

import android.os.Bundle
import android.os.Parcel
import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.google.firebase.encoders.FieldDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Intrinsics

/** Small helpers shared by several call sites. */
internal object InteropHelpers {

    /**
     * Adds both sizes to the value zzD returns for the tag; for example, sizes 3 and 5 give 8 plus
     * that value.
     */
    fun sizeWithTag(tag: Int, sizeA: Int, sizeB: Int): Int =
        sizeA + sizeB + com.google.android.gms.internal.ads.zzgxa.zzD(tag)

    /**
     * Multiplies before dividing, so truncation happens once: value 7, num 3, den 2 and offset 1
     * give 21/2+1 = 11. A den of 0 throws ArithmeticException.
     */
    fun scaleAndOffset(value: Int, num: Int, den: Int, offset: Int): Int =
        num * value / den + offset

    /**
     * Stores the new canceller in the composer's current remembered slot, so it must be called
     * where the composition expects a value to be remembered.
     */
    fun rememberCanceller(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

    /**
     * Returns a builder placed at (x, y) with one relative horizontal segment of length dx, still
     * open for more commands.
     */
    fun buildHorizontalPath(x: Float, y: Float, dx: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(x, y)
        builder.horizontalLineToRelative(dx)
        return builder
    }

    /**
     * The second move is relative, so the pen ends at (x+dx, y+dy) and no segment is drawn.
     */
    fun buildMovePath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(x, y)
        builder.moveToRelative(dx, dy)
        return builder
    }

    /**
     * Recycles the parcel after reading from it, so the caller must not use out afterwards.
     */
    fun readWrapperFromParcel(out: Parcel): com.google.android.gms.dynamic.IObjectWrapper {
        val wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(out.readStrongBinder())
        out.recycle()
        return wrapper
    }

    /**
     * Attaches a protobuf tag property to the descriptor builder, then builds the descriptor.
     */
    fun withProtoTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
        builder.withProperty(com.google.firebase.encoders.proto.AtProtobuf.builder().tag(tag).build()).build()

    /**
     * The digits come first: prefix 42 with digits "ab" gives "ab42".
     */
    fun appendIntToString(prefix: Int, digits: String): String =
        StringBuilder(digits).append(prefix).toString()

    fun appendLongToString(message: String, index: Long): String =
        StringBuilder(message).append(index).toString()

    /**
     * The order is middle, prefix, suffix: (7, "a", "b") gives "a7b". The result is returned as a
     * builder so callers can keep appending.
     */
    fun buildStringBuilder(prefix: Int, middle: String, suffix: String): StringBuilder =
        StringBuilder(middle).append(prefix).append(suffix)

    fun concatStrings(a: String, b: String, c: String): StringBuilder =
        StringBuilder(a).append(b).append(c)

    /**
     * Draws the last dash, closes the subpath and returns the builder's accumulated node list.
     */
    fun closePathNodes(builder: PathBuilder, dashWidth: Float): List<PathNode> {
        builder.horizontalLineToRelative(dashWidth)
        builder.close()
        return builder.nodes
    }

    /**
     * Treats 0 as the null marker and throws a NullPointerException whose trace has the Intrinsics
     * frames removed.
     */
    fun requireNonNullFlag(flag: Int) {
        if (flag == 0) {
            val e = NullPointerException()
            Intrinsics.sanitizeStackTrace(e, Intrinsics::class.java.name)
            throw e
        }
    }

    /**
     * Builds a message naming the first caller frame outside this helper, then drops Intrinsics
     * frames from the trace.
     */
    fun throwParamNull(value: Int, name: String) {
        if (value == 0) {
            val stackTrace = Thread.currentThread().stackTrace
            val className = InteropHelpers::class.java.name
            // Skip to the first frame of this helper, then past all of them, to find the caller
            var k = 0
            while (stackTrace[k].className != className) {
                k++
            }
            while (stackTrace[k].className == className) {
                k++
            }
            val element = stackTrace[k]
            // The message names the caller's class and method, then the given parameter name.
            val message = androidx.compose.foundation.text.modifiers.a_2.y(
                "Parameter specified as non-null is null: method ",
                element.className, ".", element.methodName, ", parameter "
            ).append(name).toString()
            val e = NullPointerException(message)
            Intrinsics.sanitizeStackTrace(e, Intrinsics::class.java.name)
            throw e
        }
    }

    /**
     * Passes only for null; any non-null value throws ClassCastException.
     */
    fun checkIsNull(x: Any?) {
        if (x != null) throw ClassCastException()
    }

    /**
     * Sends the prefix followed by the int under the given tag; for example, "count=" and 5 become
     * "count=5".
     */
    fun sendDiagnostic(intArg: Int, prefix: String, tag: String) {
        com.google.android.gms.internal.ads.zzdx.zzf(tag, StringBuilder(prefix).append(intArg).toString())
    }

    /**
     * If s1 equals s2, the second put wins and only right remains under that key.
     */
    fun putTwoEntries(left: Int, targetMap: HashMap<String, Int>, s1: String, right: Int, s2: String) {
        targetMap[s1] = left
        targetMap[s2] = right
    }

    /**
     * Stores the clock's current milliseconds under key, replacing any earlier value.
     */
    fun putCurrentTime(bundle: Bundle, key: String) {
        bundle.putLong(key, com.google.android.gms.ads.internal.zzv.zzC().currentTimeMillis())
    }

    /**
     * Closes the current subpath first, so the horizontal segment begins a new subpath at (x, y).
     */
    fun closeAndMoveTo(path: PathBuilder, x: Float, y: Float, amount: Float) {
        path.close()
        path.moveTo(x, y)
        path.horizontalLineToRelative(amount)
    }

    /**
     * lineTo is absolute and the next two commands are relative: from (x, y) the path goes dy
     * vertically, then dx horizontally.
     */
    fun buildLinePath(result: PathBuilder, x: Float, y: Float, dy: Float, dx: Float) {
        result.lineTo(x, y)
        result.verticalLineToRelative(dy)
        result.horizontalLineToRelative(dx)
    }

    /**
     * The class name is appended directly after the message with no separator, and no stack trace
     * is logged.
     */
    fun logException(throwable: Exception, message: String, tag: String) {
        Log.w(tag, message + throwable.javaClass.simpleName)
    }

    /**
     * Follows the same pattern as sizeWithTag, but the tag value comes from zzjj.zzA.
     */
    fun sumProtoSize(tag: Int, c: Int, ha: Int): Int =
        c + ha + com.google.android.gms.internal.measurement.zzjj.zzA(tag)

    fun sumProtoSizeFour(tag: Int, a1: Int, a2: Int, a3: Int): Int =
        a1 + a2 + a3 + com.google.android.gms.internal.measurement.zzjj.zzA(tag)

    fun buildVerticalPath(x: Float, y: Float, dy: Float): PathBuilder {
        val builder = PathBuilder()
        builder.moveTo(x, y)
        builder.verticalLineToRelative(dy)
        return builder
    }

    /**
     * Draws four relative segments that alternate horizontal and vertical; the path ends at
     * (dx1+dx2, dy1+dy2) from its start.
     */
    fun buildZigzagPath(dest: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        dest.horizontalLineToRelative(dx1)
        dest.verticalLineToRelative(dy1)
        dest.horizontalLineToRelative(dx2)
        dest.verticalLineToRelative(dy2)
    }

    /**
     * Adds three operands to the tag value returned by the shaded protobuf helper.
     */
    fun sumVarintSize(tag: Int, left: Int, dy1: Int, dy2: Int): Int =
        left + dy1 + dy2 + com.google.crypto.tink.shaded.protobuf.m_2.X(tag)
}
