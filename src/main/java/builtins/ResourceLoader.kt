/*
 * Opens a named resource through this class's loader, then the system loader, else null.
 */
package builtins

import java.io.InputStream

class ResourceLoader {
    fun openResource(name: String): InputStream? =
        ResourceLoader::class.java.classLoader?.getResourceAsStream(name)
            ?: ClassLoader.getSystemResourceAsStream(name)
}
