package safebox

import javax.inject.Scope

/**
 * Scope of a component built for one My Box page: a scoped binding is made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MyBoxScope
