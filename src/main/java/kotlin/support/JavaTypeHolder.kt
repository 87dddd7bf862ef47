/*
 * A Kotlin type that also exposes its backing Java reflection type.
 */
package kotlin.support

import java.lang.reflect.Type
import kotlin.reflect.KType

interface JavaTypeHolder : KType {
  val javaType: Type
}
