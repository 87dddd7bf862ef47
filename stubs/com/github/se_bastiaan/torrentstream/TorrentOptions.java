/*
 * Stand-in for TorrentStream-Android's TorrentOptions (the library is not served): the options the
 * app builds for its stream engine, with the builder members the app calls.
 */
package com.github.se_bastiaan.torrentstream;

public final class TorrentOptions {

    final String saveLocation;
    /**
     * When set, the library deletes the downloaded files once a stream stops; the stream server
     * here reads only the save location.
     */
    final boolean removeFilesAfterStop;
    final boolean anonymousMode;

    /** The folder the torrent's data goes to (and is read from). */
    public String getSaveLocation() {
        return saveLocation;
    }

    private TorrentOptions(Builder builder) {
        this.saveLocation = builder.saveLocation;
        this.removeFilesAfterStop = builder.removeFilesAfterStop;
        this.anonymousMode = builder.anonymousMode;
    }

    public static final class Builder {
        private String saveLocation;
        private boolean removeFilesAfterStop;
        private boolean anonymousMode;

        public Builder saveLocation(String saveLocation) {
            this.saveLocation = saveLocation;
            return this;
        }

        public Builder removeFilesAfterStop(boolean removeFilesAfterStop) {
            this.removeFilesAfterStop = removeFilesAfterStop;
            return this;
        }

        public Builder anonymousMode(boolean anonymousMode) {
            this.anonymousMode = anonymousMode;
            return this;
        }

        public TorrentOptions build() {
            return new TorrentOptions(this);
        }
    }
}
