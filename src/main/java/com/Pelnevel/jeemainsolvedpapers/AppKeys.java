/*
 * Holds one shared set of string keys, two mutable lists and a flag. All of them are filled once,
 * when the class is first loaded, mostly from StringDecoder.decode with fixed indexes. Callers use
 * the instance field and its getters, or read messageExtraKey, customKey and buttonIdKey directly
 * as static constants. Because every value is set in static initializers, the first touch of
 * AppKeys runs all these decodes before any getter returns. getEncodedResource, getPlaylistIdsKey,
 * getPdfBaseUrl, getYoutubeRootUrl and getOneSignalAppId work out their result on each call
 * instead of returning a stored field.
 */
package com.Pelnevel.jeemainsolvedpapers;

import android.content.Context;
import android.util.Base64;

import java.util.ArrayList;

import encoded.strings.table.StringDecoder;

import kotlin.text.Charsets;

public final class AppKeys {
    /**
     * Single instance of AppKeys.
     */
    public static final AppKeys instance = new AppKeys();

    /**
     * These five initializers run before the static block below, in the order written.
     */
    private static final String appName = StringDecoder.decode(15);
    private static final String labelKey = StringDecoder.decode(16);
    private static final String messageKey = StringDecoder.decode(17);
    private static final String idKey = StringDecoder.decode(18);
    private static final String detailKey = StringDecoder.decode(19);
    private static final String notificationKey;
    public static final String messageExtraKey;
    private static String prefsName;
    private static boolean enabled;
    private static final String urlKey;
    private static final String indexKey;
    private static final String positionKey;
    private static final String defaultKey;
    private static final String titleKey;
    private static final String tagKey;
    /**
     * Returned as the same objects by getTimestamps and getNames, so a change made through one
     * caller is seen by every other caller.
     */
    private static ArrayList<Long> timestamps;
    private static ArrayList<String> names;
    private static final String filterKey;
    private static final String subjectKey;
    private static final String typeKey;
    private static final String payloadKey;
    private static final String buttonKey;
    private static final String userKey;
    private static final String yearKey;
    private static final String helpKey;
    private static final String categoryKey;
    public static final String customKey;
    public static final String buttonIdKey;
    private static final String intentExtraKey;
    private static final String pathKey;
    private static final String backgroundKey;
    private static final String actionKey;

    static {
        // Runs once per class load, after the field initializers above; Java requires each blank
        // final static field to be assigned exactly once here.
        StringDecoder.decode(20);
        notificationKey = StringDecoder.decode(21);
        messageExtraKey = StringDecoder.decode(22);
        StringDecoder.decode(23);
        prefsName = StringDecoder.decode(24);
        StringDecoder.decode(25);
        // Private and assigned only here, so isEnabled returns true.
        enabled = true;
        urlKey = StringDecoder.decode(26);
        StringDecoder.decode(27);
        indexKey = StringDecoder.decode(28);
        positionKey = StringDecoder.decode(29);
        defaultKey = StringDecoder.decode(30);
        titleKey = StringDecoder.decode(31);
        tagKey = StringDecoder.decode(32);
        // Both lists start empty each time the class loads; they are held only in memory.
        timestamps = new ArrayList<>();
        names = new ArrayList<>();
        filterKey = StringDecoder.decode(33);
        subjectKey = StringDecoder.decode(34);
        typeKey = StringDecoder.decode(35);
        payloadKey = StringDecoder.decode(36);
        buttonKey = StringDecoder.decode(37);
        userKey = StringDecoder.decode(38);
        yearKey = StringDecoder.decode(39);
        helpKey = StringDecoder.decode(40);
        categoryKey = StringDecoder.decode(41);
        StringDecoder.decode(42);
        customKey = StringDecoder.decode(43);
        buttonIdKey = StringDecoder.decode(44);
        intentExtraKey = StringDecoder.decode(45);
        pathKey = StringDecoder.decode(46);
        backgroundKey = StringDecoder.decode(47);
        actionKey = StringDecoder.decode(48);
    }

    private AppKeys() {
    }

    public final String getPositionKey() {
        return positionKey;
    }

    public final String getTitleKey() {
        return titleKey;
    }

    public final String getPathKey() {
        return pathKey;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Reads R.string.ic_not through the given context, so the text can differ by locale or
     * configuration. The UTF-8 bytes are then Base64-encoded with DEFAULT flags, which wrap long
     * output and end it with a newline. Example: 3 bytes become 4 Base64 characters plus the
     * trailing newline.
     */
    public final String getEncodedResource(Context context) {
        String string = context.getResources().getString(R.string.ic_not);
        byte[] data = string.getBytes(Charsets.UTF_8);
        String encoded = Base64.encodeToString(data, Base64.DEFAULT);
        return encoded;
    }

    public final String getTagKey() {
        return tagKey;
    }

    public final String getCategoryKey() {
        return categoryKey;
    }

    public final String getNotificationKey() {
        return notificationKey;
    }

    public final String getBackgroundKey() {
        return backgroundKey;
    }

    public final String getDetailKey() {
        return detailKey;
    }

    public final String getPayloadKey() {
        return payloadKey;
    }

    public final String getHelpKey() {
        return helpKey;
    }

    public final ArrayList<Long> getTimestamps() {
        return timestamps;
    }

    public final String getIdKey() {
        return idKey;
    }

    public final String getLabelKey() {
        return labelKey;
    }

    public final String getMessageKey() {
        return messageKey;
    }

    public final String getIndexKey() {
        return indexKey;
    }

    public final String getButtonKey() {
        return buttonKey;
    }

    public final String getSubjectKey() {
        return subjectKey;
    }

    public final String getFilterKey() {
        return filterKey;
    }

    public final String getUrlKey() {
        return urlKey;
    }

    public final String getActionKey() {
        return actionKey;
    }

    public final String getUserKey() {
        return userKey;
    }

    public final ArrayList<String> getNames() {
        return names;
    }

    public final String getYearKey() {
        return yearKey;
    }

    public final String getPrefsName() {
        return prefsName;
    }

    public final String getTypeKey() {
        return typeKey;
    }

    public final String getIntentExtraKey() {
        return intentExtraKey;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getDefaultKey() {
        return defaultKey;
    }

    /**
     * Decodes on every call instead of caching the result like the fields above.
     */
    public final String getPlaylistIdsKey() {
        return StringDecoder.decode(380);
    }

    /**
     * Settings: the system properties pdf.base.url, youtube.root.url and onesignal.app.id point the
     * app at other servers (tests and the start command use this machine).
     */
    public final String getPdfBaseUrl() {
        // The decoded fallback is evaluated before getProperty runs, so it is computed on every
        // call even when the property is set.
        return System.getProperty("pdf.base.url", StringDecoder.decode(381));
    }

    public final String getYoutubeRootUrl() {
        // Falls back to the root URL constant of the YouTube client library when the property is
        // unset.
        return System.getProperty("youtube.root.url", com.google.api.services.youtube.YouTube.DEFAULT_ROOT_URL);
    }

    public final String getOneSignalAppId() {
        return System.getProperty("onesignal.app.id", StringDecoder.decode(382));
    }
}
