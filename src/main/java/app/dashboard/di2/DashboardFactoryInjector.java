/*
 * Writes the given ViewModel factory into the activity's viewModelFactory field. It must run
 * before the activity reads that field, which keeps its earlier value until then.
 */
package app.dashboard.di2;

import androidx.lifecycle.ViewModelProvider;

import com.gallavo.torrentplayer.dashboard.DashboardActivity;

public final class DashboardFactoryInjector {

    public static void setFactory(DashboardActivity dashboardActivity, ViewModelProvider.Factory factory) {
        dashboardActivity.viewModelFactory = factory;
    }
}
