/*
 * Value object for a notification. id, title and shortDescription are public, while description,
 * url and createdOn are private and reach callers only through toString, equals and hashCode here.
 * Both equals and hashCode cover all six fields in declaration order.
 */
package com.quarelin.model;

import android.text.TextUtils;

public final class Notification {
    public final int id;
    public final String title;
    public final String shortDescription;
    private final String description;
    private final String url;
    private final String createdOn;

    public Notification(int id, String title, String shortDescription,
                        String description, String
                                url, String createdOn) {
        this.id = id;
        this.title = title;
        this.shortDescription = shortDescription;
        this.description = description;
        this.url = url;
        this.createdOn = createdOn;
    }

    @Override
    public String toString() {
        return "Notification(id=" + this.id + ", title=" + this.title + ", shortDescription=" + this.shortDescription + ", description=" + this.description + ", url=" + this.url + ", created_on=" + this.createdOn + ")";
    }

    @Override
    public int hashCode() {
        // Starts from id * 31, then for each string adds its hash (0 for null) and multiplies by
        // 31, except createdOn, which is added last. Example: id 2 with every string null gives
        // 62, 1922, 59582, 1847042 and then 57258302.
        int idHash = this.id * 31;
        String value = this.title;
        int result = (idHash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.shortDescription;
        int combined = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.description;
        combined = (combined + (value != null ? value.hashCode() : 0)) * 31;
        value = this.url;
        combined = (combined + (value != null ? value.hashCode() : 0)) * 31;
        value = this.createdOn;
        return combined + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        // The same reference gives true. Otherwise the other object must be a Notification
        // matching the id and all five strings through TextUtils.equals, where two nulls match;
        // anything else, null included, gives false.
        if(this != other) {
            label56: {
                if(other instanceof Notification) {
                    Notification notification = (Notification)other;
                    if(this.id == notification.id && TextUtils.equals(this.title, notification.title) && TextUtils.equals(this.shortDescription, notification.shortDescription) && TextUtils.equals(this.description, notification.description) && TextUtils.equals(this.url, notification.url) && TextUtils.equals(this.createdOn, notification.createdOn)) {
                        equal = true;
                        break label56;
                    }
                }

                equal = false;
            }

            if(!equal) {
                return false;
            }
        }

        return true;
    }
}
