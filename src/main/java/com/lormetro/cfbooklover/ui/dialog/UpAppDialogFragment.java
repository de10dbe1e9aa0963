package com.lormetro.cfbooklover.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.model.AppUpdate;

public class UpAppDialogFragment extends DialogFragment {
    public UpAppDialogFragment() {
    }

    public UpAppDialogFragment(Activity activity, AppUpdate.VersionUpdate version_update) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", version_update.msg);
        bundle.putString("url", version_update.url);
        setArguments(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("msg"))
                .setPositiveButton(R.string.UpAppDialogFragment_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getArguments().getString("url"))));
                    }
                }).create();
    }
}
