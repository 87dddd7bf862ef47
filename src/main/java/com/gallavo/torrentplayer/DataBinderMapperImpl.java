/*
 * Supplies the Android data binding library with the binding for the splash_activity layout, and
 * lists the mappers of the dependency modules that supply the rest. getLayoutId turns a view tag
 * string into a layout resource id through LayoutIdMap. getDataBinder turns that resource id into
 * a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag, and only then builds
 * the binding. convertBrIdToString reads binding id names from BrIdStrings. All three tables are
 * filled once, in static initializers, and are only read afterwards.
 */
package com.gallavo.torrentplayer;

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
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_SPLASHACTIVITY = 1;

  // Maps layout resource ids to the local layout constants above.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of six matches the six mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.se_bastiaan.torrentstream.DataBinderMapperImpl());
    result.add(new com.github.se_bastiaan.torrentstreamserver.DataBinderMapperImpl());
    result.add(new com.gallavo.torrentplayer.core.DataBinderMapperImpl());
    result.add(new com.gallavo.torrentplayer.dashboard.data.DataBinderMapperImpl());
    result.add(new org.proninyaroslav.libretorrent.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
      // Only ids 0 and 1 are known here; any other id gives null, since SparseArray.get returns
      // null for a missing key.
      return BrIdStrings.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.splash_activity maps to 1, while any other layout id maps to 0 and
    // falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A layout that belongs to this module but whose view has no tag fails here, instead of
      // quietly producing no binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SPLASHACTIVITY: {
          // The tag must equal the exact string kept in LayoutIdMap; any other tag, such as one
          // from a different layout file, throws with the received value in the message.
          if ("layout/splash_activity_0".equals(tag)) {
            return new databinding.SplashActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no entry gives null here and 0 below, the same result as a null tag.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For every layout this multi-view variant only checks the first view's tag and then returns
    // null, splash_activity included; that binding is only built by the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class BrIdStrings {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "detailError");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      // The keys are the tag strings that getLayoutId receives, and the values are the resource
      // ids later passed to getDataBinder.
      layoutIds.put("layout/splash_activity_0", com.gallavo.torrentplayer.R.layout.splash_activity);
    }
  }
}
