/*
 * Declares the three operations that list, store and delete notifications by id.
 */
package com.Pelnevel.jeemainsolvedpapers.notification;

import com.Pelnevel.jeemainsolvedpapers.model.Notification;

import java.util.List;

public interface NotificationDao {
    List<Notification> getAll();

    void insert(Notification notification);

    void deleteById(int id);

}
