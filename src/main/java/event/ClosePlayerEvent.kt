package event

/**
 * Posted on the default EventBus to close an open player screen.
 */
class ClosePlayerEvent
