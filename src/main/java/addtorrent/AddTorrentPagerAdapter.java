/*
 * Feeds a two-page pager: position 0 holds the torrent info fragment and position 1 the files
 * fragment, each titled from a string resource. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only
 * the visible page in the resumed state.
 */
package addtorrent;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gallavo.torrentplayer.R;
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentFilesFragment;

public class AddTorrentPagerAdapter extends FragmentPagerAdapter
{
    public Context context;

    public AddTorrentPagerAdapter(Context context, FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.torrent_info);
            case 1:
                return context.getString(R.string.torrent_files);
            default: return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet, so
        // each call builds a fresh instance; positions other than 0 and 1 get a blank Fragment.
        switch (position) {
            case 0:
                return AddTorrentInfoFragment.newInstance();
            case 1:
                return AddTorrentFilesFragment.newInstance();
            default:
                return new Fragment();
        }
    }
}
