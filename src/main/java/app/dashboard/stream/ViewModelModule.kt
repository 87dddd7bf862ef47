/*
 * Adds the StreamAddViewModel constructor to the class-keyed map that the screen's
 * ViewModelFactory is built over.
 */
package app.dashboard.stream

import android.app.Application
import androidx.lifecycle.ViewModel
import app.data.playlist.PlaylistRepository
import com.gallavo.torrentplayer.dashboard.stream.addstream.StreamAddViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The add-stream screen's view models, keyed by class for the ViewModelFactory.
 */
@Module
object ViewModelModule {

    @Provides
    @IntoMap
    @ClassKey(StreamAddViewModel::class)
    fun provideStreamAddViewModel(
        repository: PlaylistRepository,
        application: Application,
        dispatcher: CoroutineDispatcher
    ): ViewModel = StreamAddViewModel(repository, application, dispatcher)
}
