package reflect.util

import java.lang.reflect.Type

object TypeUtils {
    /**
     * Pass-through; all raw-type behavior comes from GenericTypes.
     */
    fun getRawType(type: Type): Class<*> {
        return GenericTypes.getRawType(type)
    }
}
