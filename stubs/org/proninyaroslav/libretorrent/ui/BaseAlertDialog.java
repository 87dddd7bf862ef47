/*
 * Stand-in for LibreTorrent's BaseAlertDialog (LibreTorrent is not served): a dialog fragment that
 * shows a title, a message and up to three buttons; any button closes it.
 */
package org.proninyaroslav.libretorrent.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class BaseAlertDialog extends DialogFragment {
    private static final String TAG_TITLE = "title";
    private static final String TAG_MESSAGE = "message";
    private static final String TAG_RES_ID_VIEW = "res_id_view";
    private static final String TAG_POS_TEXT = "positive_text";
    private static final String TAG_NEG_TEXT = "negative_text";
    private static final String TAG_NEUTRAL_TEXT = "neutral_button";
    private static final String TAG_AUTO_DISMISS = "auto_dismiss";

    /**
     * @param resIdLayout a layout shown instead of the message, 0 for none
     * @param positiveText, negativeText, neutralText null leaves that button out
     */
    public static BaseAlertDialog newInstance(String title, String message, int resIdLayout,
                                              String positiveText, String negativeText,
                                              String neutralText, boolean autoDismiss) {
        BaseAlertDialog dialog = new BaseAlertDialog();
        Bundle args = new Bundle();
        args.putString(TAG_TITLE, title);
        args.putString(TAG_MESSAGE, message);
        args.putInt(TAG_RES_ID_VIEW, resIdLayout);
        args.putString(TAG_POS_TEXT, positiveText);
        args.putString(TAG_NEG_TEXT, negativeText);
        args.putString(TAG_NEUTRAL_TEXT, neutralText);
        args.putBoolean(TAG_AUTO_DISMISS, autoDismiss);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TAG_TITLE));
        int layout = args.getInt(TAG_RES_ID_VIEW);
        if (layout != 0) builder.setView(layout);
        else builder.setMessage(args.getString(TAG_MESSAGE));
        // Each button gets a null listener, so in this stub a press only closes the dialog and no
        // one is told which button was pressed, unlike LibreTorrent's dialog, which passes the
        // click on to its host.
        if (args.getString(TAG_POS_TEXT) != null) builder.setPositiveButton(args.getString(TAG_POS_TEXT), null);
        if (args.getString(TAG_NEG_TEXT) != null) builder.setNegativeButton(args.getString(TAG_NEG_TEXT), null);
        if (args.getString(TAG_NEUTRAL_TEXT) != null) builder.setNeutralButton(args.getString(TAG_NEUTRAL_TEXT), null);
        setCancelable(args.getBoolean(TAG_AUTO_DISMISS));
        return builder.create();
    }
}
