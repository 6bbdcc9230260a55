/*
 * Stores each user's conference settings as JSON text under a storage key built from that user's
 * token. Reads parse that text again on every call and return the caller's default, or null for
 * strings, on any failure. Overloads without a token use the logged-in user's token, so they need
 * a logged-in user. setSettings also copies SocialWallEnabled to a key that doesn't depend on the
 * token, but only for the current user, and then notifies settings listeners.
 */
package com.ixderex.conferencetrackerattendees.utils;

import com.ixderex.commons.utils.StorageUtils;
import com.ixderex.conferencetrackerattendees.callbacks.SettingsCallbackCaller;
import com.ixderex.conferencetrackerattendees.data.entities.User;
import com.ixderex.conferencetrackerattendees.session.UserSession;

import org.json.JSONObject;

public class ConferenceSettings {

    /**
     * These constants are JSON key names inside the stored settings object.
     */
    public static final String SESSION_SURVEY_ENABLED = "SessionSurveyEnabled";
    public static final String SURVEYS_ENABLED = "SurveysEnabled";
    public static final String POLLS_ENABLED = "PollsEnabled";
    public static final String TRIVIA_ENABLED = "TriviaEnabled";
    public static final String SPONSORS_ENABLED = "SponsorsEnabled";
    public static final String DISPLAY_CONTACT_INFO = "DisplayContactInfo";
    public static final String TRACKS_ENABLED = "SessionTrackEnabled";
    public static final String VIRTUAL_EXHIBIT_ENABLED = "VirtualExhibitEnabled";
    public static final String SELF_SIGN_IN_ENABLED = "SelfSignInEnabled";
    public static final String RANKING_ENABLED = "SocialActivityScoreEnabled";
    public static final String SOCIAL_WALL_ENABLED = "SocialWallEnabled";
    public static final String MAPS_ENABLED = "MapsEnabled";

    public static final String ALLOW_ATTENDEE_UPDATE_AVATAR = "AllowAttendeeUpdateAvatar";
    public static final String ALLOW_ATTENDEE_UPDATE_INFO = "AllowAttendeeUpdateInfo";
    public static final String ALLOW_ATTENDEE_VIEW_OTHER_REGISTRATIONS = "AllowAttendeeViewOthersRegistrations";

    public static final String ATTENDEE_APP_MENU_ITEMS = "AttendeeAppMenuItems";
    public static final String ATTENDEE_APP_MENU_COLUMNS = "AttendeeAppMenuColumns";
    public static final String SELF_CHECK_IN_DATA = "SelfCheckInData";
    public static final String BANNER_AD_ENABLED = "MobileAdBannerEnabled";
    public static final String POPUP_AD_ENABLED = "MobileAdPopupEnabled";
    public static final String POPUP_AD_FREQUENCY = "MobileAdPopupFrequency";
    public static final String POPUP_AD_ON_STREAMING = "MobileAdPopupOnStreaming";

    public static void setSettings(JSONObject object)
    {
        setSettings(object, UserSession.getDefault().getLoggedUser().getToken());
    }

    public static void setSettings(JSONObject object, String userToken)
    {
        StorageUtils.setString( getKeyForToken(userToken), object.toString( ) );
        User user = UserSession.getDefault().getLoggedUser();
        // The copy below happens only when the saved settings belong to the logged-in user;
        // settings saved for another token are stored but not copied.
        if (user != null && user.getToken().equals(userToken))
        {
            // Saved under the bare key name with a default of true, so this value reflects
            // whichever user saved settings last.
            StorageUtils.setBoolean( SOCIAL_WALL_ENABLED, getBoolean(SOCIAL_WALL_ENABLED, userToken, true) );
        }
        // Listeners are told for every token, including ones that aren't the logged-in user.
        SettingsCallbackCaller.getCaller().onSettingsChanged(userToken);
    }

    public static boolean getBoolean(String name, boolean defaultValue)
    {
        return getBoolean(name, UserSession.getDefault().getLoggedUser().getToken(), defaultValue);
    }

    public static boolean getBoolean(String name)
    {
        return getBoolean(name, UserSession.getDefault().getLoggedUser().getToken(), false);
    }

    public static boolean getBoolean(String name, String userToken)
    {
        return getBoolean(name, userToken,false);
    }

    public static boolean getBoolean(String name, String userToken, boolean defaultValue)
    {
        try
        {
            // Any exception while loading or parsing the stored text is caught below and yields
            // defaultValue.
            JSONObject json = new JSONObject(StorageUtils.getString(getKeyForToken(userToken)));
            // optBoolean accepts a JSON boolean or the strings "true"/"false"; other values give
            // defaultValue.
            return json.optBoolean( name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    public static String getString(String name)
    {
        return getString(name, UserSession.getDefault().getLoggedUser().getToken());
    }
    public static String getString(String name, String userToken)
    {
        try
        {
            JSONObject json = new JSONObject(StorageUtils.getString(getKeyForToken(userToken)));
            // A missing key gives null. A non-string value comes back as its text form, e.g. a
            // stored true becomes "true".
            return json.optString( name, null);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private static String getKeyForToken(String userToken)
    {
        // A token "abc" gives the key "CONFERENCE_SETTINGS_abc".
        return String.format("CONFERENCE_SETTINGS_%s", userToken);
    }
}
