/*
 * Steps through HashMode constants in declaration order; nextMode stays on the last constant
 * instead of wrapping, and isLastMode detects that end.
 */
package app.auth.identity

import com.lorranix.omegatv.auth.misc.HashMode

fun HashMode.isLastMode(): Boolean {
    return this == HashMode.values().last()
}

fun HashMode.nextMode(): HashMode {
    val nextPosition = ordinal + 1
    return if (nextPosition >= HashMode.values().size) {
        HashMode.values().last()
    } else {
        HashMode.values()[nextPosition]
    }
}
