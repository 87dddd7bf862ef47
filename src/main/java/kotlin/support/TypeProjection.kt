/*
 * A plain KTypeParameter holding its name, variance, reified flag and upper bounds. render writes
 * the variance keyword before the name, so an OUT parameter T gives "out T" and an invariant one
 * gives just "T".
 */
package kotlin.support

import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

public class TypeProjection(
  override val name: String,
  override val variance: KVariance,
  override val isReified: Boolean,
  override val upperBounds: List<KType>
) : KTypeParameter {

  companion object {
    public fun render(m: KTypeParameter): String {
      val sb = StringBuilder()
      when (m.variance) {
        KVariance.INVARIANT -> {
        }

        KVariance.IN -> sb.append("in ")
        KVariance.OUT -> sb.append("out ")
      }
      return sb.append(m.name).toString()
    }
  }
}
