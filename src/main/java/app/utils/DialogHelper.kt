/*
 * Builds and shows the app's dialogs: confirm, Chromecast connecting, battery optimization, file
 * pickers and a color picker. Each method inflates or configures its dialog, wires button
 * listeners that dismiss it and report back through a callback, then shows it. The two file
 * pickers share one StorageChooser builder held in the object, so each call must set its type and
 * filter again before building. Only showConnectingDialog returns its dialog, because it cannot be
 * cancelled by the user and the caller has to close it.
 */
package app.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import com.gallavo.torrentplayer.R
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.codekidlabs.storagechooser.StorageChooser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gallavo.torrentplayer.core.utils.extensions.visible
import dashboard.bindings.getColorCompat
import dashboard.bindings.showToast

@SuppressLint("BatteryLife")
object DialogHelper {

    /**
     * Shared by pickSubtitleFile and pickTorrentFile; the builder is mutated in place, so settings
     * from one call carry into the next unless overwritten.
     */
    val chooserBuilder = StorageChooser.Builder()
        .withMemoryBar(true)
        .allowCustomPath(true)
        .setMemoryBarHeight(1.5f)

    /**
     *  Shows confirmation dialog
     */
    fun showConfirmDialog(
        context: Context,
        titleRes: Int,
        okRes: Int? = null,
        checkboxRes: Int? = null,
        onConfirm: BooleanCallback? = null
    ) {
        val dialog = MaterialDialog(context).customView(R.layout.confirm_dialog)
        // The custom layout supplies every view looked up below; a missing id fails on the !!
        // assertions.
        val view = dialog.getCustomView()

        view.findViewById<TextView>(R.id.text_title)!!.text = context.getString(titleRes)

        // The checkbox row stays hidden unless a label resource is passed.
        checkboxRes?.let {
            view.findViewById<View>(R.id.layout_check)!!.visible()
            view.findViewById<TextView>(R.id.text_checkbox)!!.text = context.getString(it)
        }

        okRes?.let {
            view.findViewById<TextView>(R.id.button_ok)!!.text = context.getString(it)
        }

        view.findViewById<TextView>(R.id.button_ok)!!.setOnClickListener {
            // Without a checkbox the result is always false, so callers can ignore the value in
            // that case.
            val isChecked = if (checkboxRes != null) {
                view.findViewById<CheckBox>(R.id.checkbox)!!.isChecked
            } else false

            // The callback runs before dismissal, while the custom view is still attached.
            onConfirm?.onResult(isChecked)
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.button_cancel)!!.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows chromecast connecting dialog
     */
    fun showConnectingDialog(context: Context): Dialog {
        val dialog = MaterialDialog(context).customView(R.layout.connecting_to_chromecast_dialog)
        // The user cannot back out of this dialog; the caller must dismiss the returned Dialog
        // itself.
        dialog.cancelable(false)
        // A transparent background with a 10f corner radius lets the layout's own shape show
        // through.
        dialog.dialogBehavior.setBackgroundColor(dialog.view, ContextCompat.getColor(context, R.color.color_transparent), 10f)

        dialog.show()

        return dialog
    }

    /**
     * Shows battery optimization dialog
     */
    fun showBatteryOptimizeDialog(activity: FragmentActivity, onClose: () -> Unit) {

        val dialog = MaterialDialog(activity).customView(R.layout.confirm_battery_optimize_dialog)
        val view = dialog.getCustomView()

        view.findViewById<TextView>(R.id.button_close)!!.setOnClickListener {
            // onClose runs only when the checkbox is ticked; closing with it unticked just
            // dismisses.
            if (view.findViewById<CheckBox>(R.id.checkbox)!!.isChecked) {
                onClose()
            }
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.button_setting)!!.setOnClickListener {
            // Dismissed first so the dialog is gone whether or not the settings screen opens.
            dialog.dismiss()
            try {
                activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                view.context.showToast(R.string.error_try_again)
            }

        }

        dialog.show()
    }

    /**
     * Shows subtitle picker dialog
     */
    @SuppressLint("CheckResult")
    fun pickSubtitleFile(activity: FragmentActivity, onPicked: (String) -> Unit) {
        // Activity, fragment manager, type and filter are set on every call because the builder is
        // shared with pickTorrentFile.
        chooserBuilder
            .withActivity(activity)
            .withFragmentManager(activity.supportFragmentManager)
            .setType(StorageChooser.FILE_PICKER)
            .disableMultiSelect()
            .customFilter(listOf("vtt", "srt", "ssa", "ass", "ttml"))
        val chooser = chooserBuilder.build()

        // onPicked receives the selected path as a String; multi-select is off, so one path per
        // pick.
        chooser.setOnSelectListener(onPicked)
        chooser.show()
    }

    /**
     * Shows torrent picker dialog
     */
    @SuppressLint("CheckResult")
    fun pickTorrentFile(activity: FragmentActivity, onPicked: (String) -> Unit) {
        chooserBuilder
            .withActivity(activity)
            .withFragmentManager(activity.supportFragmentManager)
            .setType(StorageChooser.FILE_PICKER)
            .disableMultiSelect()
            .customFilter(listOf("torrent"))
        val chooser = chooserBuilder.build()

        chooser.setOnSelectListener(onPicked)
        chooser.show()
    }

    /**
     * Shows color picker dialog
     */
    fun showColorPicker(
        context: Context,
        color: Int,
        onPicked: (Int) -> Unit
    ) {
        // The positive button passes only the chosen color int to onPicked; cancel just dismisses.
        ColorPickerDialog.Builder(context)
            .setPositiveButton(context.getString(R.string.ok), ColorEnvelopeListener { result: ColorEnvelope, _: Boolean -> onPicked(result.color) })
            .setNegativeButton(context.getString(R.string.cancel)) { di, i -> di.dismiss() }
            .setBottomSpace(7).apply {
                // Seeds the picker with the current color so it opens on the existing value.
                getColorPickerView().setInitialColor(color)
                // show() returns the AlertDialog, and its buttons exist only after showing, so the
                // negative button's color is set here.
                show().getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    context.getColorCompat(R.color.color_black_light)
                )
            }
    }

}
