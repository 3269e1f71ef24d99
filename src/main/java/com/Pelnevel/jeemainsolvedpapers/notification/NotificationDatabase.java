/*
 * Declares the Room database that exposes NotificationDao and keeps one process-wide instance of
 * it in a static field. Callers go through Companion.getDatabase, which builds the database file
 * named "myDB" from the application context on the first call and returns the stored instance
 * afterwards. getInstance and setInstance read and replace the field directly without taking the
 * lock.
 */
package com.Pelnevel.jeemainsolvedpapers.notification;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class NotificationDatabase extends RoomDatabase {
    /**
     * Room supplies the body in its subclass; NotificationDatabase_Impl creates one DAO lazily and
     * returns that same DAO on later calls.
     */
    public abstract NotificationDao getNotificationDao();

    /**
     * Null until getDatabase or setInstance stores a database.
     */
    private static NotificationDatabase INSTANCE;

    public static NotificationDatabase getInstance() {
        return INSTANCE;
    }

    public static void setInstance(NotificationDatabase instance) {
        INSTANCE = instance;
    }

    /**
     * Shared holder, so callers write NotificationDatabase.Companion.getDatabase(context).
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NotificationDatabase getInstance() {
            return NotificationDatabase.getInstance();
        }

        public final void setInstance(NotificationDatabase notificationDatabase) {
            NotificationDatabase.setInstance(notificationDatabase);
        }

        // Builds the shared database on first use.
        public final NotificationDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The null check runs both outside and inside the lock, so two callers racing past the
            // outer check build and store only one database.
            if (getInstance() == null) {
                synchronized (Reflection.getOrCreateKotlinClass(NotificationDatabase.class)) {
                    if (getInstance() == null) {
                        // The application context is passed so the database does not keep a
                        // reference to the caller's activity.
                        NotificationDatabase.Companion.setInstance(Room.databaseBuilder(context.getApplicationContext(),
                                NotificationDatabase.class, "myDB").build());
                    }
                }
            }
            return getInstance();
        }
    }

    public NotificationDatabase() {
    }
}
