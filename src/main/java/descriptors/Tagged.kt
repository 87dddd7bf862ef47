/*
 * Extends c_2 with a flag that reports whether the implementer is tagged.
 */
package descriptors

import up.c_2

interface Tagged : c_2 {
    fun isTagged(): Boolean
}
