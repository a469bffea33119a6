package app.functions2

import je.k_2
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.v_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope

class FunctionMemberScope(storageManager: k_2, containingClass: FunctionClassDescriptor) : GivenFunctionsMemberScope(storageManager, containingClass) {
    // One declared function for plain and suspend function classes, none for other kinds
    override fun i(): List<v_2> {
        // The cast relies on the constructor accepting only a FunctionClassDescriptor as
        // containingClass.
        val containingClass = l() as FunctionClassDescriptor
        return when (containingClass.U0()) {
            // The boolean passed to create is true only for the suspend kind.
            FunctionClassKind.Function -> listOf(
                FunctionDescriptorFactory.Factory.create(containingClass, false),
            )
            FunctionClassKind.SuspendFunction -> listOf(
                FunctionDescriptorFactory.Factory.create(containingClass, true),
            )
            else -> emptyList()
        }
    }
}
