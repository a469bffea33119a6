/*
 * Declares a ten-parameter function type with no invoke member; P1 is covariant.
 */
package app.functions

import kotlin.Function

interface Function10<out P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, out R> :
  Function<R>
