/*
 * Resolves this module's 22 data-binding layouts. A layout resource id is turned into a small
 * internal id, then into a generated binding object for an inflated root view, after checking that
 * the view's tag names that same layout. getLayoutId runs the reverse path, from a tag string back
 * to a resource id, through the LayoutLookup table. convertBrIdToString turns a binding-variable
 * id into its name through the BrLookup table. The three static tables are filled once at class
 * load and only read after that, so the tag strings in LayoutLookup and in the switch inside
 * getDataBinder must stay identical.
 */
package com.gallavo.torrentplayer.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding2.SubtitleAddBindingImpl;
import app.binding2.PlaylistPanelBinding;
import app.binding2.TrackSelectionBinding2;
import app.binding2.DateRadioBinding;
import app.binding2.SubtitleSearchPanelBinding;
import app.binding2.DownloadChooserBinding2;
import app.binding2.SeasonEpisodesBinding;
import app.binding2.FileItemBinding;
import app.binding2.StatusBinding;
import app.binding2.TorrentItemBinding;
import app.binding2.MovieInfoContainerBindingImpl;
import app.binding2.MovieInfoHorizontalBindingImpl;
import app.binding2.MovieInfoVerticalBindingImpl;
import app.binding2.PlayerBindingImpl;
import app.binding2.QualityChooserFragmentBinding;
import app.binding2.DateRadioBinding2;
import app.binding2.TorrentBufferingBinding;
import app.binding2.FileListBinding;
import app.binding2.ChooserItemBinding;
import app.binding2.StatsBinding;
import app.binding2.DeepLinkProgressBinding;
import app.binding2.EqualizerBindingImpl;

/**
 * Each layout appears in four places that must agree: an internal constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a LayoutLookup entry. Adding a layout
 * means updating all four, or lookups for it will miss or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 22, and 0 is left out on purpose. SparseIntArray.get
   * returns 0 for an absent key, so getDataBinder reads 0 as "layout not from this module". Giving
   * any layout the id 0 would make it unreachable.
   */
  private static final int LAYOUT_AUDIOEQUALIZERFRAGMENT = 1;

  private static final int LAYOUT_AUDIOTRACKFRAGMENT = 2;

  private static final int LAYOUT_DEEPLINKHANDLEACTIVITY = 3;

  private static final int LAYOUT_DOWNLOADCHOOSERFRAGMENT = 4;

  private static final int LAYOUT_EPISODESFRAGMENT = 5;

  private static final int LAYOUT_EPISODESHORIZONTALITEM = 6;

  private static final int LAYOUT_EPISODESSEASONITEM = 7;

  private static final int LAYOUT_EPISODESVERTICALITEM = 8;

  private static final int LAYOUT_MOVIEINFOFRAGMENT = 9;

  private static final int LAYOUT_MOVIEINFOHORIZONTALLAYOUT = 10;

  private static final int LAYOUT_MOVIEINFOVERTICALLAYOUT = 11;

  private static final int LAYOUT_PLAYERACTIVITY = 12;

  private static final int LAYOUT_QUALITYCHOOSERFRAGMENT = 13;

  private static final int LAYOUT_SUBTITLEADDFRAGMENT = 14;

  private static final int LAYOUT_SUBTITLECHOOSERFRAGMENT = 15;

  private static final int LAYOUT_SUBTITLECHOOSERITEM = 16;

  private static final int LAYOUT_SUBTITLESEARCHFRAGMENT = 17;

  private static final int LAYOUT_SUBTITLESEARCHITEM = 18;

  private static final int LAYOUT_TORRENTBUFFERINGFRAGMENT = 19;

  private static final int LAYOUT_TORRENTCHOOSERFRAGMENT = 20;

  private static final int LAYOUT_TORRENTCHOOSERITEM = 21;

  private static final int LAYOUT_TORRENTINFOFRAGMENT = 22;

  /**
   * Resource ids are large generated ints and cannot serve as case labels here, so they are mapped
   * to the small constants above, which the switch can use. The capacity of 22 matches the number
   * of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each put pairs one R.layout id with its constant. If two resource ids were ever equal, the
    // later put would silently replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_equalizer_fragment, LAYOUT_AUDIOEQUALIZERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_track_fragment, LAYOUT_AUDIOTRACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deep_link_handle_activity, LAYOUT_DEEPLINKHANDLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_chooser_fragment, LAYOUT_DOWNLOADCHOOSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.episodes_fragment, LAYOUT_EPISODESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.episodes_horizontal_item, LAYOUT_EPISODESHORIZONTALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.episodes_season_item, LAYOUT_EPISODESSEASONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.episodes_vertical_item, LAYOUT_EPISODESVERTICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_info_fragment, LAYOUT_MOVIEINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_info_horizontal_layout, LAYOUT_MOVIEINFOHORIZONTALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_info_vertical_layout, LAYOUT_MOVIEINFOVERTICALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_activity, LAYOUT_PLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quality_chooser_fragment, LAYOUT_QUALITYCHOOSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subtitle_add_fragment, LAYOUT_SUBTITLEADDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subtitle_chooser_fragment, LAYOUT_SUBTITLECHOOSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subtitle_chooser_item, LAYOUT_SUBTITLECHOOSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subtitle_search_fragment, LAYOUT_SUBTITLESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subtitle_search_item, LAYOUT_SUBTITLESEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torrent_buffering_fragment, LAYOUT_TORRENTBUFFERINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torrent_chooser_fragment, LAYOUT_TORRENTCHOOSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torrent_chooser_item, LAYOUT_TORRENTCHOOSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.torrent_info_fragment, LAYOUT_TORRENTINFOFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new two-element list, with new mapper instances, on every call. Callers get no
    // shared list and no shared mapper objects from here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.dueeeke.videoplayer.DataBinderMapperImpl());
    result.add(new com.gallavo.torrentplayer.player.data.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id that is not in the table. For example, 8192003 gives
    // "playerViewModel", while 5 gives null.
    return BrLookup.brNamesById.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.player_activity maps to 12 and reaches the player case. A resource id
    // from another module maps to 0, skips the whole block and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every positive value in the table has a matching case below. So once inside this block, the
    // method either returns a binding or throws; it never falls through to the final return.
    if(localizedLayoutId > 0) {
      // The tag on the root view is how the binding confirms that the inflated view really came
      // from the expected layout. A missing tag is treated as a hard error, not as "not mine".
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact string "layout/<name>_0". Any other tag, including one
      // for a different layout, throws IllegalArgumentException with the received value in the
      // message. Because equals is called on the literal, a tag that is not a String fails the
      // comparison and throws rather than causing a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_AUDIOEQUALIZERFRAGMENT: {
          if ("layout/audio_equalizer_fragment_0".equals(tag)) {
            // The view is handed to the constructor as-is, along with the caller's
            // DataBindingComponent, which may be null.
            return new EqualizerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for audio_equalizer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOTRACKFRAGMENT: {
          if ("layout/audio_track_fragment_0".equals(tag)) {
            return new TrackSelectionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for audio_track_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEEPLINKHANDLEACTIVITY: {
          if ("layout/deep_link_handle_activity_0".equals(tag)) {
            return new DeepLinkProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for deep_link_handle_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADCHOOSERFRAGMENT: {
          if ("layout/download_chooser_fragment_0".equals(tag)) {
            return new DownloadChooserBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for download_chooser_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EPISODESFRAGMENT: {
          if ("layout/episodes_fragment_0".equals(tag)) {
            return new SeasonEpisodesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for episodes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EPISODESHORIZONTALITEM: {
          if ("layout/episodes_horizontal_item_0".equals(tag)) {
            return new FileItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for episodes_horizontal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EPISODESSEASONITEM: {
          if ("layout/episodes_season_item_0".equals(tag)) {
            return new StatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for episodes_season_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EPISODESVERTICALITEM: {
          if ("layout/episodes_vertical_item_0".equals(tag)) {
            return new TorrentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for episodes_vertical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIEINFOFRAGMENT: {
          if ("layout/movie_info_fragment_0".equals(tag)) {
            return new MovieInfoContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIEINFOHORIZONTALLAYOUT: {
          if ("layout/movie_info_horizontal_layout_0".equals(tag)) {
            return new MovieInfoHorizontalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_info_horizontal_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIEINFOVERTICALLAYOUT: {
          if ("layout/movie_info_vertical_layout_0".equals(tag)) {
            return new MovieInfoVerticalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for movie_info_vertical_layout is invalid. Received: " + tag);
        }
        // Here the player_activity root with tag "layout/player_activity_0" yields a
        // PlayerBindingImpl. The same layout with any other tag throws.
        case  LAYOUT_PLAYERACTIVITY: {
          if ("layout/player_activity_0".equals(tag)) {
            return new PlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_QUALITYCHOOSERFRAGMENT: {
          if ("layout/quality_chooser_fragment_0".equals(tag)) {
            return new QualityChooserFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quality_chooser_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBTITLEADDFRAGMENT: {
          if ("layout/subtitle_add_fragment_0".equals(tag)) {
            return new SubtitleAddBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subtitle_add_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBTITLECHOOSERFRAGMENT: {
          if ("layout/subtitle_chooser_fragment_0".equals(tag)) {
            return new PlaylistPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subtitle_chooser_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBTITLECHOOSERITEM: {
          if ("layout/subtitle_chooser_item_0".equals(tag)) {
            return new DateRadioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subtitle_chooser_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBTITLESEARCHFRAGMENT: {
          if ("layout/subtitle_search_fragment_0".equals(tag)) {
            return new SubtitleSearchPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subtitle_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBTITLESEARCHITEM: {
          if ("layout/subtitle_search_item_0".equals(tag)) {
            return new DateRadioBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subtitle_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TORRENTBUFFERINGFRAGMENT: {
          if ("layout/torrent_buffering_fragment_0".equals(tag)) {
            return new TorrentBufferingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for torrent_buffering_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TORRENTCHOOSERFRAGMENT: {
          if ("layout/torrent_chooser_fragment_0".equals(tag)) {
            return new FileListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for torrent_chooser_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TORRENTCHOOSERITEM: {
          if ("layout/torrent_chooser_item_0".equals(tag)) {
            return new ChooserItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for torrent_chooser_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TORRENTINFOFRAGMENT: {
          if ("layout/torrent_info_fragment_0".equals(tag)) {
            return new StatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for torrent_info_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper does not handle the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so a caller cannot tell these two cases apart
    // from the result.
    if (tag == null) {
      return 0;
    }
    // The null check guards against unboxing a missing entry. For example,
    // "layout/player_activity_0" gives R.layout.player_activity, while "layout/player_activity_1"
    // is absent and gives 0.
    Integer tmpVal = LayoutLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This early exit for a null or empty array comes before views[0] is read, so such input
    // returns null instead of throwing an index or null-pointer exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same "positive means ours" test as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null. A null tag throws. Any other tag,
      // and any layout not in the table, ends in the return of null below, so this overload never
      // builds a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps each root-view tag string to its layout resource id; getLayoutId is its only reader in
   * this class. The keys must match, character for character, the literals compared in
   * getDataBinder, or a tag found here would then be rejected there.
   */
  public static class LayoutLookup {
    /**
     * The field is public and the map can be changed, but this class only writes to it in the
     * static block below.
     */
    public static final HashMap<String, Integer> layoutIdsByTag;
    static {
      // The capacity of 22 matches the number of tags put below. All keys use the "_0" suffix, the
      // only suffix getDataBinder accepts.
      layoutIdsByTag = new HashMap<String, Integer>(22);
      // The resource ids are fully qualified with this module's R class, so they are the same ids
      // that INTERNAL_LAYOUT_ID_LOOKUP uses as keys.
      layoutIdsByTag.put("layout/audio_equalizer_fragment_0", com.gallavo.torrentplayer.player.R.layout.audio_equalizer_fragment);
      layoutIdsByTag.put("layout/audio_track_fragment_0", com.gallavo.torrentplayer.player.R.layout.audio_track_fragment);
      layoutIdsByTag.put("layout/deep_link_handle_activity_0", com.gallavo.torrentplayer.player.R.layout.deep_link_handle_activity);
      layoutIdsByTag.put("layout/download_chooser_fragment_0", com.gallavo.torrentplayer.player.R.layout.download_chooser_fragment);
      layoutIdsByTag.put("layout/episodes_fragment_0", com.gallavo.torrentplayer.player.R.layout.episodes_fragment);
      layoutIdsByTag.put("layout/episodes_horizontal_item_0", com.gallavo.torrentplayer.player.R.layout.episodes_horizontal_item);
      layoutIdsByTag.put("layout/episodes_season_item_0", com.gallavo.torrentplayer.player.R.layout.episodes_season_item);
      layoutIdsByTag.put("layout/episodes_vertical_item_0", com.gallavo.torrentplayer.player.R.layout.episodes_vertical_item);
      layoutIdsByTag.put("layout/movie_info_fragment_0", com.gallavo.torrentplayer.player.R.layout.movie_info_fragment);
      layoutIdsByTag.put("layout/movie_info_horizontal_layout_0", com.gallavo.torrentplayer.player.R.layout.movie_info_horizontal_layout);
      layoutIdsByTag.put("layout/movie_info_vertical_layout_0", com.gallavo.torrentplayer.player.R.layout.movie_info_vertical_layout);
      layoutIdsByTag.put("layout/player_activity_0", com.gallavo.torrentplayer.player.R.layout.player_activity);
      layoutIdsByTag.put("layout/quality_chooser_fragment_0", com.gallavo.torrentplayer.player.R.layout.quality_chooser_fragment);
      layoutIdsByTag.put("layout/subtitle_add_fragment_0", com.gallavo.torrentplayer.player.R.layout.subtitle_add_fragment);
      layoutIdsByTag.put("layout/subtitle_chooser_fragment_0", com.gallavo.torrentplayer.player.R.layout.subtitle_chooser_fragment);
      layoutIdsByTag.put("layout/subtitle_chooser_item_0", com.gallavo.torrentplayer.player.R.layout.subtitle_chooser_item);
      layoutIdsByTag.put("layout/subtitle_search_fragment_0", com.gallavo.torrentplayer.player.R.layout.subtitle_search_fragment);
      layoutIdsByTag.put("layout/subtitle_search_item_0", com.gallavo.torrentplayer.player.R.layout.subtitle_search_item);
      layoutIdsByTag.put("layout/torrent_buffering_fragment_0", com.gallavo.torrentplayer.player.R.layout.torrent_buffering_fragment);
      layoutIdsByTag.put("layout/torrent_chooser_fragment_0", com.gallavo.torrentplayer.player.R.layout.torrent_chooser_fragment);
      layoutIdsByTag.put("layout/torrent_chooser_item_0", com.gallavo.torrentplayer.player.R.layout.torrent_chooser_item);
      layoutIdsByTag.put("layout/torrent_info_fragment_0", com.gallavo.torrentplayer.player.R.layout.torrent_info_fragment);
    }
  }

  /**
   * Maps binding-variable ids to their names for convertBrIdToString; ids missing from this table
   * give null there.
   */
  public static class BrLookup {
    public static final SparseArray<String> brNamesById;
    static {
      // The capacity of 6 matches the six entries below.
      brNamesById = new SparseArray<String>(6);
      // Id 0 is paired with "_all", apart from the named variables that follow.
      brNamesById.put(0, "_all");
      // The named variables use consecutive ids starting here. Adding one means extending the
      // sequence and the capacity above together.
      brNamesById.put(8192000, "item");
      brNamesById.put(8192001, "listener");
      brNamesById.put(8192002, "norriViaHandleViewModel");
      brNamesById.put(8192003, "playerViewModel");
      brNamesById.put(8192004, "viewModel");
    }
  }
}
