/*
 * Lists seven top bar variants as plain constants with no fields or behaviour.
 */
package com.gallavo.torrentplayer.dashboard.common.view

enum class TopbarType {
    HOME, VIDEO, STREAM, MY_BOX, SETTING, HOME_FOLDER, HOME_SELECTED;
}
