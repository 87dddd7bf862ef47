/*
 * Helpers for Java type parameters. They erase a parameter to the first bound, reached through
 * first upper bounds, whose J0().q() is a c_2. They also choose a projection by type usage and
 * wrap a TypeUsage into a_2 attributes.
 */
package kotlin.reflect.jvm.internal.impl.load.java.lazy.types

import descriptors.TypeParameterDescriptor
import hq.a_2
import hr.i0_2
import hr.p0_2
import hr.r0_2
import hr.r_2
import kotlin.reflect.jvm.internal.impl.load.java.components.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.typeUtil.m
import qq.b_2
import tp.c_2
import types.KotlinType

/**
 * Built once when the file is loaded and returned by getJavaLangClassType.
 */
private val javaLangClassType = b_2("java.lang.Class")
fun getJavaLangClassType() = javaLangClassType

/**
 * Follows only first upper bounds. For T : U and U : B, where B's J0().q() is a c_2, the result is
 * m(B). If the walk returns to stopAt, as with T : U and U : T, defaultValue is returned. A q()
 * that is neither c_2 nor TypeParameterDescriptor throws ClassCastException.
 */
fun TypeParameterDescriptor.getErasedUpperBound(
    potentiallyRecursiveTypeParameter: TypeParameterDescriptor? = null,
    defaultValue: () -> KotlinType = {
        r_2.j("Can't compute erased upper bound of type parameter `$this`")
    }
): KotlinType {
    if (this === potentiallyRecursiveTypeParameter) return defaultValue()

    val upperBound = upperBounds.first()
    if (upperBound.J0().q() is c_2) return m(upperBound)

    val stopAt = potentiallyRecursiveTypeParameter ?: this
    var current = upperBound.J0().q() as TypeParameterDescriptor
    // Follow the chain of type-parameter bounds until a class bound is reached
    while (current != stopAt) {
        val nextUpperBound = current.upperBounds.first()
        if (nextUpperBound.J0().q() is c_2) return m(nextUpperBound)
        current = nextUpperBound.J0().q() as TypeParameterDescriptor
    }
    return defaultValue()
}

/**
 * Only SUPERTYPE usage yields an r0_2 built from i0_2.a; every other usage gets a star projection.
 */
fun createProjection(typeParameter: TypeParameterDescriptor, attr: a_2): p0_2 =
    if (attr.d() == TypeUsage.SUPERTYPE) r0_2(i0_2.a(typeParameter)) else StarProjectionImpl(typeParameter)

fun TypeUsage.createJavaTypeAttributes(
    forAnnotationParameter: Boolean = false,
    upperBoundOfTypeParameter: TypeParameterDescriptor? = null
): a_2 = a_2(
    this,
    isForAnnotationParameter = forAnnotationParameter,
    upperBoundOfTypeParameter = upperBoundOfTypeParameter
)
