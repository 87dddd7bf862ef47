/*
 * A declaration container that also exposes its backing Java class.
 */
package kotlin.support

import kotlin.reflect.KDeclarationContainer

interface JavaClassHolder : KDeclarationContainer {
  val javaClass: Class<*>
}
