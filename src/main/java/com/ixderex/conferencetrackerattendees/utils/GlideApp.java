package com.ixderex.conferencetrackerattendees.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's entry point to Glide. */
public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
