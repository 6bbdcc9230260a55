/*
 * Sets up shared state at start: it keeps a static reference to itself and to the current
 * MainActivity, prepares StorageUtils, and stores the server address from a string resource when
 * no address is stored yet.
 */
package com.ixderex.conferencetrackerattendees;

import android.app.Application;

import com.ixderex.commons.services.base.Requester;
import com.ixderex.commons.utils.StorageUtils;
import com.ixderex.conferencetrackerattendees.activities.MainActivity;

public class AttendeesApplication extends Application {

    private static AttendeesApplication instance;

    private MainActivity activity;

    public static AttendeesApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StorageUtils.init(this);
        // Runs after init so the stored value can be read, and replaces only a missing address, so
        // a stored one is kept.
        if (StorageUtils.getString(Requester.SERVER_ADDRESS) == null) {
            StorageUtils.setString(Requester.SERVER_ADDRESS, getString(R.string.server_address));
        }
    }

    public MainActivity getActivity() {
        return activity;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }
}
