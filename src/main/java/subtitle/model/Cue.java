/*
 * Immutable once built: the constructor stores start, end and text as given, without checking that
 * end follows start or that any value is non-null.
 */
package subtitle.model;

import subtitle.time.SubtitleTime;

/**
 * One subtitle cue: shown from start to end, with its text (lines joined by "\n").
 */
public class Cue {
    private final SubtitleTime start;
    private final SubtitleTime end;
    private final String text;

    public Cue(SubtitleTime start, SubtitleTime end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public SubtitleTime getStart() {
        return start;
    }

    public SubtitleTime getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }
}
