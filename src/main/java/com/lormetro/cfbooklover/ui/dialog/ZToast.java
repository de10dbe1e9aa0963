package com.lormetro.cfbooklover.ui.dialog;

import android.content.Context;
import android.widget.Toast;

public class ZToast {
    private static ZToast zToast;
    private Toast toast;

    public static ZToast getInstance() {
        if (zToast == null) {
            zToast = new ZToast();
        }
        return zToast;
    }

    public void show(Context context, String msg) {
        clear();
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void clear() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
