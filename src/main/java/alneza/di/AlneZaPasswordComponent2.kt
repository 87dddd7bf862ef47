/*
 * Declares a component that receives an AlneZaPasswordFragment through ResultCallback, plus a
 * Factory that builds it from an AppComponent, a PreferenceStore and that same fragment.
 */
package alneza.di

import app.component.AppComponent
import app.callbacks2.ResultCallback
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.dashboard.setting.safebox_change_password.AlneZaPasswordFragment

interface AlneZaPasswordComponent2: ResultCallback<AlneZaPasswordFragment> {

    /**
     * All three arguments are supplied by AlneZaPasswordFragmentHelper.inject.
     */
    interface Factory {
        fun create(
            appComponent: AppComponent,
            preferenceStore: PreferenceStore,
            fragment: AlneZaPasswordFragment,
        ): AlneZaPasswordComponent2
    }

}
