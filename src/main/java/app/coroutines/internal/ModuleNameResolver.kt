/*
 * Resolves a continuation class's Java module name through reflection. It looks up
 * Class.getModule, Module.getDescriptor and ModuleDescriptor.name once and keeps them in a shared
 * cached ModuleInfo. When any lookup throws, the notFound sentinel is cached instead, and later
 * moduleName calls return null without looking again.
 */
package app.coroutines.internal

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

// Looks up the Java module name via reflection; yields null where modules are unavailable
internal object ModuleNameResolver {

    /**
     * Null until the first loadModuleInfo call; after that it holds either the found methods or
     * notFound.
     */
    var cache: ModuleInfo? = null
    val notFound = ModuleInfo(null, null, null)

    fun loadModuleInfo(base: BaseContinuationImpl): ModuleInfo {
        return try {
            val getModuleMethod: Method = Class::class.java.getDeclaredMethod("getModule")

            val moduleClass: Class<*> = base::class.java.classLoader.loadClass("java.lang.Module")
            val getDescriptorMethod: Method = moduleClass.getDeclaredMethod("getDescriptor")

            val moduleDescriptorClass =
                base::class.java.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val nameMethod: Method = moduleDescriptorClass.getDeclaredMethod("name")
            ModuleInfo(getModuleMethod, getDescriptorMethod, nameMethod)
        } catch (t: Exception) {
            notFound
        }.also {
            cache = it
        }
    }

    fun moduleName(base: BaseContinuationImpl): String? {
        val moduleInfo = cache ?: loadModuleInfo(base)
        // The comparison is by identity, so only the sentinel instance returns here, not another
        // ModuleInfo whose fields are all null.
        if (moduleInfo === notFound) {
            return null
        }
        val module = moduleInfo.getModuleMethod?.invoke(base::class.java) ?: return null
        val descriptor = moduleInfo.getDescriptorMethod?.invoke(module) ?: return null
        val name = moduleInfo.nameMethod?.invoke(descriptor)
        return name as? String
    }

    class ModuleInfo(
        val getModuleMethod: Method?, val getDescriptorMethod: Method?,
        val nameMethod: Method?
    )
}
