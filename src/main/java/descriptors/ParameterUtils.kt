/*
 * Helpers for rebuilding parameters and locating scopes. createValueParameters pairs new types and
 * flags with old parameter descriptors under a new owner. originOf reads an Origin from a
 * parameter's annotations, and findStaticScope walks up the parent classes to a static scope.
 */
package descriptors

import cq.s_2

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.b
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.l
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.p

import tp.c_2
import tp.p0_2

import wq.t_2

fun createValueParameters(
    typedParameters: Collection<TypedParameter>,
    oldParameters: Collection<p0_2>,
    newOwner: a_2
): List<p0_2> {
    // Both sizes are read but never compared.
    typedParameters.size
    oldParameters.size

    // zip stops at the shorter collection, so extra entries on either side are dropped; for
    // example, 3 typed and 2 old parameters yield 2.
    return typedParameters.zip(oldParameters).map { (new, old) ->
        val outType = new.type
        // Filled only when old.g0() is non-null, and then built from the new type rather than
        // copied from the old parameter.
        val varargType = old.g0()?.let { newOwner.l().n().k(outType) }

        ValueParameterDescriptorImpl(
            newOwner,
            null,
            old.f(),
            old.annotations,
            old.getName(),
            outType,
            new.nullable,
            old.Y(),
            old.V(),
            varargType,
            old.s()
        )
    }
}

fun originOf(partial: p0_2): Origin? {
    val tagged = partial.annotations.h(s_2.r)
    val name = (tagged?.b() as? t_2)?.b() as String?

    return when {
        // A found name takes precedence over the second annotation; a parameter matching neither
        // gets null.
        name != null -> StringOrigin(name)
        partial.annotations.s(s_2.s) -> NoOrigin
        else -> null
    }
}

fun findStaticScope(forClass: c_2): LazyJavaStaticClassScope? {
    val parent = forClass.p()
    return if (parent == null) {
        // Recurses up through each parent until one has a LazyJavaStaticClassScope; returns null
        // once p() yields no parent.
        null
    } else {
        (parent.P() as? LazyJavaStaticClassScope) ?: findStaticScope(parent)
    }
}
