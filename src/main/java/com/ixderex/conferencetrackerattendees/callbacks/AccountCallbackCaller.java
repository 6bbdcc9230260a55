/*
 * Keeps one process-wide list of listeners and calls each one's onAccountSwitch, in the order they
 * were added, whenever its own onAccountSwitch is called.
 */
package com.ixderex.conferencetrackerattendees.callbacks;

import java.util.ArrayList;
import java.util.List;

public class AccountCallbackCaller {

    public interface Callback {
        void onAccountSwitch();
    }

    private static final AccountCallbackCaller caller = new AccountCallbackCaller();

    private final List<Callback> callbacks = new ArrayList<>();

    public static AccountCallbackCaller getCaller() {
        return caller;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void onAccountSwitch() {
        // Iterates over a copy, so a callback may add or remove callbacks during dispatch without
        // a ConcurrentModificationException.
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onAccountSwitch();
        }
    }
}
