/*
 * Supplies the member scope of synthetic function class descriptors in Kotlin reflection
 * internals. The base GivenFunctionsMemberScope asks computeDeclaredFunctions for the declared
 * members, and this override builds an invoke descriptor whose suspend flag follows the containing
 * class's function kind.
 */
package app.functions2

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class FunctionMemberScope(storageManager: StorageManager, containingClass: FunctionClassDescriptor) : GivenFunctionsMemberScope(storageManager, containingClass) {
    // One declared function for plain and suspend function classes, none for other kinds
    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        // The constructor takes a FunctionClassDescriptor, so this cast holds and gives access to
        // functionKind.
        val containingClass = this.containingClass as FunctionClassDescriptor
        // Any kind other than these two falls through to an empty list.
        return when (containingClass.functionKind) {
            FunctionClassKind.Function -> listOf(
                FunctionInvokeDescriptor.Factory.create(containingClass, false),
            )
            // Same factory with the flag set to true; this flag is the only difference from the
            // plain case.
            FunctionClassKind.SuspendFunction -> listOf(
                FunctionInvokeDescriptor.Factory.create(containingClass, true),
            )
            else -> emptyList()
        }
    }
}
