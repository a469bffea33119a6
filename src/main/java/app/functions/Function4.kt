package app.functions

import xc.c_2

/**
 * Declares no invoke; only the type parameters and their variance are fixed.
 */
interface Function4<in P1, in P2, in P3, in P4, out R> : c_2<R>
