/*
 * Reads the app's settings from Firebase Remote Config. initialize sets a 100-second minimum fetch
 * interval, registers bundled XML defaults and starts fetchAndActivate, with this object as the
 * completion listener, which only logs the outcome. getSetting parses the JSON string under the
 * "setting" key into SettingDTOModel with Moshi.
 */
package settings.remote

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.moshi.Moshi
import com.gallavo.torrentplayer.R
import com.gallavo.torrentplayer.core.setting.data.repository.source.remote.model.SettingDTOModel
import logging.Logger

class RemoteSettingsProvider : SettingLocalSource, OnCompleteListener<Boolean>
{
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    val moshi: Moshi = Moshi.Builder().build()

    companion object Util
    {

    }

    override fun onComplete(task: Task<Boolean>)
    {
        // task.result throws for a failed fetch, so its exception is logged instead.
        Logger.log("onComplete = " + if (task.isSuccessful) task.result else task.exception)
    }

    /**
     * Before a fetch is activated the value comes from the registered defaults. An empty string
     * gives null. A parse failure also gives null, after the raw string and the exception are
     * logged.
     */
    override fun getSetting(): SettingDTOModel?
    {
        val data = remoteConfig.getString("setting")
        return if (data.isNotEmpty())
        {
            try
            {
                // Moshi's fromJson can also return null, for a JSON null literal.
                moshi.adapter(SettingDTOModel::class.java).fromJson(data)
            } catch (e: Exception)
            {
                Logger.log("vit $data")
                Logger.logException(e)
                null
            }
        } else
        {
            null
        }
    }

    override fun initialize()
    {
        // setMinimumFetchIntervalInSeconds reads this as seconds, so fetches less than 100 s apart
        // are answered from the cached values.
        val lastFetch = 100L
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(lastFetch)
                .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.torrent_player_remote_config)
        remoteConfig.fetchAndActivate().addOnCompleteListener(this)
    }
}
