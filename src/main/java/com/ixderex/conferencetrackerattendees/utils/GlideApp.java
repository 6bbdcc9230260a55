/*
 * Returns Glide's RequestManager for a context, one entry point for image loads.
 */
package com.ixderex.conferencetrackerattendees.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
