/*
 * Runs the add-torrent flow. onCreate sets up the toolbar and the two-page pager, starts observing
 * the view model's state, then passes the intent's Uri to decode. Decoding shows the progress bar.
 * Failed shows its message. Added shows a confirmation and closes the screen. The toolbar's Add
 * item calls addTorrent.
 */
package com.gallavo.torrentplayer.dashboard.addtorrent

import addtorrent.AddTorrentPagerAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityMainBinding
import callbacks.Callback
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.R

/**
 * The add-torrent screen: opened with a magnet link or a .torrent file or link (from the stream and
 * search screens, or by another app's ACTION_VIEW), it shows the torrent's info and files on two
 * pages and adds it to the torrent engine from the toolbar's Add action; the torrent then shows on
 * the Download page.
 */
class AddTorrentActivity : AppCompatActivity(), Callback {

    companion object {
        @JvmStatic
        fun start(activity: Activity, uri: Uri) {
            // The Uri travels as the intent's data, which onCreate reads back.
            activity.startActivity(Intent(activity, AddTorrentActivity::class.java).setData(uri))
        }
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: AddTorrentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_torrent)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.add_torrent_title)

        // setupWithViewPager takes the tab titles from the pager adapter.
        binding.viewPager.adapter = AddTorrentPagerAdapter(this, supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        viewModel = ViewModelProvider(this)[AddTorrentViewModel::class.java]
        // The bar is visible only while the state is Decoding; every other state hides it.
        viewModel.state.observe(this) { state ->
            binding.progressBar.setVisible(state == AddTorrentViewModel.State.Decoding)
            when (state) {
                is AddTorrentViewModel.State.Failed ->
                    Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
                is AddTorrentViewModel.State.Added -> {
                    Toast.makeText(this, R.string.add_torrent_added, Toast.LENGTH_SHORT).show()
                    finish()
                }
                else -> {}
            }
        }

        val uri = intent.data
        // With no Uri there is nothing to read, so the screen shows the decode error and closes.
        if (uri == null) {
            Toast.makeText(this, R.string.add_torrent_error_decode, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // After a recreation the same view model already holds a state, so this call returns at
        // once.
        viewModel.decode(uri)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_torrent, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // addTorrent checks the inputs itself; its outcome comes back through state.
            R.id.add_torrent_menu_add -> {
                viewModel.addTorrent()
                true
            }
            // The toolbar's up arrow simply closes the screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
