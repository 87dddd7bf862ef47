/*
 * Shows a dialog with details of the movie now streaming: the player instance's stream info is
 * pushed into a fragment-scoped details view model that the layout binds to. The dialog closes
 * itself when there is no stream info or when the view model's close event fires. Its loading flag
 * follows the activity-wide player view model.
 */
package com.gallavo.torrentplayer.player.movies.info

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding2.SingleItemBindingBase
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel
import dashboard.bindings.observeNonNull
import dashboard.bindings.observeOtherNonNull
import di.FragmentInjector
import javax.inject.Inject
import viewdata.MovieViewData
import viewmodel.factory.MovieDetailsViewModel

class MovieInfoFragment : BaseBindingDialogFragment<SingleItemBindingBase>(
    R.layout.movie_info_fragment
) {

    companion object {
        val TAG: String = MovieInfoFragment::class.java.simpleName
        @JvmStatic
        fun newInstance() = MovieInfoFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access in onViewCreated, so it relies on the factory injected in
     * onAttach; reading it before injection would hit an uninitialized lateinit.
     */
    private val movieInfoViewModel : MovieDetailsViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Activity-scoped, so this is the same instance the player screen updates, and its loading
     * state is shared with it.
     */
    private val playerViewModel : PlayerViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setItem(movieInfoViewModel)
        bindViewModels()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun getBackgroundResId() = R.drawable.round_5c5e65_o80_corners_6

    private fun bindViewModels() {
        with(movieInfoViewModel) {
            val streamInfo: MovieViewData? = PlayerManager.findInstance()?.streamInfo
            // Nothing to show without stream info
            streamInfo ?: return dismiss()
            setMovie(streamInfo)

            this@MovieInfoFragment.observeOtherNonNull(closeEvent) { if (it) dismiss() }

            this@MovieInfoFragment.observeNonNull(playerViewModel.mediaInfoLoading) { isLoading ->
                setLoading(isLoading)
            }

        }
    }
}
