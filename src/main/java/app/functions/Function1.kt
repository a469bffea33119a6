/*
 * Declares a one-argument callable type whose invoke serves as the call operator.
 */
package app.functions

import kotlin.Function

interface Function1<in P1, out R> : Function<R> {
  operator fun invoke(p1: P1): R
}
