/*
 * Shows a long Toast for a message string or a string resource id. alert resolves the id and hands
 * it to error.
 */
package com.ixderex.conferencetrackerattendees.utils;

import android.view.View;
import android.widget.Toast;

public class DefaultSnackbar {

    public static void alert(View view, int messageId) {
        error(view, view.getContext().getString(messageId));
    }

    public static void error(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
