/*
 * Records each received OneSignal notification that carries additional data into a Room-backed
 * history. notificationReceived copies three payload values into fields, then saveNotification
 * snapshots them and inserts a Notification row on a background thread. The database and DAO are
 * fetched again for each save. The static get and set helpers let the anonymous Callable reach the
 * private database and DAO fields.
 */
package com.Pelnevel.jeemainsolvedpapers;

import android.content.Context;
import android.util.Log;

import com.Pelnevel.jeemainsolvedpapers.model.Notification;
import com.Pelnevel.jeemainsolvedpapers.notification.NotificationDao;
import com.Pelnevel.jeemainsolvedpapers.notification.NotificationDatabase;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.json.JSONObject;

public final class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    /**
     * Both fields are replaced on every save and hold only the latest handles.
     */
    private NotificationDatabase database;
    private NotificationDao notificationDao;
    private String customValue;
    private String notificationId;
    private String customKeyValue;
    private final Context context;

    public NotificationReceivedHandler(Context context) {
        new ArrayList<Notification>();
        this.context = context;
    }

    public static final NotificationDatabase getDatabase(NotificationReceivedHandler notificationReceivedHandler) {
        return notificationReceivedHandler.database;
    }

    public static final NotificationDao getNotificationDao(NotificationReceivedHandler notificationReceivedHandler) {
        return notificationReceivedHandler.notificationDao;
    }

    public static final void setDatabase(NotificationReceivedHandler notificationReceivedHandler, NotificationDatabase database) {
        notificationReceivedHandler.database = database;
    }

    public static final void setNotificationDao(NotificationReceivedHandler notificationReceivedHandler, NotificationDao dao) {
        notificationReceivedHandler.notificationDao = dao;
    }

    private void saveNotification() {
        // The work runs on a background scheduler, since Room inserts are not allowed on the main
        // thread; the fields are read before it is queued, so a newer notification cannot
        // overwrite them first.
        final String keyValue = getCustomKeyValue();
        final String value = customValue;
        final String id = notificationId;
        Observable.fromCallable(new Callable<Unit>() {
            @Override
            public final Unit call() {
                NotificationReceivedHandler handler = NotificationReceivedHandler.this;
                setDatabase(handler, NotificationDatabase.Companion.getDatabase(handler.getContext()));
                NotificationDatabase database = getDatabase(handler);
                Unit result = null;
                setNotificationDao(handler, database != null ? database.getNotificationDao() : null);
                // String.valueOf turns a null key or value into the text "null", so those two
                // columns get text even when the payload lacked them; the id is passed as is and
                // may be null.
                Notification notification = new Notification(null, String.valueOf(keyValue),
                        String.valueOf(value), id);
                NotificationDao dao = getNotificationDao(handler);
                if (dao != null) {
                    // Runs on a computation thread, since subscribeOn moves the whole callable off
                    // the caller's thread.
                    dao.insert(notification);
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();


    }



    @Override
    public void notificationReceived(OSNotification notification) {

        JSONObject data = notification.payload.additionalData;

        // Notifications without additional data are neither logged nor saved.
        if (data != null) {
            // Each field is overwritten per notification; a missing key yields null, not the
            // earlier value.
            customKeyValue = data.optString(AppKeys.customKey, null);
            customValue = data.optString(AppKeys.messageExtraKey, null);
            notificationId = data.optString(AppKeys.buttonIdKey, null);
            data.optString("title", null);

            if (customKeyValue != null) {
                Log.i("OneSignalExample", "customkey set with value: " + customKeyValue);
            }

            //  save the notification to the history

            saveNotification();
        }
    }

    public final Context getContext() {
        return context;
    }

    public final String getCustomKeyValue() {
        return customKeyValue;
    }
}
