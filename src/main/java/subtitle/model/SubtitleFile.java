/*
 * getCues returns the same list that was passed to the constructor, so changes to that list show
 * through.
 */
package subtitle.model;

import java.util.List;

/**
 * A parsed subtitle file: its cues in file order.
 */
public class SubtitleFile {
    private final List<Cue> cues;

    public SubtitleFile(List<Cue> cues) {
        this.cues = cues;
    }

    public List<Cue> getCues() {
        return cues;
    }
}
