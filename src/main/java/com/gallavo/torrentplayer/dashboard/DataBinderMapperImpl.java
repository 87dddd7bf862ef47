/*
 * Maps the app's data-binding layouts to the binding classes built for them, and maps the tags
 * those layouts put on their root views back to layout ids. A static SparseIntArray turns an
 * Android layout resource id into a private local id from 1 to 60. getDataBinder switches on that
 * local id, checks the root view's tag and constructs the binding class paired with that layout.
 * getLayoutId runs the reverse path, from a tag string through LayoutTagMap to the resource id,
 * and convertBrIdToString looks up a bindable property name in BrIdMap. All tables are filled in
 * static initializers when the class loads and are only read afterwards, so the methods need no
 * particular call order.
 */
package com.gallavo.torrentplayer.dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityMainBindingImpl;
import app.databinding.AddTorrentBinding2;
import app.databinding.PlaybackControlsBindingImpl;
import app.databinding.DashboardFragmentBinding;
import app.databinding.FrameValueBinding;
import app.databinding.FolderItemBinding;
import app.databinding.FolderItemBindingImpl;
import app.databinding.TorrentItemBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.NativeAdBindingImpl;
import app.databinding.FolderItemBinding2;
import app.databinding.FolderItemBindingImpl2;
import app.databinding.ValueTextBinding;
import app.databinding.SearchTorrentItemBindingImpl;
import app.databinding.TorrentItemBinding;
import app.databinding.TorrentItemBinding2;
import app.databinding.DownloadBindingImpl;
import app.databinding.DownloadItemBinding;
import app.databinding.TorrentItemBinding3;
import app.databinding.ProgressItemBinding;
import app.databinding.FavouriteListBindingImpl;
import app.databinding.AddTorrentBindingImpl;
import app.databinding.AddTorrentIncludeBindingImpl;
import app.databinding.HistoryBindingImpl;
import app.databinding.VideoItemBinding2;
import app.databinding.VideoItemBindingImpl;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.WeatherCardBinding;
import app.databinding.RenameDialogBindingImpl;
import app.databinding.HomeRenameBinding;
import app.databinding.TextValueBinding;
import app.databinding.TorrentCardBinding;
import app.databinding.TorrentItemBinding4;
import app.databinding.FileItemBindingImpl;
import app.databinding.MyBoxBindingImpl;
import app.databinding.AlneZaPasswordBindingImpl;
import app.databinding.SafeBoxCreatePasswordBindingImpl;
import app.databinding.SafeBoxBindingImpl;
import app.databinding.SearchBindingImpl;
import app.databinding.SearchMyVideoFragmentBindingImpl;
import app.databinding.TorrentActionsBinding;
import app.databinding.SearchTorrentBindingImpl;
import app.databinding.MenuBinding;
import app.databinding.DownloadGuideBinding;
import app.databinding.PlayerSettingsBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingGeneralBindingImpl;
import app.databinding.SettingPlayerBindingImpl;
import app.databinding.ReaderSettingsBindingImpl;
import app.databinding.SortOptionsBinding;
import app.databinding.StreamAddBindingImpl;
import app.databinding.StreamBinding;
import app.databinding.TorrentOptionsDialogBindingImpl;
import app.databinding.SearchHintBinding;
import app.databinding.LinkItemBindingImpl;
import app.databinding.TitleItemBinding;
import app.databinding.TopbarBinding2;
import app.databinding.VideoFragmentBinding;
import app.databinding.FileInfoBinding;
import app.databinding.VideoOptionBindingImpl;

/**
 * Three tables must agree for a layout to bind: INTERNAL_LAYOUT_ID_LOOKUP, the switch in the
 * single-view getDataBinder, and LayoutTagMap. A layout present in the lookup but missing from the
 * switch would make getDataBinder return null for it. A layout missing from LayoutTagMap would
 * make getLayoutId return 0 for its tag. Adding or removing a layout therefore means touching all
 * three with the same name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, so
   * 0 is kept to mean the resource id is not one of these layouts; getDataBinder tests
   * localizedLayoutId > 0 for exactly that.
   */
  private static final int LAYOUT_ACTIVITYADDTORRENT = 1;

  /**
   * Local ids are consecutive and follow the alphabetical order of the layout file names. The
   * value only has to be unique and positive, since it is used solely as a switch label and as the
   * value stored in the lookup.
   */
  private static final int LAYOUT_ADDTORRENTINFO = 2;

  private static final int LAYOUT_CASTMINICONTROLVIEW = 3;

  private static final int LAYOUT_DASHBOARDACTIVITY = 4;

  private static final int LAYOUT_DASHBOARDADSBANNERITEM = 5;

  private static final int LAYOUT_DASHBOARDFOLDERGRIDITEM = 6;

  private static final int LAYOUT_DASHBOARDFOLDERLISTITEM = 7;

  private static final int LAYOUT_DASHBOARDLATESTVIDEOITEM = 8;

  private static final int LAYOUT_DASHBOARDLATESTVIDEOSITEM = 9;

  private static final int LAYOUT_DASHBOARDNATIVEADITEM = 10;

  private static final int LAYOUT_DASHBOARDPINNEDFOLDERGRIDITEM = 11;

  private static final int LAYOUT_DASHBOARDPINNEDFOLDERLISTITEM = 12;

  private static final int LAYOUT_DASHBOARDTITLEITEM = 13;

  private static final int LAYOUT_DASHBOARDTORRENTINFOITEM = 14;

  private static final int LAYOUT_DASHBOARDVIDEOGRIDITEM = 15;

  private static final int LAYOUT_DASHBOARDVIDEOLISTITEM = 16;

  private static final int LAYOUT_DOWNLOADFRAGMENT = 17;

  private static final int LAYOUT_DOWNLOADITEM = 18;

  private static final int LAYOUT_DOWNLOADTORRENTINFOITEM = 19;

  private static final int LAYOUT_DOWNLOADTORRENTITEM = 20;

  private static final int LAYOUT_FAVOURITEFRAGMENT = 21;

  private static final int LAYOUT_FRAGMENTADDTORRENTFILES = 22;

  private static final int LAYOUT_FRAGMENTADDTORRENTINFO = 23;

  private static final int LAYOUT_HISTORYFRAGMENT = 24;

  private static final int LAYOUT_HOMEFOLDERGRIDITEM = 25;

  private static final int LAYOUT_HOMEFOLDERLISTITEM = 26;

  private static final int LAYOUT_HOMEFRAGMENT = 27;

  private static final int LAYOUT_HOMEINFOFRAGMENT = 28;

  private static final int LAYOUT_HOMENEWFOLDERFRAGMENT = 29;

  private static final int LAYOUT_HOMERENAMEFRAGMENT = 30;

  private static final int LAYOUT_HOMETITLEITEM = 31;

  private static final int LAYOUT_HOMEVIDEOGRIDITEM = 32;

  private static final int LAYOUT_HOMEVIDEOLISTITEM = 33;

  private static final int LAYOUT_ITEMTORRENTDOWNLOADABLEFILE = 34;

  private static final int LAYOUT_MYBOXFRAGMENT = 35;

  private static final int LAYOUT_SAFEBOXCHANGEPASSWORDFRAGMENT = 36;

  private static final int LAYOUT_SAFEBOXCREATEPASSWORDFRAGMENT = 37;

  private static final int LAYOUT_SAFEBOXFRAGMENT = 38;

  private static final int LAYOUT_SEARCHFRAGMENT = 39;

  private static final int LAYOUT_SEARCHMYVIDEOFRAGMENT = 40;

  private static final int LAYOUT_SEARCHTORRENTBOTTOMSHEETFRAGMENT = 41;

  private static final int LAYOUT_SEARCHTORRENTFRAGMENT = 42;

  private static final int LAYOUT_SELECTEDOPTIONVIEW = 43;

  private static final int LAYOUT_SETTINGCASTFRAGMENT = 44;

  private static final int LAYOUT_SETTINGCONTROLSFRAGMENT = 45;

  private static final int LAYOUT_SETTINGFRAGMENT = 46;

  private static final int LAYOUT_SETTINGGENERALFRAGMENT = 47;

  private static final int LAYOUT_SETTINGPLAYERFRAGMENT = 48;

  private static final int LAYOUT_SETTINGSUBTITLEFRAGMENT = 49;

  private static final int LAYOUT_SORTFRAGMENT = 50;

  private static final int LAYOUT_STREAMADDFRAGMENT = 51;

  private static final int LAYOUT_STREAMFRAGMENT = 52;

  private static final int LAYOUT_STREAMFROMLOCALFRAGMENT = 53;

  private static final int LAYOUT_STREAMFROMURLFRAGMENT = 54;

  private static final int LAYOUT_STREAMITEM = 55;

  private static final int LAYOUT_TOOLBARVIEW = 56;

  private static final int LAYOUT_TOPBARVIEW = 57;

  private static final int LAYOUT_VIDEOFRAGMENT = 58;

  private static final int LAYOUT_VIDEOINFOFRAGMENT = 59;

  /**
   * 60 is the highest local id and equals the number of layouts, which is why
   * INTERNAL_LAYOUT_ID_LOOKUP and LayoutTagMap are both created with capacity 60; a new layout
   * would take 61 and need its own case in the switch.
   */
  private static final int LAYOUT_VIDEOOPTIONFRAGMENT = 60;

  /**
   * Keyed by the real layout resource id from R.layout and valued by the local id above;
   * SparseIntArray stores plain ints without boxing, and an initial capacity of 60 holds all
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Runs once when the class is first loaded, before any method can read the table. For example,
    // R.layout.home_fragment is stored with value 27, so getDataBinder later resolves that
    // resource id to case LAYOUT_HOMEFRAGMENT.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_torrent, LAYOUT_ACTIVITYADDTORRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_torrent_info, LAYOUT_ADDTORRENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cast_mini_control_view, LAYOUT_CASTMINICONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_activity, LAYOUT_DASHBOARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_ads_banner_item, LAYOUT_DASHBOARDADSBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_folder_grid_item, LAYOUT_DASHBOARDFOLDERGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_folder_list_item, LAYOUT_DASHBOARDFOLDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_latest_video_item, LAYOUT_DASHBOARDLATESTVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_latest_videos_item, LAYOUT_DASHBOARDLATESTVIDEOSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_native_ad_item, LAYOUT_DASHBOARDNATIVEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_pinned_folder_grid_item, LAYOUT_DASHBOARDPINNEDFOLDERGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_pinned_folder_list_item, LAYOUT_DASHBOARDPINNEDFOLDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_title_item, LAYOUT_DASHBOARDTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_torrent_info_item, LAYOUT_DASHBOARDTORRENTINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_video_grid_item, LAYOUT_DASHBOARDVIDEOGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_video_list_item, LAYOUT_DASHBOARDVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_fragment, LAYOUT_DOWNLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item, LAYOUT_DOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_torrent_info_item, LAYOUT_DOWNLOADTORRENTINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_torrent_item, LAYOUT_DOWNLOADTORRENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favourite_fragment, LAYOUT_FAVOURITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_torrent_files, LAYOUT_FRAGMENTADDTORRENTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_torrent_info, LAYOUT_FRAGMENTADDTORRENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_fragment, LAYOUT_HISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_folder_grid_item, LAYOUT_HOMEFOLDERGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_folder_list_item, LAYOUT_HOMEFOLDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_info_fragment, LAYOUT_HOMEINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_new_folder_fragment, LAYOUT_HOMENEWFOLDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_rename_fragment, LAYOUT_HOMERENAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_title_item, LAYOUT_HOMETITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_video_grid_item, LAYOUT_HOMEVIDEOGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_video_list_item, LAYOUT_HOMEVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_torrent_downloadable_file, LAYOUT_ITEMTORRENTDOWNLOADABLEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_box_fragment, LAYOUT_MYBOXFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_box_change_password_fragment, LAYOUT_SAFEBOXCHANGEPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_box_create_password_fragment, LAYOUT_SAFEBOXCREATEPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.safe_box_fragment, LAYOUT_SAFEBOXFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_my_video_fragment, LAYOUT_SEARCHMYVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_torrent_bottom_sheet_fragment, LAYOUT_SEARCHTORRENTBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_torrent_fragment, LAYOUT_SEARCHTORRENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selected_option_view, LAYOUT_SELECTEDOPTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_cast_fragment, LAYOUT_SETTINGCASTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_controls_fragment, LAYOUT_SETTINGCONTROLSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_fragment, LAYOUT_SETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_general_fragment, LAYOUT_SETTINGGENERALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_player_fragment, LAYOUT_SETTINGPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_subtitle_fragment, LAYOUT_SETTINGSUBTITLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_fragment, LAYOUT_SORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_add_fragment, LAYOUT_STREAMADDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_fragment, LAYOUT_STREAMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_from_local_fragment, LAYOUT_STREAMFROMLOCALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_from_url_fragment, LAYOUT_STREAMFROMURLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_item, LAYOUT_STREAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_view, LAYOUT_TOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topbar_view, LAYOUT_TOPBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_fragment, LAYOUT_VIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_info_fragment, LAYOUT_VIDEOINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_option_fragment, LAYOUT_VIDEOOPTIONFRAGMENT);
  }

  /**
   * Builds the binding for a single root view. The resource id is first narrowed to a local id,
   * and an id not registered here yields null. For a registered id, the view's tag must equal the
   * exact string for that layout, and otherwise the call throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so any layout id not put in the static block
    // ends up as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guarding on > 0 skips the tag checks entirely for unknown layouts: such a call returns null
    // at the end even when the view has no tag.
    if(localizedLayoutId > 0) {
      // Each case compares the tag by calling equals on the string literal, so a tag of another
      // type, such as an Integer, never matches and leads to the IllegalArgumentException rather
      // than a ClassCastException.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException before the switch, which keeps it
      // apart from a tag that is present but wrong, which each case reports as
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDTORRENT: {
          if ("layout/activity_add_torrent_0".equals(tag)) {
            // activity_add_torrent is paired with ActivityMainBindingImpl; the pairing exists only
            // in this case, so renaming either the layout or the class means editing it here.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_torrent is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTORRENTINFO: {
          if ("layout/add_torrent_info_0".equals(tag)) {
            return new AddTorrentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for add_torrent_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CASTMINICONTROLVIEW: {
          if ("layout/cast_mini_control_view_0".equals(tag)) {
            return new PlaybackControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cast_mini_control_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDACTIVITY: {
          if ("layout/dashboard_activity_0".equals(tag)) {
            return new DashboardFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDADSBANNERITEM: {
          if ("layout/dashboard_ads_banner_item_0".equals(tag)) {
            return new FrameValueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_ads_banner_item is invalid. Received: " + tag);
        }
        // The grid and list variants of the dashboard folder item get different binding classes,
        // FolderItemBinding and FolderItemBindingImpl, and their pinned counterparts below use
        // FolderItemBinding2 and FolderItemBindingImpl2; a caller must cast the returned
        // ViewDataBinding to the class chosen for the layout it inflated.
        case  LAYOUT_DASHBOARDFOLDERGRIDITEM: {
          if ("layout/dashboard_folder_grid_item_0".equals(tag)) {
            return new FolderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_folder_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDFOLDERLISTITEM: {
          if ("layout/dashboard_folder_list_item_0".equals(tag)) {
            return new FolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_folder_list_item is invalid. Received: " + tag);
        }
        // dashboard_latest_video_item and dashboard_latest_videos_item differ only by the s in
        // videos and map to TorrentItemBindingImpl and RecyclerBindingImpl; passing one layout's
        // id with a view carrying the other's tag fails the exact tag test and throws.
        case  LAYOUT_DASHBOARDLATESTVIDEOITEM: {
          if ("layout/dashboard_latest_video_item_0".equals(tag)) {
            return new TorrentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_latest_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDLATESTVIDEOSITEM: {
          if ("layout/dashboard_latest_videos_item_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_latest_videos_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDNATIVEADITEM: {
          if ("layout/dashboard_native_ad_item_0".equals(tag)) {
            return new NativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_native_ad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDPINNEDFOLDERGRIDITEM: {
          if ("layout/dashboard_pinned_folder_grid_item_0".equals(tag)) {
            return new FolderItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_pinned_folder_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDPINNEDFOLDERLISTITEM: {
          if ("layout/dashboard_pinned_folder_list_item_0".equals(tag)) {
            return new FolderItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_pinned_folder_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTITLEITEM: {
          if ("layout/dashboard_title_item_0".equals(tag)) {
            return new ValueTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTORRENTINFOITEM: {
          if ("layout/dashboard_torrent_info_item_0".equals(tag)) {
            return new SearchTorrentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_torrent_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDVIDEOGRIDITEM: {
          if ("layout/dashboard_video_grid_item_0".equals(tag)) {
            return new TorrentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_video_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDVIDEOLISTITEM: {
          if ("layout/dashboard_video_list_item_0".equals(tag)) {
            return new TorrentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_video_list_item is invalid. Received: " + tag);
        }
        // download_fragment, download_item, download_torrent_info_item and download_torrent_item
        // bind to DownloadBindingImpl, DownloadItemBinding, TorrentItemBinding3 and
        // ProgressItemBinding; the last two names differ only by the info part, and the exact tag
        // test rejects a view passed with the other's id.
        case  LAYOUT_DOWNLOADFRAGMENT: {
          if ("layout/download_fragment_0".equals(tag)) {
            return new DownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADITEM: {
          if ("layout/download_item_0".equals(tag)) {
            return new DownloadItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for download_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADTORRENTINFOITEM: {
          if ("layout/download_torrent_info_item_0".equals(tag)) {
            return new TorrentItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for download_torrent_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADTORRENTITEM: {
          if ("layout/download_torrent_item_0".equals(tag)) {
            return new ProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for download_torrent_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVOURITEFRAGMENT: {
          if ("layout/favourite_fragment_0".equals(tag)) {
            return new FavouriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favourite_fragment is invalid. Received: " + tag);
        }
        // fragment_add_torrent_files and fragment_add_torrent_info bind to AddTorrentBindingImpl
        // and AddTorrentIncludeBindingImpl. Their names overlap with activity_add_torrent and
        // add_torrent_info above, but each tag literal differs, so each case accepts only views
        // carrying its own layout's tag.
        case  LAYOUT_FRAGMENTADDTORRENTFILES: {
          if ("layout/fragment_add_torrent_files_0".equals(tag)) {
            return new AddTorrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_torrent_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDTORRENTINFO: {
          if ("layout/fragment_add_torrent_info_0".equals(tag)) {
            return new AddTorrentIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_torrent_info is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYFRAGMENT: {
          if ("layout/history_fragment_0".equals(tag)) {
            return new HistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_fragment is invalid. Received: " + tag);
        }
        // The home folder grid and list items bind through VideoItemBinding2 and
        // VideoItemBindingImpl respectively.
        case  LAYOUT_HOMEFOLDERGRIDITEM: {
          if ("layout/home_folder_grid_item_0".equals(tag)) {
            return new VideoItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_folder_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFOLDERLISTITEM: {
          if ("layout/home_folder_list_item_0".equals(tag)) {
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_folder_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEINFOFRAGMENT: {
          if ("layout/home_info_fragment_0".equals(tag)) {
            return new WeatherCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENEWFOLDERFRAGMENT: {
          if ("layout/home_new_folder_fragment_0".equals(tag)) {
            return new RenameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_new_folder_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERENAMEFRAGMENT: {
          if ("layout/home_rename_fragment_0".equals(tag)) {
            return new HomeRenameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_rename_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETITLEITEM: {
          if ("layout/home_title_item_0".equals(tag)) {
            return new TextValueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIDEOGRIDITEM: {
          if ("layout/home_video_grid_item_0".equals(tag)) {
            return new TorrentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_video_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIDEOLISTITEM: {
          if ("layout/home_video_list_item_0".equals(tag)) {
            return new TorrentItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for home_video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTORRENTDOWNLOADABLEFILE: {
          if ("layout/item_torrent_downloadable_file_0".equals(tag)) {
            return new FileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_torrent_downloadable_file is invalid. Received: " + tag);
        }
        case  LAYOUT_MYBOXFRAGMENT: {
          if ("layout/my_box_fragment_0".equals(tag)) {
            return new MyBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_box_fragment is invalid. Received: " + tag);
        }
        // Each of the three safe-box layouts has its own binding, with AlneZaPasswordBindingImpl
        // for the change-password layout. The component argument is handed to the constructor
        // unchanged, so whatever the caller passed, null included, reaches the binding as is.
        case  LAYOUT_SAFEBOXCHANGEPASSWORDFRAGMENT: {
          if ("layout/safe_box_change_password_fragment_0".equals(tag)) {
            return new AlneZaPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for safe_box_change_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SAFEBOXCREATEPASSWORDFRAGMENT: {
          if ("layout/safe_box_create_password_fragment_0".equals(tag)) {
            return new SafeBoxCreatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for safe_box_create_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SAFEBOXFRAGMENT: {
          if ("layout/safe_box_fragment_0".equals(tag)) {
            return new SafeBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for safe_box_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFRAGMENT: {
          if ("layout/search_fragment_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHMYVIDEOFRAGMENT: {
          if ("layout/search_my_video_fragment_0".equals(tag)) {
            return new SearchMyVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_my_video_fragment is invalid. Received: " + tag);
        }
        // The bottom-sheet and full torrent search layouts have distinct ids and distinct tags, so
        // each check accepts only a view carrying its own tag.
        case  LAYOUT_SEARCHTORRENTBOTTOMSHEETFRAGMENT: {
          if ("layout/search_torrent_bottom_sheet_fragment_0".equals(tag)) {
            return new TorrentActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_torrent_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTORRENTFRAGMENT: {
          if ("layout/search_torrent_fragment_0".equals(tag)) {
            return new SearchTorrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_torrent_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTEDOPTIONVIEW: {
          if ("layout/selected_option_view_0".equals(tag)) {
            return new MenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for selected_option_view is invalid. Received: " + tag);
        }
        // Six settings layouts have cases from here on, setting_cast_fragment through
        // setting_subtitle_fragment, and each is bound by a different class.
        case  LAYOUT_SETTINGCASTFRAGMENT: {
          if ("layout/setting_cast_fragment_0".equals(tag)) {
            return new DownloadGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_cast_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGCONTROLSFRAGMENT: {
          if ("layout/setting_controls_fragment_0".equals(tag)) {
            return new PlayerSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_controls_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGFRAGMENT: {
          if ("layout/setting_fragment_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGGENERALFRAGMENT: {
          if ("layout/setting_general_fragment_0".equals(tag)) {
            return new SettingGeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_general_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGPLAYERFRAGMENT: {
          if ("layout/setting_player_fragment_0".equals(tag)) {
            return new SettingPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_player_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSUBTITLEFRAGMENT: {
          if ("layout/setting_subtitle_fragment_0".equals(tag)) {
            return new ReaderSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_subtitle_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SORTFRAGMENT: {
          if ("layout/sort_fragment_0".equals(tag)) {
            return new SortOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_fragment is invalid. Received: " + tag);
        }
        // stream_add_fragment, stream_fragment, stream_from_local_fragment and
        // stream_from_url_fragment follow, then stream_item, each constructing its own binding
        // class from the same two arguments.
        case  LAYOUT_STREAMADDFRAGMENT: {
          if ("layout/stream_add_fragment_0".equals(tag)) {
            return new StreamAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_add_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMFRAGMENT: {
          if ("layout/stream_fragment_0".equals(tag)) {
            return new StreamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMFROMLOCALFRAGMENT: {
          if ("layout/stream_from_local_fragment_0".equals(tag)) {
            return new TorrentOptionsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_from_local_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMFROMURLFRAGMENT: {
          if ("layout/stream_from_url_fragment_0".equals(tag)) {
            return new SearchHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_from_url_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMITEM: {
          if ("layout/stream_item_0".equals(tag)) {
            return new LinkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_item is invalid. Received: " + tag);
        }
        // toolbar_view and topbar_view are separate layouts with local ids 56 and 57 and bind to
        // TitleItemBinding and TopbarBinding2.
        case  LAYOUT_TOOLBARVIEW: {
          if ("layout/toolbar_view_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBARVIEW: {
          if ("layout/topbar_view_0".equals(tag)) {
            return new TopbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for topbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOFRAGMENT: {
          if ("layout/video_fragment_0".equals(tag)) {
            return new VideoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOINFOFRAGMENT: {
          if ("layout/video_info_fragment_0".equals(tag)) {
            return new FileInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for video_info_fragment is invalid. Received: " + tag);
        }
        // The switch has no default case. The lookup only yields ids 1 to 60 and each has a case,
        // so a positive local id returns or throws inside the switch, and control reaches the
        // final return only for unknown layouts.
        case  LAYOUT_VIDEOOPTIONFRAGMENT: {
          if ("layout/video_option_fragment_0".equals(tag)) {
            return new VideoOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_option_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null signals that this
    // mapper has no binding for that layout.
    return null;
  }

  /**
   * Variant that receives several root views. It returns null for a null or empty array, checks
   * the first view's tag only when the layout is registered here, and otherwise returns null as
   * well. It has no switch, so no registered layout is built from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local lookup as the single-view method, giving 0 for unknown layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag fails the same way as in the single-view
      // method; with a tag present the call goes on to return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the layout resource id through LayoutTagMap. For
   * example, "layout/home_fragment_0" returns R.layout.home_fragment, and that id passed to
   * getDataBinder with a view carrying the same tag produces a HomeFragmentBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0, the same not-found value the local lookup uses.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and get returns null for any tag that is not an exact key,
    // such as "home_fragment" without its prefix and suffix.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unboxing a null would throw NullPointerException, so the null test comes before the int is
    // returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name through BrIdMap; an id with no entry returns null,
   * because SparseArray.get returns null when the key is missing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdMap.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * No other mappers are listed as dependencies. A new empty list is created on each call, so a
   * caller that adds to it does not change what later calls return.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Names for the bindable property ids. 0 is "_all" and 1 is "detailError"; the remaining fifteen
   * ids are consecutive from 8257536 to 8257550 and follow the alphabetical order of their names.
   */
  public static class BrIdMap {
    /**
     * Capacity 17 equals the number of entries put below. SparseArray keeps its keys sorted and
     * finds them by binary search, so the large ids take no more space than small ones.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<String>(17);
    
    static {
      // Id 0 is the data binding library's wildcard property, whose change notification tells a
      // binding that all of its properties changed.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "detailError");
      // Lookups are by exact id: convertBrIdToString(8257542) yields "item", while
      // convertBrIdToString(8257551) yields null because no entry was put for it.
      brIdToName.put(8257536, "dirName");
      brIdToName.put(8257537, "glideRequests");
      brIdToName.put(8257538, "grid");
      brIdToName.put(8257539, "homeViewModel");
      brIdToName.put(8257540, "ignoreFreeSpace");
      brIdToName.put(8257541, "interactor");
      brIdToName.put(8257542, "item");
      brIdToName.put(8257543, "listener");
      brIdToName.put(8257544, "name");
      brIdToName.put(8257545, "position");
      brIdToName.put(8257546, "sequentialDownload");
      brIdToName.put(8257547, "startAfterAdd");
      brIdToName.put(8257548, "storageFreeSpace");
      brIdToName.put(8257549, "type");
      brIdToName.put(8257550, "viewModel");
    }
  }
  /**
   * Inverse of the tag check in getDataBinder: each key is the exact tag string one case there
   * accepts, and each value is the resource id that reaches that case through
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class LayoutTagMap {
    /**
     * At the default 0.75 load factor, an initial capacity of 60 becomes a table of 64 with a
     * resize threshold of 48, so the map resizes once while the 60 puts below run; this costs only
     * load time and does not change lookups.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(60);
    
    static {
      // Keys take the form "layout/" + file name + "_0". A key that differed by one character from
      // the literal in the matching getDataBinder case would make getLayoutId and getDataBinder
      // disagree about the same view.
      tagToLayoutId.put("layout/activity_add_torrent_0", R.layout.activity_add_torrent);
      tagToLayoutId.put("layout/add_torrent_info_0", R.layout.add_torrent_info);
      tagToLayoutId.put("layout/cast_mini_control_view_0", R.layout.cast_mini_control_view);
      tagToLayoutId.put("layout/dashboard_activity_0", R.layout.dashboard_activity);
      tagToLayoutId.put("layout/dashboard_ads_banner_item_0", R.layout.dashboard_ads_banner_item);
      tagToLayoutId.put("layout/dashboard_folder_grid_item_0", R.layout.dashboard_folder_grid_item);
      tagToLayoutId.put("layout/dashboard_folder_list_item_0", R.layout.dashboard_folder_list_item);
      tagToLayoutId.put("layout/dashboard_latest_video_item_0", R.layout.dashboard_latest_video_item);
      tagToLayoutId.put("layout/dashboard_latest_videos_item_0", R.layout.dashboard_latest_videos_item);
      tagToLayoutId.put("layout/dashboard_native_ad_item_0", R.layout.dashboard_native_ad_item);
      tagToLayoutId.put("layout/dashboard_pinned_folder_grid_item_0", R.layout.dashboard_pinned_folder_grid_item);
      tagToLayoutId.put("layout/dashboard_pinned_folder_list_item_0", R.layout.dashboard_pinned_folder_list_item);
      tagToLayoutId.put("layout/dashboard_title_item_0", R.layout.dashboard_title_item);
      tagToLayoutId.put("layout/dashboard_torrent_info_item_0", R.layout.dashboard_torrent_info_item);
      tagToLayoutId.put("layout/dashboard_video_grid_item_0", R.layout.dashboard_video_grid_item);
      tagToLayoutId.put("layout/dashboard_video_list_item_0", R.layout.dashboard_video_list_item);
      tagToLayoutId.put("layout/download_fragment_0", R.layout.download_fragment);
      tagToLayoutId.put("layout/download_item_0", R.layout.download_item);
      tagToLayoutId.put("layout/download_torrent_info_item_0", R.layout.download_torrent_info_item);
      tagToLayoutId.put("layout/download_torrent_item_0", R.layout.download_torrent_item);
      tagToLayoutId.put("layout/favourite_fragment_0", R.layout.favourite_fragment);
      tagToLayoutId.put("layout/fragment_add_torrent_files_0", R.layout.fragment_add_torrent_files);
      tagToLayoutId.put("layout/fragment_add_torrent_info_0", R.layout.fragment_add_torrent_info);
      tagToLayoutId.put("layout/history_fragment_0", R.layout.history_fragment);
      tagToLayoutId.put("layout/home_folder_grid_item_0", R.layout.home_folder_grid_item);
      tagToLayoutId.put("layout/home_folder_list_item_0", R.layout.home_folder_list_item);
      tagToLayoutId.put("layout/home_fragment_0", R.layout.home_fragment);
      tagToLayoutId.put("layout/home_info_fragment_0", R.layout.home_info_fragment);
      tagToLayoutId.put("layout/home_new_folder_fragment_0", R.layout.home_new_folder_fragment);
      tagToLayoutId.put("layout/home_rename_fragment_0", R.layout.home_rename_fragment);
      tagToLayoutId.put("layout/home_title_item_0", R.layout.home_title_item);
      tagToLayoutId.put("layout/home_video_grid_item_0", R.layout.home_video_grid_item);
      tagToLayoutId.put("layout/home_video_list_item_0", R.layout.home_video_list_item);
      tagToLayoutId.put("layout/item_torrent_downloadable_file_0", R.layout.item_torrent_downloadable_file);
      tagToLayoutId.put("layout/my_box_fragment_0", R.layout.my_box_fragment);
      tagToLayoutId.put("layout/safe_box_change_password_fragment_0", R.layout.safe_box_change_password_fragment);
      tagToLayoutId.put("layout/safe_box_create_password_fragment_0", R.layout.safe_box_create_password_fragment);
      tagToLayoutId.put("layout/safe_box_fragment_0", R.layout.safe_box_fragment);
      tagToLayoutId.put("layout/search_fragment_0", R.layout.search_fragment);
      tagToLayoutId.put("layout/search_my_video_fragment_0", R.layout.search_my_video_fragment);
      tagToLayoutId.put("layout/search_torrent_bottom_sheet_fragment_0", R.layout.search_torrent_bottom_sheet_fragment);
      tagToLayoutId.put("layout/search_torrent_fragment_0", R.layout.search_torrent_fragment);
      tagToLayoutId.put("layout/selected_option_view_0", R.layout.selected_option_view);
      tagToLayoutId.put("layout/setting_cast_fragment_0", R.layout.setting_cast_fragment);
      tagToLayoutId.put("layout/setting_controls_fragment_0", R.layout.setting_controls_fragment);
      tagToLayoutId.put("layout/setting_fragment_0", R.layout.setting_fragment);
      tagToLayoutId.put("layout/setting_general_fragment_0", R.layout.setting_general_fragment);
      tagToLayoutId.put("layout/setting_player_fragment_0", R.layout.setting_player_fragment);
      tagToLayoutId.put("layout/setting_subtitle_fragment_0", R.layout.setting_subtitle_fragment);
      tagToLayoutId.put("layout/sort_fragment_0", R.layout.sort_fragment);
      tagToLayoutId.put("layout/stream_add_fragment_0", R.layout.stream_add_fragment);
      tagToLayoutId.put("layout/stream_fragment_0", R.layout.stream_fragment);
      tagToLayoutId.put("layout/stream_from_local_fragment_0", R.layout.stream_from_local_fragment);
      tagToLayoutId.put("layout/stream_from_url_fragment_0", R.layout.stream_from_url_fragment);
      tagToLayoutId.put("layout/stream_item_0", R.layout.stream_item);
      tagToLayoutId.put("layout/toolbar_view_0", R.layout.toolbar_view);
      tagToLayoutId.put("layout/topbar_view_0", R.layout.topbar_view);
      tagToLayoutId.put("layout/video_fragment_0", R.layout.video_fragment);
      tagToLayoutId.put("layout/video_info_fragment_0", R.layout.video_info_fragment);
      // The last entry, like each one before it, has a counterpart in INTERNAL_LAYOUT_ID_LOOKUP,
      // here local id 60, and in the final case of the switch.
      tagToLayoutId.put("layout/video_option_fragment_0", R.layout.video_option_fragment);
    }
  }
}
