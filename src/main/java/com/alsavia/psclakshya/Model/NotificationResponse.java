/*
 * Gson fills status and notificationModels by key name; when the list key is absent, the list
 * stays null, not empty.
 */
package com.alsavia.psclakshya.Model;

import com.alsavia.psclakshya.Home.Notifications.NotificationModel;

import java.util.List;

public class NotificationResponse {

    private boolean status;
    private List<NotificationModel> notificationModels;

    public boolean getStatus() {
        return status;
    }

    public List<NotificationModel> getNotificationModels() {
        return notificationModels;
    }
}
