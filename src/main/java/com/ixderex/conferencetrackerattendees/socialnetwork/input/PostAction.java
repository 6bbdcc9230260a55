package com.ixderex.conferencetrackerattendees.socialnetwork.input;

import android.net.Uri;

/**
 * Gets something to post and hands it to the caller.
 */
public abstract class PostAction {

    public interface OnResult {
        void onResult(Uri uri);
    }

    private final OnResult onResult;

    protected PostAction(OnResult onResult) {
        this.onResult = onResult;
    }

    protected void onResult(Uri uri) {
        onResult.onResult(uri);
    }
}
