/*
 * Binds the add-torrent screen's views to an AddTorrentViewModel in both directions. Setting the
 * view model, a change to an options property or a change to the metadata field ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings then clears the flags and pushes only the
 * values whose masks match. The options object and the metadata field are observed through slots 0
 * and 1, which are registered again on each pass, so onFieldChange can tell them apart by slot
 * index. User edits in the name field and the three check boxes flow back into the options through
 * the inverse listeners, which are attached only on a full rebind.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentViewModel;

import torrentinfo.TorrentMetadata;
import addtorrent.AddTorrentOptions;
import app.torrent.filetree.ViewBindingAdapters;

public class AddTorrentBinding2 extends AddTorrentBinding {

    // views binding listeners
    public InverseBindingListener allowDownloadListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the user toggles selectCheckBox, once executeBindings has attached this
            // listener, and stores the checked state as ignore-free-space. If the view model or
            // its options are still null, the edit is dropped and nothing retries it later.
            boolean wasChecked = selectCheckBox.isChecked();
            AddTorrentViewModel viewModel = AddTorrentBinding2.this.viewModel;
            if (viewModel != null) {
                AddTorrentOptions addTorrentOptions = viewModel.options;
                if (addTorrentOptions != null) {
                    addTorrentOptions.setIgnoreFreeSpace(wasChecked);
                }
            }
        }
    };
    /**
     * Copies edited text from inputEditText into the torrent's name. Because the name is bound to
     * the same field, each write-back can lead to a rebind that sets the text again.
     */
    public InverseBindingListener destinationListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString reads the edit field's current text as a String. Because of the null
            // checks below, text typed before a view model with options is set is not stored
            // anywhere.
            String value = TextViewBindingAdapter.getTextString(inputEditText);
            AddTorrentViewModel viewModel = AddTorrentBinding2.this.viewModel;
            if (viewModel != null) {
                AddTorrentOptions model = viewModel.options;
                if (model != null) {
                    model.setName(value);
                }
            }
        }
    };
    /**
     * The field name does not match what it writes. It reads autoStartCheckBox and sets sequential
     * download.
     */
    public InverseBindingListener sequentialListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same write-back pattern as the other boxes: read the box first, then
            // store the value only when both the view model and its options exist.
            boolean wasChecked = autoStartCheckBox.isChecked();
            AddTorrentViewModel viewModel = AddTorrentBinding2.this.viewModel;
            if (viewModel != null) {
                AddTorrentOptions model = viewModel.options;
                if (model != null) {
                    model.setSequentialDownload(wasChecked);
                }
            }
        }
    };
    /**
     * The field name does not match what it writes. It reads sequentialCheckBox and sets start
     * after add.
     */
    public InverseBindingListener seedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean wasChecked = sequentialCheckBox.isChecked();
            AddTorrentViewModel viewModel = AddTorrentBinding2.this.viewModel;
            if (viewModel != null) {
                AddTorrentOptions model = viewModel.options;
                if (model != null) {
                    model.setStartAfterAdd(wasChecked);
                }
            }
        }
    };

    // End views binding listeners

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the IDs of views that have no binding expression to slots 17 to 20 of the 21-entry
     * bindings array, so mapBindings can find them by ID.
     */
    public static final SparseIntArray viewIds;

    public final LinearLayout layoutRoot;
    /**
     * Bits of pending work. 1 is the options object, 2 the metadata field, 4 the view model, 8 to
     * 0x100 single options properties and 0x200 a full rebind. The -1 start value is replaced by
     * 0x200 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.gallavo.torrentplayer.dashboard.R.id.layout_name, 17);
        viewIds.put(com.gallavo.torrentplayer.dashboard.R.id.folder_chooser_button, 18);
        viewIds.put(com.gallavo.torrentplayer.dashboard.R.id.header_comment, 19);
        viewIds.put(com.gallavo.torrentplayer.dashboard.R.id.header_torrent_created_in_program, 20);
    }

    public AddTorrentBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 21 views: indexes 0 to 16 come from the
        // layout's binding tags and 17 to 20 from viewIds. The other constructor then picks the
        // views out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIds));
    }

    public AddTorrentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots and matches the two updateRegistration indexes
        // used in executeBindings. Each cast relies on the layout putting that view type at that
        // index; any other type throws ClassCastException here.
        super(bindingComponent, root, 2, (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[9], (ImageButton) bindings[18], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[19], (TextView) bindings[20], (CheckBox) bindings[5], (LinearLayout) bindings[11], (TextInputLayout) bindings[17], (LinearLayout) bindings[6], (LinearLayout) bindings[13], (LinearLayout) bindings[15], (TextInputEditText) bindings[1], (TextView) bindings[2], (CheckBox) bindings[3], (TextView) bindings[7], (CheckBox) bindings[4], (TextView) bindings[16]);
        // Clears the tags that mapBindings used to locate each bound view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.sizeText.setTag(null);
        this.freeSpaceView.setTag(null);
        this.progressText.setTag(null);
        this.selectCheckBox.setTag(null);
        this.optionsLayout.setTag(null);
        this.rowLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.inputEditText.setTag(null);
        this.nameText.setTag(null);
        this.autoStartCheckBox.setTag(null);
        this.pathText.setTag(null);
        this.sequentialCheckBox.setTag(null);
        this.errorText.setTag(null);

        // Attaches this binding to root so it can later be found from the view.
        setRootTag(root);

        // Schedules the first binding pass with bit 0x200, which every mask contains.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int variableIndex, Object observableObj, int fieldId) {
        // Slot 0 holds the options object and slot 1 the metadata field, as registered in
        // executeBindings. Returning true makes the base class request a rebind. Any other slot,
        // or an unknown field ID, returns false and the event is ignored.
        int localFieldId = variableIndex;
        switch (localFieldId) {
            case 0: {
                return this.onChangeOptions((AddTorrentOptions) observableObj, fieldId);
            }
            case 1: {
                return this.onMetadataChange((ObservableField<TorrentMetadata>) observableObj, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeOptions(AddTorrentOptions options, int fieldId) {
        // fieldId 0, which data binding uses to report that every property may have changed, sets
        // only bit 1. Every options mask contains 1, so all six options getters run again. Each
        // other ID sets the single bit paired with one getter. For example, the ID that sets bit 8
        // reruns only getName and refreshes inputEditText.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 8257544) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 8257536) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 8257546) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 8257547) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 8257540) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 8257548) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMetadataChange(ObservableField<TorrentMetadata> metadata, int fieldId) {
        // Only a replacement of the field's value, reported with ID 0, is handled. It sets bit 2,
        // which is part of the 0x206 mask that drives every metadata view.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view-model ID is accepted. Any other ID returns false, so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        int varId = variableId;
        switch (varId) {
            case 8257550: {
                this.setViewModel((AddTorrentViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AddTorrentViewModel viewModel) {
        // Bit 4 is in every value mask in executeBindings. A new view model therefore refreshes
        // all options and metadata views and registers both observer slots again. The listeners
        // are attached only when 0x200 is also set.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // Notifies the observers of this binding object before the rebind is queued.
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AddTorrentViewModel addTorrentViewModel = this.viewModel;

        String progressText;
        long metadataUid;
        int metadataCount;
        long metadataSize;
        boolean uidZero;
        int errorVisibility;
        String name;
        long freeSpace;
        String error;
        String savePath;
        boolean allowDownload;
        int titleVisibility;
        boolean autoStart;
        boolean sequential;
        int sizeVisibility;
        String metadataTitle;
        String countText;

        // 0x3ff covers bits 1 through 0x200. When none of them is set, every local takes its
        // default in the outer else branch and nothing below is applied.
        if ((dirtyFlagsLocal & 0x3ffL) != 0L) {
            // 0x3fd is every bit except 2. A pass caused only by a metadata change skips the
            // options getters and leaves their locals at their defaults, which no options-bound
            // view then reads.
            if ((dirtyFlagsLocal & 0x3fdL) != 0L) {
                AddTorrentOptions optionsModel = null;
                if (addTorrentViewModel != null) {
                    optionsModel = addTorrentViewModel.options;
                }
                // Registers slot 0 again with whatever options object the view model holds now, so
                // property events from the current object reach onChangeOptions.
                updateRegistration(0, optionsModel);

                // Each mask is 0x205 plus that property's own bit. For example, 0x245 is 0x200,
                // 0x40, 4 and 1. Getters only run when their bit is dirty, and otherwise the
                // default stays unused.
                // The locals keep the binding's own names: savePath holds the torrent's name, name
                // the folder's name, autoStart sequential download, sequential start-after-add and
                // allowDownload ignore-free-space.
                sequential = (dirtyFlagsLocal & 0x245L) != 0L && optionsModel != null ? optionsModel.isStartAfterAdd() : false;
                savePath = (dirtyFlagsLocal & 0x20dL) != 0L && optionsModel != null ? optionsModel.getName() : null;
                allowDownload = (dirtyFlagsLocal & 0x285L) != 0L && optionsModel != null ? optionsModel.isIgnoreFreeSpace() : false;
                name = (dirtyFlagsLocal & 0x215L) != 0L && optionsModel != null ? optionsModel.getDirName() : null;
                freeSpace = (dirtyFlagsLocal & 0x305L) != 0L && optionsModel != null ? optionsModel.getStorageFreeSpace() : 0L;
                autoStart = (dirtyFlagsLocal & 0x225L) != 0L && optionsModel != null ? optionsModel.isSequentialDownload() : false;
            } else {
                freeSpace = 0L;
                autoStart = false;
                sequential = false;
                savePath = null;
                allowDownload = false;
                name = null;
            }

            // 0x206 means a full rebind, the view model or the metadata field. Changes to options
            // alone skip this block.
            long metadataMask = dirtyFlagsLocal & 0x206L;
            if (metadataMask != 0L) {
                ObservableField<TorrentMetadata> metadataField = null;
                if (addTorrentViewModel != null) {
                    metadataField = addTorrentViewModel.metadata;
                }
                updateRegistration(1, metadataField);

                // A null view model, field or value gives zero and null defaults. These hide the
                // options, row, details and footer layouts below.
                TorrentMetadata metadata = metadataField != null ? metadataField.get() : null;
                if (metadata != null) {
                    error = metadata.error;
                    progressText = metadata.progress;
                    metadataUid = metadata.uid;
                    metadataCount = metadata.count;
                    metadataSize = metadata.size;
                    metadataTitle = metadata.title;
                } else {
                    metadataUid = 0L;
                    metadataSize = 0L;
                    metadataTitle = null;
                    error = null;
                    progressText = null;
                    metadataCount = 0;
                }

                // Of the bits ORed into the local flags below, only 0x40000 is read again, by the
                // row visibility test.
                boolean isErrorEmpty = TextUtils.isEmpty(error);
                uidZero = metadataUid == 0L;
                countText = Integer.toString(metadataCount);
                boolean sizeZero = metadataSize == 0L;
                boolean isMetadataTitleEmpty = TextUtils.isEmpty(metadataTitle);

                if (metadataMask != 0L) {
                    dirtyFlagsLocal |= isErrorEmpty ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlagsLocal & 0x206L) != 0L) {
                    dirtyFlagsLocal |= uidZero ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlagsLocal & 0x206L) != 0L) {
                    dirtyFlagsLocal |= sizeZero ? 0x800L : 0x400L;
                }
                if ((dirtyFlagsLocal & 0x206L) != 0L) {
                    dirtyFlagsLocal |= isMetadataTitleEmpty ? 0x8000L : 0x4000L;
                }

                // 8 and 0 are View.GONE and View.VISIBLE. An empty error hides footerLayout, an
                // empty title hides detailsLayout and a zero size hides optionsLayout.
                errorVisibility = isErrorEmpty ? 8 : 0;
                titleVisibility = isMetadataTitleEmpty ? 8 : 0;
                sizeVisibility = sizeZero ? 8 : 0;
            } else {
                metadataUid = 0L;
                metadataSize = 0L;
                countText = null;
                titleVisibility = 0;
                progressText = null;
                metadataCount = 0;
                errorVisibility = 0;
                error = null;
                uidZero = false;
                sizeVisibility = 0;
                metadataTitle = null;
            }
        } else {
            metadataUid = 0L;
            metadataSize = 0L;
            freeSpace = 0L;
            countText = null;
            sizeVisibility = 0;
            metadataTitle = null;
            titleVisibility = 0;
            progressText = null;
            metadataCount = 0;
            errorVisibility = 0;
            sequential = false;
            autoStart = false;
            savePath = null;
            allowDownload = false;
            error = null;
            uidZero = false;
            name = null;
        }

        // the row is hidden when either the uid or the count is zero
        boolean countOrUidZero = (dirtyFlagsLocal & 0x40000L) != 0L && metadataCount == 0;
        long metadataFlags = dirtyFlagsLocal & 0x206L;
        int rowVisibility;
        if (metadataFlags != 0L) {
            // 0x40000 is set above only when the uid is nonzero, so the first test checks the
            // count alone and uidZero then forces the flag. With uid 5 and count 0 the first test
            // is already true. With uid 0 and count 3 it is false, but uidZero makes it true. Both
            // cases give rowVisibility 8.
            if (uidZero) {
                countOrUidZero = true;
            }
            if (metadataFlags != 0L) {
                dirtyFlagsLocal |= countOrUidZero ? 0x2000L : 0x1000L;
            }
            rowVisibility = countOrUidZero ? 8 : 0;
        } else {
            rowVisibility = 0;
        }

        // The file-size adapter formats metadataSize for subtitleText and metadataUid for
        // pathText. sizeText shows the count as decimal text.
        if ((dirtyFlagsLocal & 0x206L) != 0L) {
            TextViewBindingAdapter.setText(titleText, metadataTitle);
            ViewBindingAdapters.setFileSize(subtitleText, metadataSize, null);
            TextViewBindingAdapter.setText(sizeText, countText);
            TextViewBindingAdapter.setText(this.progressText, progressText);
            optionsLayout.setVisibility(sizeVisibility);
            rowLayout.setVisibility(rowVisibility);
            detailsLayout.setVisibility(titleVisibility);
            footerLayout.setVisibility(errorVisibility);
            ViewBindingAdapters.setFileSize(pathText, metadataUid, null);
            TextViewBindingAdapter.setText(errorText, error);
        }
        if ((dirtyFlagsLocal & 0x305L) != 0L) {
            TextView view = freeSpaceView;
            // The free_space string resource is passed as the format for the size. The view
            // refreshes on bit 0x100, or on a full, view-model or options-object change.
            ViewBindingAdapters.setFileSize(view, freeSpace, view.getResources().getString(com.gallavo.torrentplayer.dashboard.R.string.free_space));
        }
        if ((dirtyFlagsLocal & 0x285L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(selectCheckBox, allowDownload);
        }
        // listeners are attached only on the full rebind
        if ((dirtyFlagsLocal & 0x200L) != 0L) {
            // The null arguments leave the other callback slots empty. Each inverse listener fires
            // on a user change and writes the new state back into the options.
            CompoundButtonBindingAdapter.setListeners(selectCheckBox, null, allowDownloadListener);
            TextViewBindingAdapter.setTextWatcher(inputEditText, null, null, null, destinationListener);
            CompoundButtonBindingAdapter.setListeners(autoStartCheckBox, null, sequentialListener);
            CompoundButtonBindingAdapter.setListeners(sequentialCheckBox, null, seedListener);
        }
        if ((dirtyFlagsLocal & 0x20dL) != 0L) {
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // text. This stops the name write-back and the rebind it triggers from looping.
            TextViewBindingAdapter.setText(inputEditText, savePath);
        }
        if ((dirtyFlagsLocal & 0x215L) != 0L) {
            TextViewBindingAdapter.setText(nameText, name);
        }
        if ((dirtyFlagsLocal & 0x225L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(autoStartCheckBox, autoStart);
        }
        if ((dirtyFlagsLocal & 0x245L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(sequentialCheckBox, sequential);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a field change that is not yet
            // bound.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing drops the single-property bits. 0x200 alone already
            // satisfies every mask, including the listener block.
            this.dirtyFlags = 0x200L;
        }
        requestRebind();
    }
}
