/*
 * Shows a plain AlertDialog whose OK button only dismisses it. The resource overload resolves the
 * id and passes no title.
 */
package com.ixderex.conferencetrackerattendees.utils;

import android.app.AlertDialog;
import android.content.Context;

public class NiceMessage {

    public static void alert(Context context, int messageId) {
        alert(context, null, context.getString(messageId));
    }

    public static void alert(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
