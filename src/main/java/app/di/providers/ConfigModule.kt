/*
 * Exposes the base and setting URLs, both read from VITSecurity.
 */
package app.di.providers

import com.gallavo.security.VITSecurity

object ConfigModule {

    fun getBaseUrl(): String = VITSecurity.baseUrl()

    fun getSettingUrl(): String = VITSecurity.settingUrl()
}
