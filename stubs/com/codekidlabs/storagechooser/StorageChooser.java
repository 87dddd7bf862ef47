// Stand-in for the StorageChooser library (com.codekidlabs.storagechooser, not served): a file
// picker dialog. This replacement lists the folders and the files (with the allowed extensions)
// of the device's external storage in a plain list dialog; tapping a folder opens it, ".." goes
// up, and tapping a file hands its path to the select listener.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class StorageChooser {

    /** Picks a file (the only type the app asks for). */
    public static final String FILE_PICKER = "file";

    public interface OnSelectListener {
        void onSelect(String path);
    }

    private final Activity activity;
    private final List<String> extensions;
    private OnSelectListener onSelectListener;

    private StorageChooser(Builder builder) {
        this.activity = builder.activity;
        this.extensions = builder.customFilter == null ? new ArrayList<>() : new ArrayList<>(builder.customFilter);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        showFolder(Environment.getExternalStorageDirectory());
    }

    private void showFolder(final File folder) {
        File[] children = folder.listFiles();
        final List<File> entries = new ArrayList<>();
        if (children != null) {
            Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                if (child.isHidden()) continue;
                if (child.isDirectory() || accepts(child)) entries.add(child);
            }
        }
        final boolean hasParent = folder.getParentFile() != null;
        final List<String> labels = new ArrayList<>();
        if (hasParent) labels.add("..");
        for (File entry : entries) labels.add(entry.isDirectory() ? entry.getName() + "/" : entry.getName());
        new AlertDialog.Builder(activity)
                .setTitle(folder.getAbsolutePath())
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    dialog.dismiss();
                    if (hasParent && which == 0) {
                        showFolder(folder.getParentFile());
                        return;
                    }
                    File picked = entries.get(hasParent ? which - 1 : which);
                    if (picked.isDirectory()) {
                        showFolder(picked);
                    } else if (onSelectListener != null) {
                        onSelectListener.onSelect(picked.getAbsolutePath());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private boolean accepts(File file) {
        if (extensions.isEmpty()) return true;
        String name = file.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        return dot >= 0 && extensions.contains(name.substring(dot + 1));
    }

    public static final class Builder {
        private Activity activity;
        private List<String> customFilter;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The real library shows its dialog as a fragment; this replacement does not need it. */
        public Builder withFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        /**
         * The type is ignored, so this stub always picks a single file, whereas the library also
         * offers a folder chooser for other types.
         */
        public Builder setType(String type) {
            return this;
        }

        /** Extensions (without the dot) of the files to list. */
        public Builder customFilter(List<String> extensions) {
            this.customFilter = extensions;
            return this;
        }

        /** One file is picked at a time (the only way this replacement picks). */
        public Builder disableMultiSelect() {
            return this;
        }

        /** The library's storage memory bar; this replacement has none. */
        public Builder withMemoryBar(boolean show) {
            return this;
        }

        public Builder allowCustomPath(boolean allow) {
            return this;
        }

        public Builder setMemoryBarHeight(float height) {
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(this);
        }
    }
}
