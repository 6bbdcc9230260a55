// Stand-in for the maker's com.ixderex.commons library: one loading dialog at a time.
package com.ixderex.commons.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressUtils {

    private static ProgressDialog dialog;

    public static void loading(Context context) {
        hide();
        dialog = ProgressDialog.show(context, null, null, true);
    }

    public static void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
