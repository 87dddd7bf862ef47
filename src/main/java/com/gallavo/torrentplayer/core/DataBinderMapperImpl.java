/*
 * Fills the data binding mapper role for a module that owns no layouts. Both of its lookup tables
 * stay empty, so getLayoutId returns 0 for every tag and both getDataBinder methods return null
 * for every layout id. It still lists the mappers of its dependency modules and names binding ids
 * 0 and 1.
 */
package com.gallavo.torrentplayer.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // There are six entries and a capacity of six, so the list is filled without resizing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.codekidlabs.storagechooser.DataBinderMapperImpl());
    result.add(new com.github.se_bastiaan.torrentstream.DataBinderMapperImpl());
    result.add(new com.github.se_bastiaan.torrentstreamserver.DataBinderMapperImpl());
    result.add(new com.gallavo.torrentplayer.dashboard.data.DataBinderMapperImpl());
    result.add(new org.proninyaroslav.libretorrent.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
      return BrIdStrings.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The lookup table is empty, so this is 0 for every layout id: the tag check below is skipped
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, the empty table leaves this at 0, so only the null or empty
    // array check can change the path taken.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This is static, so it is set up when the class loads, before any method above can read it.
   * Nothing is ever put into it, which is why the capacity is 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static class BrIdStrings {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "detailError");
    }
  }

  public static class LayoutIdMap {
    /**
     * This map is empty, so getLayoutId turns every non-null tag into 0.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
