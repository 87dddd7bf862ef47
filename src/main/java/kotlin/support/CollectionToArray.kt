/*
 * Copies a collection into an array by walking its iterator rather than trusting its size. Too few
 * elements trim the result, extra elements grow it, and an empty collection returns one shared
 * empty array.
 */
package kotlin.support

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

public fun Collection<*>.toArray(): Array<Any?> {
  val size = this.size
  if (size != 0) {
    val iterator = iterator()
    if (iterator.hasNext()) {
      var result = arrayOfNulls<Any?>(size)
      var i = 0
      while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
          if (!iterator.hasNext()) {
            return result
          }
          // The collection yields more elements than its size reported: grow by half
          var newSize = (i * 3 + 1) ushr 1
          // If i*3+1 overflows, the new size is no larger than i. The capacity is then capped at
          // 2147483645, or the method throws OutOfMemoryError when already at that cap.
          if (newSize <= i) {
            if (i >= 2147483645) {
              throw OutOfMemoryError()
            }
            newSize = 2147483645
          }
          result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
          return result.copyOf(i)
        }
      }
    }
  }
  return EMPTY_ARRAY
}

/**
 * A null array throws. An array large enough for the reported size is filled in place, with a null
 * after the last element; otherwise a new array of its component type is made.
 */
fun Collection<*>.toTypedArray(array: Array<Any?>?): Array<Any?> {
  if (array == null) throw NullPointerException()
  val size = this.size
  if (size == 0) {
    if (array.size > 0) {
      array[0] = null
    }
  } else {
    val iterator = iterator()
    if (iterator.hasNext()) {
      var result: Array<Any?> = if (size <= array.size) {
        array
      } else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
      }
      var i = 0
      while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
          if (!iterator.hasNext()) {
            return result
          }
          // The collection yields more elements than its size reported: grow by half
          var newSize = (i * 3 + 1) ushr 1
          if (newSize <= i) {
            if (i >= 2147483645) {
              throw OutOfMemoryError()
            }
            newSize = 2147483645
          }
          result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
          if (result === array) {
            array[i] = null
            return array
          }
          return result.copyOf(i)
        }
      }
    }
    if (array.size > 0) {
      array[0] = null
    }
  }
  return array
}
