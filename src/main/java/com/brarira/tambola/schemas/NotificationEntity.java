/*
 * Holds one notification's title, description, image link and time as plain fields. Each is filled
 * by its setter and stays null, or 0 for the date, until set.
 */
package com.brarira.tambola.schemas;

/**
 * One push notification. The field names are the keys of the FCM data map.
 */
public class NotificationEntity {
    private String title;
    private String description;
    private String imageUrl;
    private long date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
