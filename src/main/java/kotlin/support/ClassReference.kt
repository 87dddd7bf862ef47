/*
 * A minimal KDeclarationContainer over a Java class. Two references are equal when they wrap the
 * same class, the hash follows that class, and listing members throws
 * UnsupportedOperationException.
 */
package kotlin.support

import kotlin.reflect.KCallable

class ClassReference(private val jClass: Class<*>, moduleName: String?) : JavaClassHolder {
  override val javaClass: Class<*> get() = jClass

  override val members: Collection<KCallable<*>>
    get() = throw UnsupportedOperationException()

  override fun equals(other: Any?): Boolean {
    return other is ClassReference && this.javaClass == other.javaClass
  }

  override fun hashCode(): Int {
    return javaClass.hashCode()
  }

  override fun toString(): String {
    return "$javaClass (Kotlin reflection is not available)"
  }
}
