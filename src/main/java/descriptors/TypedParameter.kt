/*
 * Pairs a replacement KotlinType with a flag; createValueParameters consumes both.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypedParameter(
    val type: KotlinType,
    val nullable: Boolean
)
