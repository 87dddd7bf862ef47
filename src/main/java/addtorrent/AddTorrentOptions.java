/*
 * Holds the mutable options for a torrent being added and exposes them to data binding through
 * BaseObservable. The destination folder lives in an ObservableField, which notifies its own
 * observers on set. The name, folder name, free space and three flag setters each call
 * notifyPropertyChanged with a fixed property id so bound views refresh. setSource and
 * setFromMagnet send no notification, so views bound to those two values are not updated when they
 * change.
 */
package addtorrent;

import android.net.Uri;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public class AddTorrentOptions extends BaseObservable {

    public String source;
    public boolean fromMagnet;
    public String name;
    public ObservableField<Uri> dirPath = new ObservableField<>();
    public String dirName;
    /**
     * Stays -1 until setStorageFreeSpace is called.
     */
    public long storageFreeSpace = -1;
    public boolean sequentialDownload;
    /**
     * Defaults to true, unlike the other two flags, which start false.
     */
    public boolean startAfterAdd = true;
    public boolean ignoreFreeSpace = false;

    public AddTorrentOptions() {}

    public String getSource() {
        return source;
    }

    public boolean isFromMagnet() {
        return fromMagnet;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live field rather than its value, so callers change the folder by calling set on
     * it, as the info fragment does with a picked Uri.
     */
    public ObservableField<Uri> getDirPath() {
        return dirPath;
    }

    public String getDirName() {
        return dirName;
    }

    public long getStorageFreeSpace() {
        return storageFreeSpace;
    }

    public boolean isSequentialDownload() {
        return sequentialDownload;
    }

    public boolean isStartAfterAdd() {
        return startAfterAdd;
    }

    public boolean isIgnoreFreeSpace() {
        return ignoreFreeSpace;
    }

    public void setSource(String src) {
        this.source = src;
    }

    public void setFromMagnet(boolean fromMagnet) {
        this.fromMagnet = fromMagnet;
    }

    public void setName(String name) {
        this.name = name;
        // The id passed here must match the id the binding layer generated for this property, or
        // bound views listening for it are not refreshed.
        notifyPropertyChanged(8257544);
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
        notifyPropertyChanged(8257536);
    }

    public void setSequentialDownload(boolean enabled) {
        this.sequentialDownload = enabled;
        notifyPropertyChanged(8257546);
    }

    public void setStartAfterAdd(boolean isEnabled) {
        this.startAfterAdd = isEnabled;
        notifyPropertyChanged(8257547);
    }

    public void setIgnoreFreeSpace(boolean isEnabled) {
        this.ignoreFreeSpace = isEnabled;
        notifyPropertyChanged(8257540);
    }

    public void setStorageFreeSpace(long storageFreeSpace) {
        this.storageFreeSpace = storageFreeSpace;
        notifyPropertyChanged(8257548);
    }

    @Override
    public String toString() {
        return "AddTorrentMutableParams{" +
                "source='" + source + '\'' +
                ", fromMagnet=" + fromMagnet +
                ", name='" + name + '\'' +
                ", dirPath=" + dirPath +
                ", dirName='" + dirName + '\'' +
                ", storageFreeSpace=" + storageFreeSpace +
                ", sequentialDownload=" + sequentialDownload +
                ", startAfterAdd=" + startAfterAdd +
                ", ignoreFreeSpace=" + ignoreFreeSpace +
                '}';
    }
}
