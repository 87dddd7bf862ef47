package app.dashboard.setting

import javax.inject.Scope

/**
 * One instance per SettingComponent, that is per injection of a SettingFragment.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingScope
