/*
 * Keeps one process-wide list of listeners and passes a token to each of them, in the order they
 * were added, through onSettingsChanged.
 */
package com.ixderex.conferencetrackerattendees.callbacks;

import java.util.ArrayList;
import java.util.List;

public class SettingsCallbackCaller {

    public interface Callback {
        void onSettingsChanged(String token);
    }

    private static final SettingsCallbackCaller caller = new SettingsCallbackCaller();

    private final List<Callback> callbacks = new ArrayList<>();

    public static SettingsCallbackCaller getCaller() {
        return caller;
    }

    /**
     * A callback added twice is called twice, and one remove takes out only one occurrence.
     */
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void onSettingsChanged(String token) {
        // Loops over a copy, so callbacks can unregister themselves while they are being notified.
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onSettingsChanged(token);
        }
    }
}
