/*
 * Gson fills the private fields directly, since there are no setters; a key absent from the JSON
 * leaves null or 0, and a status of 0 reads as unread.
 */
package com.alsavia.psclakshya.Home.Notifications;

import java.io.Serializable;

/**
 * One notification. Status 0 is unread; type picks the folder of its image.
 */
public class NotificationModel implements Serializable {

    private String text1, text2, image;
    private int status, type;

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public int getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
