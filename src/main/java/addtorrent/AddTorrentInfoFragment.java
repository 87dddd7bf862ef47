/*
 * Shows the info page of the add-torrent screen: it inflates a data-bound layout, binds it to the
 * AddTorrentViewModel owned by the host that implements Callback, and re-validates the input field
 * after each text change. A directory picked through an activity result is written into the view
 * model's options dirPath. A result without a Uri raises an error dialog, and no second one is
 * added while one is still shown. onCreateView must run before onActivityCreated and
 * validateField, since both read binding.
 */
package addtorrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.AddTorrentIncludeBinding;

import com.gallavo.torrentplayer.dashboard.R;
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentViewModel;

import callbacks.Callback;

import org.proninyaroslav.libretorrent.ui.BaseAlertDialog;

public class AddTorrentInfoFragment extends Fragment {

    public AddTorrentViewModel viewModel;
    public AddTorrentIncludeBinding binding;

    /**
     * Taken from onAttach when the context implements Callback; otherwise onActivityCreated casts
     * the activity, which throws ClassCastException if the activity does not implement it.
     */
    public Callback callback;

    public AddTorrentInfoFragment() {}

    /**
     * Attaches an empty argument Bundle, since nothing in the fragment reads arguments.
     */
    public static AddTorrentInfoFragment newInstance() {
        AddTorrentInfoFragment fragment = new AddTorrentInfoFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    private void onBrowseClick(View v)
    {
        browse();
    }

    public final void showOpenDirError() {
        // getParentFragmentManager and getString need the fragment to be added, so a detached
        // fragment returns without showing anything.
        if (!isAdded())
            return;

        FragmentManager fm = getParentFragmentManager();
        // Looking up the tag first keeps repeated failures from stacking a second dialog while one
        // is still shown.
        if (fm.findFragmentByTag("open_dir_error_dialog") == null) {
            BaseAlertDialog dialog = BaseAlertDialog.newInstance(
                    getString(R.string.error),
                    getString(R.string.unable_to_open_folder),
                    0, getString(R.string.ok), null,
                    null, true);
            dialog.show(fm,"open_dir_error_dialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_torrent_info,
                container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (callback == null) {
            callback = (Callback) getActivity();
        }

        // The store owner is the Callback host, so every fragment that asks the same owner gets
        // the same AddTorrentViewModel instance.
        viewModel = new ViewModelProvider(callback).get(AddTorrentViewModel.class);

        binding.setViewModel(viewModel);
        binding.addTorrentInfo.removeButton.setOnClickListener((v) -> onBrowseClick(v));

        binding.addTorrentInfo.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateField(s);
            }
        });
    }

    /**
     * A null or zero-length value turns on the layout's required-field error and moves focus to
     * the layout; any other value turns the error off and clears its text.
     */
    public final void validateField(Editable s)
    {
        if (TextUtils.isEmpty(s)) {
            binding.addTorrentInfo.inputLayout.setErrorEnabled(true);
            binding.addTorrentInfo.inputLayout.setError(getString(R.string.error_field_required));
            binding.addTorrentInfo.inputLayout.requestFocus();

        } else {
            binding.addTorrentInfo.inputLayout.setErrorEnabled(false);
            binding.addTorrentInfo.inputLayout.setError(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the result code is checked: RESULT_OK and RESULT_FIRST_USER both store the returned
        // Uri, while any other code, such as RESULT_CANCELED, is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
            case Activity.RESULT_FIRST_USER: {
                if (data != null && data.getData() != null) {
                    viewModel.options.getDirPath().set(data.getData());
                } else {
                    showOpenDirError();
                }

                break;
            }
        }
    }

    public final void browse() {}

}
