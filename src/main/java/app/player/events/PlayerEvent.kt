package app.player.events

/**
 * Player events posted on the default EventBus.
 */
enum class PlayerEvent {
    /** Play or pause was pressed outside the player screen (the media notification). */
    PLAY_WHEN_READY
}
