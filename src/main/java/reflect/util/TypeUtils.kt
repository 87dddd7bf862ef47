package reflect.util

import com.squareup.moshi.Types
import java.lang.reflect.Type

object TypeUtils {
    /**
     * Pass-through; all raw-type behavior comes from Moshi's Types.
     */
    fun getRawType(type: Type): Class<*> {
        return Types.getRawType(type)
    }
}
