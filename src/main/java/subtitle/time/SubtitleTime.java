/*
 * Immutable holder of one long; the constructor accepts any value, negatives included, with no
 * rounding.
 */
package subtitle.time;

/**
 * A point in a subtitle's timeline, in milliseconds from the start of the media.
 */
public class SubtitleTime {
    private final long milliseconds;

    public SubtitleTime(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public long getMilliseconds() {
        return milliseconds;
    }
}
