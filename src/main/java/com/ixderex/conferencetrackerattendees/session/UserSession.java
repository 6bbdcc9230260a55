package com.ixderex.conferencetrackerattendees.session;

import com.ixderex.commons.utils.StorageUtils;
import com.ixderex.conferencetrackerattendees.callbacks.AccountCallbackCaller;
import com.ixderex.conferencetrackerattendees.data.entities.User;
import com.ixderex.conferencetrackerattendees.services.actions.base.AccountProvider;
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in accounts, one per conference, kept in memory; one of them is the logged user.
 */
public class UserSession implements AccountProvider {

    private static UserSession defaultSession = new UserSession();

    private final List<User> accounts = new ArrayList<>();
    private User loggedUser;

    public static UserSession getDefault() {
        return defaultSession;
    }

    public User getLoggedUser() {
        return loggedUser;
    }

    @Override
    public User getAccount() {
        return loggedUser;
    }

    public List<User> getAccounts() {
        return accounts;
    }

    public void addAccount(User account) {
        accounts.add(account);
    }

    /** Makes the account the logged user; its conference's social wall flag becomes the stored one. */
    public void switchTo(User account) {
        loggedUser = account;
        StorageUtils.setBoolean(ConferenceSettings.SOCIAL_WALL_ENABLED,
                ConferenceSettings.getBoolean(ConferenceSettings.SOCIAL_WALL_ENABLED, account.getToken(), true));
        AccountCallbackCaller.getCaller().onAccountSwitch();
    }
}
