/*
 * Each added mapper resolves the layouts and variable ids of its own module, so a module left out
 * here cannot have its layouts resolved through this mapper.
 */
package androidx.databinding;

/**
 * The entry mapper DataBindingUtil loads: it merges the mapper of the app module with the mappers
 * its feature modules bring.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gallavo.torrentplayer.DataBinderMapperImpl());
    addMapper(new com.gallavo.torrentplayer.dashboard.DataBinderMapperImpl());
    addMapper(new com.gallavo.torrentplayer.player.DataBinderMapperImpl());
  }
}
