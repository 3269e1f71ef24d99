/*
 * Handles a tap on a OneSignal notification, choosing screens from the notification's additional
 * data. When that data exists, it builds a back stack of MainActivity, then NotificationOpen, then
 * NotificationInside carrying the custom value and button id, and fires it through a
 * PendingIntent. Without data, it opens MainActivity alone in a fresh task. Any throwable is
 * rethrown unchanged through sneakyThrow.
 */
package com.Pelnevel.jeemainsolvedpapers;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.Pelnevel.jeemainsolvedpapers.notification.NotificationInside;
import com.Pelnevel.jeemainsolvedpapers.notification.NotificationOpen;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public final class NotificationActionHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Overwritten by each opened notification that carries data.
     */
    private String buttonId;
    private final Context context;

    public NotificationActionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        try {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject payload = result.notification.payload.additionalData;
            if (payload != null) {
                String customkey = payload.optString(AppKeys.customKey, null);
                buttonId = payload.optString(AppKeys.buttonIdKey, null);
                Intent intent = new Intent(context, NotificationInside.class);
                intent.putExtra(AppKeys.buttonIdKey, buttonId); // Button chosen
                intent.putExtra(AppKeys.instance.getButtonKey(), customkey); // custom values
                // A new-task flag is needed because the stored context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                Intent intent2 = new Intent(context, NotificationOpen.class);

                // Back Intent
                Intent backIntent = new Intent(context, MainActivity.class);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // Order sets the back path: back from NotificationInside leads to
                // NotificationOpen, then MainActivity; each call also inserts any parent
                // activities declared in the manifest.
                stackBuilder.addNextIntentWithParentStack(backIntent);
                stackBuilder.addNextIntentWithParentStack(intent2);
                stackBuilder.addNextIntentWithParentStack(intent);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
                // replaces its extras with this notification's.
                PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                // Launches the whole stack in one step.
                resultPendingIntent.send();
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }

            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
            }

            Log.i("OneSignalExample", "Hello");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast targets an erased type variable, so no check happens at run time and the
        // original exception propagates as is; the method never returns normally.
        throw (T) thrown;
    }
}
