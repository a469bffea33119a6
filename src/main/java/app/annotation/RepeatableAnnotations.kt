/*
 * Builds a fixed set of class ids from six JVM annotation names, plus a separate id for the
 * Repeatable annotation. It also scans a compiled class's annotations for the container
 * meta-annotation that JvmAbi defines. The scan hands an anonymous visitor to loadClassAnnotations
 * and gathers the answer in a captured local flag.
 */
package app.annotation

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object RepeatableAnnotations {

    /**
     * Each name becomes a top-level ClassId; the LinkedHashSet keeps the listed order and would
     * drop any duplicate.
     */
    val repeatableAnnotationClassIds: Set<ClassId> =
        listOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION
        ).mapTo(LinkedHashSet()) {
            ClassId.topLevel(
                it
            )
        }

    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    // Visits the class annotations and reports whether the one with the id
    // JvmAbi.REPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION is present.
    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        var result = false
        klass.loadClassAnnotations(
            object : KotlinJvmBinaryClass.AnnotationVisitor {
                override fun visitAnnotation(
                    classId: ClassId,
                    source: SourceElement
                ): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                    if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                        result = true
                    }
                    // Returning null skips the annotation's arguments, since only its id matters
                    // here.
                    return null
                }

                override fun visitEnd() {}
            },
            null
        )
        // The flag is read after loadClassAnnotations returns, so it reflects every visit made
        // during that call; it stays false when no id matched.
        return result
    }
}
