package app.functions

import xc.c_2

/**
 * Contravariant input and covariant result, so subtyping follows parameter and return types.
 */
interface Function1<in P1, out R> : c_2<R> {
  operator fun invoke(p1: P1): R
}
