package com.gallavo.torrentplayer.player.data.media.repository.source.cache

import android.content.SharedPreferences

import androidx.core.content.edit

import app.media.model.MediaDaoModel
import app.media.model.SubtitleDaoModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.gallavo.torrentplayer.player.domain.media.model.MediaType

import generics.GenericTypes

import mediacache.MediaCache

import network.NetworkAddressHelper
import network.StringUtils

class MediaCacheImpl(private val moshi: Moshi, private val preferences: SharedPreferences): MediaCache{
    override fun updateStatus(subId: Int, url: String) {
        val media = findOrCreateMedia(url)
        media.currSubtitleId = subId
        addMedia(media)
    }

    override fun findOrCreateMedia(url: String): MediaDaoModel {
        // Entries are keyed by the identity of the URL, not the raw URL, so two URLs with the same
        // identity share one entry.
        val id = StringUtils.identity(url)
        getMedias().forEach {
           if(it.id == id){
               return it
           }
        }
        // A new entry is written straight away, so a mere lookup adds the media to storage.
        val media = MediaDaoModel(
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
        addMedia(media)
        return media
    }

    override fun addCaption(mediaUrl: String, captionUrl: String): SubtitleDaoModel {
        // The id is the current caption count plus 100; it is built before the duplicate check and
        // thrown away if the URL is already present.
        val caption = SubtitleDaoModel(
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
            if(it.urlSub == captionUrl){
                return it
            }
        }

        // A media's first caption list starts with a default entry, so the first added caption is
        // the second element.
        if(captions.isEmpty()){
            captions.add(SubtitleDaoModel.createDefault(mediaUrl))
        }
        captions.add(caption)
        media.subtitles = captions
        addMedia(media)
        return caption
    }

    override fun addMedias(medias: List<MediaDaoModel>) {
        val list =  getMedias().toMutableList()
        medias.forEach { media ->
            var oldMedia: MediaDaoModel? = null
            list.forEach { local ->
                if(media.id == local.id){
                    oldMedia = local
                }
            }
            // An existing entry keeps all its stored fields and takes only the new URL; unknown
            // ids are stored as given.
            val newMedia = oldMedia?.apply { this.url = media.url } ?: media
            list.removeAll { it.id == media.id }
            list.add(newMedia)
        }
        // The whole list is written back once after the loop, not once per media.
        preferences.edit { putString(KEY_MEDIAS,adapter.toJson(list)) }
    }


    fun addMedia(mediaDaoModel: MediaDaoModel) {
        val list: MutableList<MediaDaoModel> =  getMedias().toMutableList()
        // Removing by id before appending keeps one entry per id; the updated entry moves to the
        // end of the list.
        list.removeAll { it.id == mediaDaoModel.id }
        list.add(mediaDaoModel)
        preferences.edit { putString(KEY_MEDIAS,adapter.toJson(list)) }
    }


    // Falls back to an empty list when nothing is stored or the stored JSON can't be read
    fun getMedias(): List<MediaDaoModel> {
        val json = preferences.getString(KEY_MEDIAS,null) ?: return emptyList()
        return try {
            adapter.fromJson(json) ?: emptyList()
        }catch (e : Exception){
            emptyList()
        }
    }


    fun getCaptions(mediaUrl: String): List<SubtitleDaoModel>{
        val media = findOrCreateMedia(mediaUrl)
        return media.subtitles
    }

    /**
     * Built lazily because Moshi needs the parameterized List type to read a generic list.
     */
    val adapter: JsonAdapter<List<MediaDaoModel>> by lazy {
        val type = GenericTypes.parameterizedType(List::class.java, MediaDaoModel::class.java)
        moshi.adapter(type)
    }

    companion object {
        const val KEY_MEDIAS = "KEY_MEDIAS"
    }
}
