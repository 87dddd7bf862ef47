/*
 * Creates view models from a map of providers, taking the first entry whose key is the requested
 * class or a subclass of it.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val factories: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val entry = factories.entries.find { modelClass.isAssignableFrom(it.key) }
        // A class with no matching entry fails here, and errors thrown by the provider are wrapped
        // in RuntimeException.
        val creator = entry?.value ?: throw IllegalArgumentException("Unknown model class $modelClass")
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
