/*
 * Builds dark-styled popup menus for a media player and routes each item's tap to a MenuListener.
 * setMedia must run before showMainMenu, because until then the menu fields are null and showing
 * does nothing. The main menu opens two private submenus, subtitle and audio, which reuse the
 * anchor view saved by showMainMenu. Every other item just calls the listener, so with no listener
 * set those taps do nothing.
 */
package com.gallavo.torrentplayer.player.utils

import android.content.Context
import android.view.View
import app.data.mapper.MediaViewData
import app.utils.NetworkUtils
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenu
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.gallavo.torrentplayer.player.R
import controls.MenuListener

class PopupMenuUtils(val context: Context) {

    /**
     * Null until setMedia builds the menus; each later setMedia call replaces all three.
     */
    private var mainMenu: MaterialPopupMenu? = null
    private var subtitleMenu: MaterialPopupMenu? = null
    private var audioMenu: MaterialPopupMenu? = null

    var listener: MenuListener? = null

    /**
     * Saved by showMainMenu so the submenus open at the same spot; while it is null the submenus
     * are not shown.
     */
    private var anchorView: View? = null

    fun showMainMenu(anchor: View) {
        anchorView = anchor
        mainMenu?.show(context, anchor)
    }

    /**
     * Reached only from the main menu's subtitle item, so anchorView has normally been set by
     * then.
     */
    private fun showSubtitleMenu() {
        anchorView?.let { subtitleMenu?.show(context, it) }
    }

    private fun showAudioMenu() {
        anchorView?.let { audioMenu?.show(context, it) }
    }

    /**
     * Rebuilds all three menus from scratch, so the url-dependent items always follow the most
     * recently passed media.
     */
    fun setMedia(media: MediaViewData) {
        mainMenu = popupMenu {
            style = R.style.Widget_MPM_Menu_Dark_CustomBackground

            section {
                item {
                    label = context.getString(R.string.subtitle)
                    callback = { showSubtitleMenu() }
                }
            }

            section {
                item {
                    label = context.getString(R.string.audio)
                    callback = { showAudioMenu() }
                }
            }

            // For example, a url that NetworkUtils.isUrl accepts gives four main items (subtitle,
            // audio, download, quality), while any other url gives only the first two.
            if (NetworkUtils.isUrl(media.url)) {
                section {
                    item {
                        label = context.getString(R.string.download)
                        callback = { listener?.showDownloadChooser() }
                    }
                }
            }

            if (NetworkUtils.isUrl(media.url)) {
                section {
                    item {
                        label = context.getString(R.string.quality)
                        callback = { listener?.showQualityChooser() }
                    }
                }
            }
        }

        // The subtitle submenu does not depend on the media, and each item forwards straight to
        // the listener.
        subtitleMenu = popupMenu {
            style = R.style.Widget_MPM_Menu_Dark_CustomBackground

            section {
                item {
                    label = context.getString(R.string.subtitle_add)
                    callback = { listener?.showAddSubtitle() }
                }
            }

            section {
                item {
                    label = context.getString(R.string.subtitle_open)
                    callback = { listener?.onClickMenuSubtitleBrowse() }
                }
            }

            section {
                item {
                    label = context.getString(R.string.subtitle_search)
                    callback = { listener?.showSubtitleSearch() }
                }
            }

            section {
                item {
                    label = context.getString(R.string.subtitle_delay)
                    callback = { listener?.showSubtitleDelay() }
                }
            }
        }

        // The audio submenu has two fixed items, track and equalizer, both handled by the
        // listener.
        audioMenu = popupMenu {
            style = R.style.Widget_MPM_Menu_Dark_CustomBackground

            section {
                item {
                    label = context.getString(R.string.audio_track)
                    callback = { listener?.showAudioTrack() }
                }
            }
            section {
                item {
                    label = context.getString(R.string.audio_equalizer)
                    callback = { listener?.showEqualizer() }
                }
            }
        }
    }
}
