/*
 * Builds a DECLARATION-kind callable under the given name, copying visibility and other values
 * from the original; its override flag is true exactly when an overridden callable is passed.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.e_2

import tp.c_2
import tp.e0_2

class DeclaredCallable(
    containingDeclaration: c_2,
    original: e_2,
    overridden: e_2?,
    name: e0_2
) : CallableBase(
    containingDeclaration,
    up.e_2.m.b(),
    original.j(),
    original.visibility,
    overridden != null,
    name.name,
    original.s(),
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
