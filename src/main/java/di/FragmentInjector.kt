/*
 * Fills the movie info fragment's view-model factory directly, with no component involved.
 */
package di

import androidx.lifecycle.ViewModel
import app.core.ViewModelFactory
import com.gallavo.torrentplayer.player.movies.info.MovieInfoFragment
import javax.inject.Provider
import viewmodel.factory.MovieDetailsViewModel

/**
 * Injects the movie details dialog: its view model needs nothing from the object graph, so the
 * factory is built here over that one view model.
 */
object FragmentInjector {
    fun inject(fragment: MovieInfoFragment) {
        // The provider builds a new MovieDetailsViewModel on each call, and the map is keyed by
        // class and holds no other type.
        val providers: Map<Class<out ViewModel>, Provider<ViewModel>> =
            mapOf(MovieDetailsViewModel::class.java to Provider<ViewModel> { MovieDetailsViewModel() })
        fragment.viewModelFactory = ViewModelFactory(providers)
    }
}
