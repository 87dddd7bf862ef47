package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dashboard.ViewBindingAdapters;
import dashboard.callback.PositionClickListener;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.warkiz.widget.IndicatorSeekBar;
import dashboard.mybox.MyBoxListViewModel;
import player.PlayerControlSettingViewData;

/**
 * Binds the player control settings screen: twelve checkboxes are two-way bound to flags of the
 * current PlayerControlSettingViewData, a seek bar and label show the interface auto-hide time,
 * and two text views route clicks back to the view model.
 */
public class PlayerSettingsBinding extends AbstractGuideCheckBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback7;
    /**
     * Writes checkBox10's state back to the held settings value. It does nothing when settings,
     * its items LiveData or the current value is null. It calls the setter on the object already
     * held and never sets a new value on the LiveData. The other toggle listeners follow the same
     * pattern, each for its own checkbox and setter.
     */
    public InverseBindingListener toggleListener10 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isSeekPosition()
            //         is settings.getItems().getValue().setSeekPosition((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox10.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setSeekPosition(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isBackgroundPlay()
            //         is settings.getItems().getValue().setBackgroundPlay((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox1.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setBackgroundPlay(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener11 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isPlaybackSpeed()
            //         is settings.getItems().getValue().setPlaybackSpeed((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox11.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setPlaybackSpeed(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener12 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isVolume()
            //         is settings.getItems().getValue().setVolume((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox12.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setVolume(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isBrightness()
            //         is settings.getItems().getValue().setBrightness((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox2.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setBrightness(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isCapture()
            //         is settings.getItems().getValue().setCapture((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox3.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setCapture(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isCast()
            //         is settings.getItems().getValue().setCast((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox4.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setCast(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isDoubleTap()
            //         is settings.getItems().getValue().setDoubleTap((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox5.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setDoubleTap(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isEqualizer()
            //         is settings.getItems().getValue().setEqualizer((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox6.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setEqualizer(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener7 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isLoop()
            //         is settings.getItems().getValue().setLoop((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox7.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setLoop(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener8 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isPip()
            //         is settings.getItems().getValue().setPip((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox8.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setPip(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    public InverseBindingListener toggleListener9 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getItems().getValue().isScreenRotation()
            //         is settings.getItems().getValue().setScreenRotation((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox9.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        settingsItemsValue.setScreenRotation(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };

    static {
        // Views without binding expressions still need slots in the bindings array. Indexes 17 and
        // 18 must match the casts of bindings[17] and bindings[18] in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.guideline_1, 17);
        viewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.checkbox_interface_hide, 18);
    }

    /**
     * All bits start set. The constructor's invalidateAll then replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public PlayerSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the total number of view slots. Valid indexes are 0 to 18, including the two
        // mapped by id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    public PlayerSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes 1 as the local field count because only one observable is watched: the items
        // LiveData, tracked as local field 0. The cast views must stay in the order the superclass
        // constructor declares its parameters.
        super(bindingComponent, root, 1
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (MaterialCheckBox) bindings[12]
                , (MaterialCheckBox) bindings[4]
                , (MaterialCheckBox) bindings[11]
                , (MaterialCheckBox) bindings[8]
                , (MaterialCheckBox) bindings[2]
                , (MaterialCheckBox) bindings[6]
                , (MaterialCheckBox) bindings[18]
                , (MaterialCheckBox) bindings[7]
                , (MaterialCheckBox) bindings[10]
                , (MaterialCheckBox) bindings[5]
                , (MaterialCheckBox) bindings[1]
                , (MaterialCheckBox) bindings[9]
                , (MaterialCheckBox) bindings[3]
                , (Guideline) bindings[17]
                , (IndicatorSeekBar) bindings[13]
                , (TextView) bindings[14]
        );
        // Clears the tags the layout used to locate bound views, so the views carry no leftover
        // tag values once mapping is done.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.checkBox1.setTag(null);
        this.checkBox10.setTag(null);
        this.checkBox11.setTag(null);
        this.checkBox12.setTag(null);
        this.checkBox2.setTag(null);
        this.checkBox3.setTag(null);
        this.checkBox4.setTag(null);
        this.checkBox5.setTag(null);
        this.checkBox6.setTag(null);
        this.checkBox7.setTag(null);
        this.checkBox8.setTag(null);
        this.checkBox9.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.mboundView14.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new PositionClickListener(this, 2);
        mCallback7 = new PositionClickListener(this, 1);
        // Schedules the first pass with only 0x4 set. Both the 0x4 and 0x7 masks match it, so
        // listeners are attached and all values are read.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings. No other ids are registered, so they are ignored.
        switch (localFieldId) {
            case 0:
                return onSettingsLiveDataChanged((LiveData<PlayerControlSettingViewData>) object, fieldId);
        }
        return false;
    }

    public final boolean onSettingsLiveDataChanged(LiveData<PlayerControlSettingViewData> SettingsLiveData, int fieldId) {
        // Field id 0 means the whole LiveData value changed. Marking flag 0x1 and returning true
        // makes the framework schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8257550 is the id this layout uses for its settings variable. Any other id is reported
        // as not handled by returning false.
        if (8257550 == variableId) {
            setSettings((MyBoxListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettings(@Nullable MyBoxListViewModel Settings) {
        this.settings = Settings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while binding runs
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyBoxListViewModel settings = this.settings;
        int settingsItemsValueInterfaceAutoHideTime = 0;
        boolean settingsItemsValueBackgroundPlay = false;
        boolean settingsItemsValueVolume = false;
        boolean settingsItemsValueCapture = false;
        LiveData<PlayerControlSettingViewData> settingsItems = null;
        boolean settingsItemsValueCast = false;
        boolean settingsItemsValueDoubleTap = false;
        PlayerControlSettingViewData settingsItemsValue = null;
        boolean settingsItemsValueEqualizer = false;
        boolean settingsItemsValuePip = false;
        boolean settingsItemsValueScreenRotation = false;
        boolean settingsItemsValueBrightness = false;
        boolean settingsItemsValueLoop = false;
        boolean settingsItemsValueSeekPosition = false;
        boolean settingsItemsValuePlaybackSpeed = false;
        boolean settingsItemsValueBoolFalse = false;
        boolean settingsItemsValueInterfaceAutoHideTimeBoolFalse = false;
        String mboundView14ResourcesGetStringSettingPlayerControlAutoHideTimeSettingsItemsValueInterfaceAutoHideTime = null;

        // 0x7 covers a changed items value (0x1), a new settings object (0x2) and the initial pass
        // (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

            if (settings != null) {
                // read settings.getItems()
                settingsItems = settings.getItems();
            }
            // Runs even when settingsItems is null. Registering null drops the observer on the
            // previous LiveData after the view model is cleared or replaced.
            updateLiveDataRegistration(0, settingsItems);

            if (settingsItems != null) {
                // read settings.getItems().getValue()
                settingsItemsValue = settingsItems.getValue();
            }

            // With no current value, every flag stays false and the auto-hide time stays 0. The
            // label is then formatted with 0 and shown, because isLongAutoHide reads as false.
            if (settingsItemsValue != null) {
                // read settings.getItems().getValue().isScreenRotation()
                settingsItemsValueScreenRotation = settingsItemsValue.isScreenRotation();
                // read settings.getItems().getValue().isDoubleTap()
                settingsItemsValueDoubleTap = settingsItemsValue.isDoubleTap();
                // read settings.getItems().getValue().isLongAutoHide()
                settingsItemsValueBoolFalse = settingsItemsValue.isLongAutoHide();
                // read settings.getItems().getValue().getInterfaceAutoHideTime()
                settingsItemsValueInterfaceAutoHideTime = settingsItemsValue.getInterfaceAutoHideTime();
                // read settings.getItems().getValue().isSeekPosition()
                settingsItemsValueSeekPosition = settingsItemsValue.isSeekPosition();
                // read settings.getItems().getValue().isPlaybackSpeed()
                settingsItemsValuePlaybackSpeed = settingsItemsValue.isPlaybackSpeed();
                // read settings.getItems().getValue().isBackgroundPlay()
                settingsItemsValueBackgroundPlay = settingsItemsValue.isBackgroundPlay();
                // read settings.getItems().getValue().isCapture()
                settingsItemsValueCapture = settingsItemsValue.isCapture();
                // read settings.getItems().getValue().isLoop()
                settingsItemsValueLoop = settingsItemsValue.isLoop();
                // read settings.getItems().getValue().isEqualizer()
                settingsItemsValueEqualizer = settingsItemsValue.isEqualizer();
                // read settings.getItems().getValue().isPip()
                settingsItemsValuePip = settingsItemsValue.isPip();
                // read settings.getItems().getValue().isCast()
                settingsItemsValueCast = settingsItemsValue.isCast();
                // read settings.getItems().getValue().isBrightness()
                settingsItemsValueBrightness = settingsItemsValue.isBrightness();
                // read settings.getItems().getValue().isVolume()
                settingsItemsValueVolume = settingsItemsValue.isVolume();
            }

            // read !settings.getItems().getValue().isLongAutoHide()
            settingsItemsValueInterfaceAutoHideTimeBoolFalse = !settingsItemsValueBoolFalse;
            // read @string/setting_player_control_auto_hide_time
            mboundView14ResourcesGetStringSettingPlayerControlAutoHideTimeSettingsItemsValueInterfaceAutoHideTime = this.mboundView14.getResources()
                    .getString(com.gallavo.torrentplayer.dashboard.R.string.setting_player_control_auto_hide_time,
                    java.lang.Integer.valueOf(settingsItemsValueInterfaceAutoHideTime));
        }
        // Click and toggle listeners are attached only on the initial pass. They read
        // this.settings when invoked, so a later view model change needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstTextView.setOnClickListener(mCallback7);
            this.secondTextView.setOnClickListener(mCallback8);
            u0.a_2.b(this.checkBox1, null, toggleListener1);
            u0.a_2.b(this.checkBox10, null, toggleListener10);
            u0.a_2.b(this.checkBox11, null, toggleListener11);
            u0.a_2.b(this.checkBox12, null, toggleListener12);
            u0.a_2.b(this.checkBox2, null, toggleListener2);
            u0.a_2.b(this.checkBox3, null, toggleListener3);
            u0.a_2.b(this.checkBox4, null, toggleListener4);
            u0.a_2.b(this.checkBox5, null, toggleListener5);
            u0.a_2.b(this.checkBox6, null, toggleListener6);
            u0.a_2.b(this.checkBox7, null, toggleListener7);
            u0.a_2.b(this.checkBox8, null, toggleListener8);
            u0.a_2.b(this.checkBox9, null, toggleListener9);
        }
        // Checkbox states are rewritten on every relevant change, after the listeners are in
        // place.
        if ((dirtyFlags & 0x7L) != 0) {
            u0.a_2.a(this.checkBox1, settingsItemsValueBackgroundPlay);
            u0.a_2.a(this.checkBox10, settingsItemsValueSeekPosition);
            u0.a_2.a(this.checkBox11, settingsItemsValuePlaybackSpeed);
            u0.a_2.a(this.checkBox12, settingsItemsValueVolume);
            u0.a_2.a(this.checkBox2, settingsItemsValueBrightness);
            u0.a_2.a(this.checkBox3, settingsItemsValueCapture);
            u0.a_2.a(this.checkBox4, settingsItemsValueCast);
            u0.a_2.a(this.checkBox5, settingsItemsValueDoubleTap);
            u0.a_2.a(this.checkBox6, settingsItemsValueEqualizer);
            u0.a_2.a(this.checkBox7, settingsItemsValueLoop);
            u0.a_2.a(this.checkBox8, settingsItemsValuePip);
            u0.a_2.a(this.checkBox9, settingsItemsValueScreenRotation);
            // The seek bar shows the same integer that was formatted into the label text. For
            // example, a time of 5 gives both the progress value 5 and the resource string
            // formatted with 5.
            ViewBindingAdapters.setProgress(this.seekBar, settingsItemsValueInterfaceAutoHideTime);
            u0.d_2.c(this.mboundView14, mboundView14ResourcesGetStringSettingPlayerControlAutoHideTimeSettingsItemsValueInterfaceAutoHideTime);
            // The label is shown only when isLongAutoHide() is false.
            ViewExtensionKt.showOrHide(this.mboundView14, settingsItemsValueInterfaceAutoHideTimeBoolFalse);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        // settings
        MyBoxListViewModel settings = this.settings;
        // settings != null
        boolean settingsJavaLangObjectNull = false;

        // Callback 1 comes from firstTextView and calls emitEvent. Callback 2 comes from
        // secondTextView and calls saveSelected. Both clicks are ignored while settings is null.
        switch (callbackId) {
            case 1: {
                // settings
                settings = this.settings;
                // settings != null
                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {
                    settings.emitEvent();
                }
                break;
            }
            case 2: {
                // settings
                settings = this.settings;
                // settings != null
                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {
                    settings.saveSelected();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 0x4, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. 0x4 alone is enough because both the 0x4 and 0x7
            // masks include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): settings.getItems()
        flag 1 (0x2L): settings
        flag 2 (0x4L): null
    flag mapping end*/
}
