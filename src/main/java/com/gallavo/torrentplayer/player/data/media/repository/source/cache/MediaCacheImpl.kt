/*
 * Keeps a list of media records, each with its subtitle list, as one JSON string in
 * SharedPreferences under KEY_MEDIAS. Every read decodes the whole list through the lazy Moshi
 * adapter, and every write re-encodes it and replaces the stored string. A media record is keyed
 * by StringUtils.identity of its url. Because findOrCreateMedia stores a default record on a miss,
 * updateStatus, getCaptions and addCaption all write a record even for a url never seen before.
 */
package com.gallavo.torrentplayer.player.data.media.repository.source.cache

import android.content.SharedPreferences

import androidx.core.content.edit

import app.media.model.MediaDAOModel
import app.media.model.SubtitleDAOModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.gallavo.torrentplayer.player.domain.media.model.MediaType

import mediacache.MediaCache

import network.NetworkAddressHelper
import network.StringUtils

class MediaCacheImpl(private val moshi: Moshi, private val preferences: SharedPreferences): MediaCache{
    override fun updateStatus(subId: Int, url: String) {
        val media = findOrCreateMedia(url)
        media.currSubtitleId = subId
        addMedia(media)
    }

    override fun findOrCreateMedia(url: String): MediaDAOModel {
        // Matching is on the derived id, so urls that map to the same identity share one record.
        val id = StringUtils.identity(url)
        getMedias().forEach {
           if(it.id == id){
               return it
           }
        }
        val media = MediaDAOModel(
                id,
                NetworkAddressHelper.getLastSegment(id),
                id,
                MediaType.LOCAL.name,
                0,
                0,
                "",
                emptyList(),
                0L,
                -1,
                emptyMap(),
                id
        )
        // Storing the new record at once lets later lookups of the same url find it instead of
        // building another.
        addMedia(media)
        return media
    }

    override fun addCaption(mediaUrl: String, captionUrl: String): SubtitleDAOModel {
        // The id is 100 plus the current subtitle count. For example, a media holding the disabled
        // entry and one caption gives the next caption id 102. It is built before the duplicate
        // check and is discarded if the url is already present.
        val caption = SubtitleDAOModel(
                getCaptions(mediaUrl).size + 100,
                "caption",
                mediaUrl,
                captionUrl,
                NetworkAddressHelper.getLastSegment(captionUrl),
                "en-US"
        )
        val media = findOrCreateMedia(mediaUrl)
        val captions = media.subtitles.toMutableList()
        captions.forEach {
            // A caption url that is already stored returns the stored entry, and nothing is added.
            if(it.urlSub == captionUrl){
                return it
            }
        }

        // A media's first caption list starts with the entry that turns subtitles off, so the
        // first added caption is the second element.
        if(captions.isEmpty()){
            captions.add(SubtitleDAOModel.createDisabled(mediaUrl))
        }
        captions.add(caption)
        media.subtitles = captions
        addMedia(media)
        return caption
    }

    override fun addMedias(medias: List<MediaDAOModel>) {
        val list =  getMedias().toMutableList()
        medias.forEach { media ->
            var oldMedia: MediaDAOModel? = null
            list.forEach { local ->
                if(media.id == local.id){
                    oldMedia = local
                }
            }
            // An existing record keeps its stored fields and only takes the incoming url; an
            // unseen id is stored as given.
            val newMedia = oldMedia?.apply { this.url = media.url } ?: media
            list.removeAll { it.id == media.id }
            list.add(newMedia)
        }
        // One write after the loop saves the whole batch.
        preferences.edit { putString(KEY_MEDIAS,adapter.toJson(list)) }
    }


    fun addMedia(mediaDaoModel: MediaDAOModel) {
        val list: MutableList<MediaDAOModel> =  getMedias().toMutableList()
        // Removing by id before appending keeps ids unique and moves the updated record to the end
        // of the list.
        list.removeAll { it.id == mediaDaoModel.id }
        list.add(mediaDaoModel)
        preferences.edit { putString(KEY_MEDIAS,adapter.toJson(list)) }
    }


    // Falls back to an empty list when nothing is stored or the stored JSON can't be read
    fun getMedias(): List<MediaDAOModel> {
        val json = preferences.getString(KEY_MEDIAS,null) ?: return emptyList()
        return try {
            adapter.fromJson(json) ?: emptyList()
        }catch (e : Exception){
            emptyList()
        }
    }


    fun getCaptions(mediaUrl: String): List<SubtitleDAOModel>{
        val media = findOrCreateMedia(mediaUrl)
        return media.subtitles
    }

    val adapter: JsonAdapter<List<MediaDAOModel>> by lazy {
        // The parameterized type lets Moshi decode a typed list of MediaDAOModel rather than a raw
        // list.
        val type = Types.newParameterizedType(List::class.java, MediaDAOModel::class.java)
        moshi.adapter(type)
    }

    companion object {
        const val KEY_MEDIAS = "KEY_MEDIAS"
    }
}
