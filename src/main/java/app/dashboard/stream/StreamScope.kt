package app.dashboard.stream

import javax.inject.Scope

/**
 * One instance per StreamAddComponent, so the add-stream screen and its pages share the stream
 * repository the component builds.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StreamScope
