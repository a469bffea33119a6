package app.annotation

import be.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.load.java.r_2
import kotlin.reflect.jvm.internal.impl.load.java.s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.o_2

object RepeatableAnnotations {

    /**
     * LinkedHashSet keeps the listed order and drops duplicate ids.
     */
    val repeatableAnnotationClassIds: Set<b_2> =
        listOf(s_2.a, s_2.k, s_2.l, s_2.d, s_2.f, s_2.i).mapTo(LinkedHashSet()) {
            b_2.m(
                it
            )
        }

    val repeatableAnnotationId: b_2 = b_2.m(s_2.j)

    // Visits the class annotations and reports whether the one with the id r_2.a() is present.
    fun hasRepeatableAnnotation(klass: o_2): Boolean {
        // Written from inside the visitor; stays false if no annotation matches.
        var result = false
        klass.i(
            object : o_2.c_2 {
                override fun b(
                    classId: b_2,
                    source: s0_2
                ): o_2.a_2? {
                    // Matched by equality, so any number of matching annotations leaves the flag
                    // true.
                    if (classId == r_2.a()) {
                        result = true
                    }
                    return null
                }

                override fun a() {}
            },
            null
        )
        return result
    }
}
