/*
 * Two-way binds a player control settings screen to a MyBoxListViewModel. The binding observes the
 * LiveData returned by getTimeoutItems. When that LiveData or the view model changes,
 * executeBindings reads the current PlayerControlSettingViewData, pushes its twelve flags into
 * twelve check boxes, and shows its auto-hide time in a seek bar and a formatted label. The label
 * is hidden when isLongAutoHide is true. In the other direction, each check box has an inverse
 * listener that writes its new checked state back into the same value object. Two text views
 * forward clicks to emitEvent and saveSelected on the view model.
 */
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.dashboard.ViewBindingAdapters;
import dashboard.callback.PositionClickListener;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.gallavo.torrentplayer.core.utils.extensions.ViewExtensionKt;
import com.warkiz.widget.IndicatorSeekBar;
import dashboard.mybox.MyBoxListViewModel;
import player.PlayerControlSettingViewData;

/**
 * The check boxes, text views, seek bar and settings field are inherited from
 * AbstractGuideCheckBinding. Implementing ItemClickCallback lets both PositionClickListener
 * instances route clicks into onItemClick.
 */
public class PlayerSettingsBinding extends AbstractGuideCheckBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Root LinearLayout at binding index 0. It has no bound attribute, so after its tag is cleared
     * it is never touched again.
     */
    @NonNull
    public final LinearLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback8;
    /**
     * Created in the constructor with id 1 and attached to firstText on the initial pass.
     * mCallback8 is built the same way with id 2 and attached to secondText.
     */
    public final View.OnClickListener mCallback7;
    /**
     * Inverse listener for checkBox10. CompoundButtonBindingAdapter calls onChange after every
     * checked change, whether from a tap or from setChecked during a binding pass, and onChange
     * copies the new state into the model.
     */
    public InverseBindingListener toggleListener10 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isSeekPosition()
            //         is settings.getTimeoutItems().getValue().setSeekPosition((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox10.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            // Each link of settings, getTimeoutItems and getValue is checked in turn. At the first
            // null the change is dropped, and the box keeps a state the model does not hold.
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // The value object is changed in place and setValue is never called on the
                        // LiveData, so this write by itself does not fire the LiveData observer
                        // registered in executeBindings.
                        settingsItemsValue.setSeekPosition(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox1. Inside the anonymous class, the binding's settings field is
     * reached through PlayerSettingsBinding.this, because a plain this would be the listener.
     */
    public InverseBindingListener toggleListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isBackgroundPlay()
            //         is settings.getTimeoutItems().getValue().setBackgroundPlay((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox1.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                // getTimeoutItems is called again on each change instead of reusing the LiveData
                // registered during binding, so the write targets whatever that method returns at
                // this moment.
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // Example: tapping an unchecked checkBox1 gives callbackArg_0 true and
                        // calls setBackgroundPlay(true). A later binding pass reads
                        // isBackgroundPlay as true, and setChecked leaves the box as it is.
                        settingsItemsValue.setBackgroundPlay(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox11. executeBindings feeds isPlaybackSpeed into the same box, so
     * the getter there and the setter here must name the same property, or the box and model drift
     * apart.
     */
    public InverseBindingListener toggleListener11 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isPlaybackSpeed()
            //         is settings.getTimeoutItems().getValue().setPlaybackSpeed((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox11.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    // LiveData.getValue returns null until a first value is set, so a toggle made
                    // before then changes nothing in the model.
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // Only the checked flag is read from the box; no other view state reaches
                        // the model.
                        settingsItemsValue.setPlaybackSpeed(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox12, paired with isVolume in executeBindings.
     */
    public InverseBindingListener toggleListener12 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isVolume()
            //         is settings.getTimeoutItems().getValue().setVolume((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox12.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            // A null settings means no view model has been given through setVariable or
            // setSettings yet. The toggle then changes only the box.
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // When a binding pass flips this box with setChecked, this call stores the
                        // same value that was just read from the model, so binding leaves the
                        // model as it was.
                        settingsItemsValue.setVolume(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox2, paired with isBrightness.
     */
    public InverseBindingListener toggleListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isBrightness()
            //         is settings.getTimeoutItems().getValue().setBrightness((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox2.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                // A null LiveData from getTimeoutItems ends the write here, before any value is
                // read.
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // isChecked yields a primitive, so the boolean cast changes nothing and
                        // the value can never be null.
                        settingsItemsValue.setBrightness(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox3, paired with isCapture.
     */
    public InverseBindingListener toggleListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isCapture()
            //         is settings.getTimeoutItems().getValue().setCapture((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox3.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                // Each nested check needs the object the previous step returned, so the order
                // settings, getTimeoutItems, getValue cannot change.
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // Only the capture flag is written. The other flags and the auto-hide time
                        // in the same value object are untouched.
                        settingsItemsValue.setCapture(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox4, paired with isCast.
     */
    public InverseBindingListener toggleListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isCast()
            //         is settings.getTimeoutItems().getValue().setCast((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox4.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            // The field is read when the change happens, so a view model set by setSettings is
            // used by the next toggle, even before any rebind.
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // Any later binding pass reads this flag back through isCast, which keeps
                        // checkBox4 where the user left it.
                        settingsItemsValue.setCast(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox5, paired with isDoubleTap.
     */
    public InverseBindingListener toggleListener5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isDoubleTap()
            //         is settings.getTimeoutItems().getValue().setDoubleTap((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox5.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            // If settings is null nothing below runs, and checkBox5's new state exists only in the
            // view.
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // The flag set here is read back by executeBindings as isDoubleTap, so
                        // both directions stay tied to one property.
                        settingsItemsValue.setDoubleTap(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox6, paired with isEqualizer.
     */
    public InverseBindingListener toggleListener6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isEqualizer()
            //         is settings.getTimeoutItems().getValue().setEqualizer((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox6.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            // Without this guard, a toggle made before setSettings would throw a
            // NullPointerException on the getTimeoutItems call.
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // Example: unchecking checkBox6 passes false to setEqualizer. Any later
                        // pass reads isEqualizer as false, so setChecked leaves the box unchecked.
                        settingsItemsValue.setEqualizer(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox7, paired with isLoop.
     */
    public InverseBindingListener toggleListener7 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isLoop()
            //         is settings.getTimeoutItems().getValue().setLoop((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox7.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            // settings, the LiveData and its value are fetched fresh on each change; nothing from
            // the last binding pass is cached for this write.
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // setLoop receives the box's state after the change, not a toggle of the
                        // model's old flag. A repeated event with the same state therefore writes
                        // the same value again rather than flipping it back.
                        settingsItemsValue.setLoop(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox8, paired with isPip.
     */
    public InverseBindingListener toggleListener8 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isPip()
            //         is settings.getTimeoutItems().getValue().setPip((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox8.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                // Reaching this point needs a non-null settings, and a null LiveData still ends
                // the write before getValue.
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // The object is changed in place, so any other holder of the same value
                        // object sees the new pip flag at once.
                        settingsItemsValue.setPip(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Inverse listener for checkBox9, paired with isScreenRotation. It is the last of twelve
     * listeners, one for each check box from checkBox1 to checkBox12.
     */
    public InverseBindingListener toggleListener9 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.getTimeoutItems().getValue().isScreenRotation()
            //         is settings.getTimeoutItems().getValue().setScreenRotation((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox9.isChecked();
            // localize variables for thread safety
            // settings
            MyBoxListViewModel settings = PlayerSettingsBinding.this.settings;
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings.getTimeoutItems()
            LiveData<PlayerControlSettingViewData> settingsItems = null;
            // settings.getTimeoutItems() != null
            boolean settingsItemsJavaLangObjectNull = false;
            // settings.getTimeoutItems().getValue()
            PlayerControlSettingViewData settingsItemsValue = null;
            // settings.getTimeoutItems().getValue() != null
            boolean settingsItemsValueJavaLangObjectNull = false;

            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {
                settingsItems = settings.getTimeoutItems();

                settingsItemsJavaLangObjectNull = (settingsItems) != (null);
                // getValue is read only after the LiveData is known to be non-null.
                if (settingsItemsJavaLangObjectNull) {
                    settingsItemsValue = settingsItems.getValue();

                    settingsItemsValueJavaLangObjectNull = (settingsItemsValue) != (null);
                    if (settingsItemsValueJavaLangObjectNull) {
                        // Example: checking checkBox9 calls setScreenRotation(true). Any later
                        // pass reads isScreenRotation as true and keeps the box checked.
                        settingsItemsValue.setScreenRotation(((boolean) (callbackArg_0)));
                    }
                }
            }
        }
    };

    static {
        // Views without a binding expression are located by id. guideline_1 lands at index 17 and
        // checkbox_interface_hide at index 18, the two highest slots of the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.guideline_1, 17);
        viewsWithIds.put(com.gallavo.torrentplayer.dashboard.R.id.checkbox_interface_hide, 18);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4, so
     * hasPendingBindings reports true even before that call.
     */
    public long mDirtyFlags = -1L;

    public PlayerSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots hold indices 0 to 18: tagged views at 0 to 16 and the two id-located views at
        // 17 and 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    public PlayerSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 1 reserves slot 0 for the timeout items LiveData. The order of these
        // casts must match the superclass constructor's parameter order, and the id-located views
        // at 17 and 18 are passed as a Guideline and a MaterialCheckBox.
        super(bindingComponent, root, 1
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (MaterialCheckBox) bindings[12]
                , (MaterialCheckBox) bindings[4]
                , (MaterialCheckBox) bindings[11]
                , (MaterialCheckBox) bindings[8]
                , (MaterialCheckBox) bindings[2]
                , (MaterialCheckBox) bindings[6]
                , (MaterialCheckBox) bindings[3]
                , (MaterialCheckBox) bindings[7]
                , (MaterialCheckBox) bindings[10]
                , (MaterialCheckBox) bindings[5]
                , (MaterialCheckBox) bindings[1]
                , (MaterialCheckBox) bindings[9]
                , (MaterialCheckBox) bindings[18]
                , (Guideline) bindings[17]
                , (IndicatorSeekBar) bindings[13]
                , (TextView) bindings[14]
        );
        // Clears the tags that were used to find views while mapping. The id-located guideline and
        // extra check box were found without tags and are skipped.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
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
        this.thirdText.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback8 = new PositionClickListener(this, 2);
        mCallback7 = new PositionClickListener(this, 1);
        // Sets 0x4 and requests a rebind, so the first pass attaches every listener and fills
        // every view from whatever settings holds, or from defaults if it holds nothing.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, registered in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onSettingsLiveDataChanged((LiveData<PlayerControlSettingViewData>) object, fieldId);
        }
        return false;
    }

    public final boolean onSettingsLiveDataChanged(LiveData<PlayerControlSettingViewData> SettingsLiveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1. Returning true tells the base class the change matters,
            // so it schedules a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other field ids return false and cause no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this variable id is accepted. Any other id returns false, so the caller knows the
        // value was not taken.
        if (8257550 == variableId) {
            setSettings((MyBoxListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettings(@Nullable MyBoxListViewModel Settings) {
        // The field is written before the dirty bit is set, so the pass the bit triggers sees the
        // new view model.
        this.settings = Settings;
        synchronized (this) {
            // Bit 0x2 alone falls inside mask 0x7, so a new view model re-registers the LiveData
            // and refreshes every check box, the seek bar and the label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257550);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter or LiveData change arriving
        // mid-pass then sets a fresh bit and causes another pass instead of being lost.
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

        // Mask 0x7 runs on a LiveData change, a new view model or the initial pass, since all
        // three need the same reads.
        if ((dirtyFlags & 0x7L) != 0) {

            if (settings != null) {
                // read settings.getTimeoutItems()
                settingsItems = settings.getTimeoutItems();
            }
            // Registering on every pass moves the observer to the current LiveData. When
            // settingsItems is null it drops the observer from any earlier LiveData, so a replaced
            // view model stops driving these views.
            updateLiveDataRegistration(0, settingsItems);

            if (settingsItems != null) {
                // read settings.getTimeoutItems().getValue()
                settingsItemsValue = settingsItems.getValue();
            }

            // With a null view model, LiveData or value, every flag stays false and the auto-hide
            // time stays 0. That unchecks all boxes, sets the seek bar to 0 and shows the label.
            if (settingsItemsValue != null) {
                // read settings.getTimeoutItems().getValue().isScreenRotation()
                settingsItemsValueScreenRotation = settingsItemsValue.isScreenRotation();
                // read settings.getTimeoutItems().getValue().isDoubleTap()
                settingsItemsValueDoubleTap = settingsItemsValue.isDoubleTap();
                // read settings.getTimeoutItems().getValue().isLongAutoHide()
                settingsItemsValueBoolFalse = settingsItemsValue.isLongAutoHide();
                // read settings.getTimeoutItems().getValue().getInterfaceAutoHideTime()
                settingsItemsValueInterfaceAutoHideTime = settingsItemsValue.getInterfaceAutoHideTime();
                // read settings.getTimeoutItems().getValue().isSeekPosition()
                settingsItemsValueSeekPosition = settingsItemsValue.isSeekPosition();
                // read settings.getTimeoutItems().getValue().isPlaybackSpeed()
                settingsItemsValuePlaybackSpeed = settingsItemsValue.isPlaybackSpeed();
                // read settings.getTimeoutItems().getValue().isBackgroundPlay()
                settingsItemsValueBackgroundPlay = settingsItemsValue.isBackgroundPlay();
                // read settings.getTimeoutItems().getValue().isCapture()
                settingsItemsValueCapture = settingsItemsValue.isCapture();
                // read settings.getTimeoutItems().getValue().isLoop()
                settingsItemsValueLoop = settingsItemsValue.isLoop();
                // read settings.getTimeoutItems().getValue().isEqualizer()
                settingsItemsValueEqualizer = settingsItemsValue.isEqualizer();
                // read settings.getTimeoutItems().getValue().isPip()
                settingsItemsValuePip = settingsItemsValue.isPip();
                // read settings.getTimeoutItems().getValue().isCast()
                settingsItemsValueCast = settingsItemsValue.isCast();
                // read settings.getTimeoutItems().getValue().isBrightness()
                settingsItemsValueBrightness = settingsItemsValue.isBrightness();
                // read settings.getTimeoutItems().getValue().isVolume()
                settingsItemsValueVolume = settingsItemsValue.isVolume();
            }

            // read !settings.getTimeoutItems().getValue().isLongAutoHide()
            settingsItemsValueInterfaceAutoHideTimeBoolFalse = !settingsItemsValueBoolFalse;
            // read @string/setting_player_control_auto_hide_time
            mboundView14ResourcesGetStringSettingPlayerControlAutoHideTimeSettingsItemsValueInterfaceAutoHideTime = this.thirdText.getResources()
                    .getString(com.gallavo.torrentplayer.dashboard.R.string.setting_player_control_auto_hide_time,
                    java.lang.Integer.valueOf(settingsItemsValueInterfaceAutoHideTime));
        }
        // Listeners are attached only on the initial pass, since neither the click callbacks nor
        // the inverse listeners ever change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstText.setOnClickListener(mCallback7);
            this.secondText.setOnClickListener(mCallback8);
            // The null second argument means no plain OnCheckedChangeListener is added; only the
            // inverse listener runs on each change.
            CompoundButtonBindingAdapter.setListeners(this.checkBox1, null, toggleListener1);
            CompoundButtonBindingAdapter.setListeners(this.checkBox10, null, toggleListener10);
            CompoundButtonBindingAdapter.setListeners(this.checkBox11, null, toggleListener11);
            CompoundButtonBindingAdapter.setListeners(this.checkBox12, null, toggleListener12);
            CompoundButtonBindingAdapter.setListeners(this.checkBox2, null, toggleListener2);
            CompoundButtonBindingAdapter.setListeners(this.checkBox3, null, toggleListener3);
            CompoundButtonBindingAdapter.setListeners(this.checkBox4, null, toggleListener4);
            CompoundButtonBindingAdapter.setListeners(this.checkBox5, null, toggleListener5);
            CompoundButtonBindingAdapter.setListeners(this.checkBox6, null, toggleListener6);
            CompoundButtonBindingAdapter.setListeners(this.checkBox7, null, toggleListener7);
            CompoundButtonBindingAdapter.setListeners(this.checkBox8, null, toggleListener8);
            CompoundButtonBindingAdapter.setListeners(this.checkBox9, null, toggleListener9);
        }
        // This block runs after listener attachment, so on the first pass each setChecked that
        // flips a box already triggers its inverse listener, which writes back the value just
        // read.
        if ((dirtyFlags & 0x7L) != 0) {
            // CompoundButtonBindingAdapter.setChecked touches the box only when its state differs,
            // so an unchanged flag raises no listener call.
            CompoundButtonBindingAdapter.setChecked(this.checkBox1, settingsItemsValueBackgroundPlay);
            CompoundButtonBindingAdapter.setChecked(this.checkBox10, settingsItemsValueSeekPosition);
            CompoundButtonBindingAdapter.setChecked(this.checkBox11, settingsItemsValuePlaybackSpeed);
            CompoundButtonBindingAdapter.setChecked(this.checkBox12, settingsItemsValueVolume);
            CompoundButtonBindingAdapter.setChecked(this.checkBox2, settingsItemsValueBrightness);
            CompoundButtonBindingAdapter.setChecked(this.checkBox3, settingsItemsValueCapture);
            CompoundButtonBindingAdapter.setChecked(this.checkBox4, settingsItemsValueCast);
            CompoundButtonBindingAdapter.setChecked(this.checkBox5, settingsItemsValueDoubleTap);
            CompoundButtonBindingAdapter.setChecked(this.checkBox6, settingsItemsValueEqualizer);
            CompoundButtonBindingAdapter.setChecked(this.checkBox7, settingsItemsValueLoop);
            CompoundButtonBindingAdapter.setChecked(this.checkBox8, settingsItemsValuePip);
            CompoundButtonBindingAdapter.setChecked(this.checkBox9, settingsItemsValueScreenRotation);
            // The seek bar and the label show the same auto-hide time. For a value of 5, the bar
            // gets 5 and the label is formatted with 5.
            ViewBindingAdapters.setSeekProgress(this.seekBar, settingsItemsValueInterfaceAutoHideTime);
            // The label text comes from the setting_player_control_auto_hide_time resource, with
            // the time as its integer argument. That argument is 0 when no value exists.
            TextViewBindingAdapter.setText(this.thirdText, mboundView14ResourcesGetStringSettingPlayerControlAutoHideTimeSettingsItemsValueInterfaceAutoHideTime);
            // The label is visible only when isLongAutoHide is false. When it is true, the
            // negation gives false and the label is hidden.
            ViewExtensionKt.setVisible(this.thirdText, settingsItemsValueInterfaceAutoHideTimeBoolFalse);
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

        // Callback 1 comes from firstText and calls emitEvent. Callback 2 comes from
        // secondText and calls saveSelected. Both clicks are ignored while settings is null.
        switch (callbackId) {
            case 1: {
                // settings
                settings = this.settings;
                // settings != null
                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {
                    settings.emitEvent();
                }
                // break keeps a firstText click from also running saveSelected.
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
                // Ids other than 1 and 2 fall out of the switch with no effect.
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one from a LiveData change not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other pending bits. This does no harm because 0x4 alone falls
            // inside every mask that executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): settings.getTimeoutItems()
        flag 1 (0x2L): settings
        flag 2 (0x4L): null
    flag mapping end*/
}
