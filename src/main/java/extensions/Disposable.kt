package extensions

import jc.b_2

fun b_2?.disposeQuietly() {
    if (this == null) return
    // c() is reached only for a non-null receiver whose e() returns false.
    if (isNotNull() && !e()) c()
}
