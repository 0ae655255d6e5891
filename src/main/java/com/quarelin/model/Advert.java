/*
 * Holds one advert's fields as public final values with value-based equality. equals compares
 * every field, strings through TextUtils.equals. hashCode folds the same fields in the same order,
 * so adverts that are equal also hash equal.
 */
package com.quarelin.model;

import android.text.TextUtils;

public final class Advert {
    public final int id;
    public final String brandName;
    public final String area;
    public final boolean campaignType;
    public final String km;
    public final String campaignStart;
    public final String campaignEnd;
    public final int duration;
    public final String description;
    public final String url;
    public final String status;

    public Advert(int id, String brandName, String area, boolean campaignType, String km, String
        campaignStart, String campaignEnd, int duration, String description, String
                      url, String status) {
        this.id = id;
        this.brandName = brandName;
        this.area = area;
        this.campaignType = campaignType;
        this.km = km;
        this.campaignStart = campaignStart;
        this.campaignEnd = campaignEnd;
        this.duration = duration;
        this.description = description;
        this.url = url;
        this.status = status;
             }

    @Override
    public String toString() {
        // The labels use snake_case, such as brand_name, rather than the field names.
        return "Advert(id=" + this.id + ", brand_name=" + this.brandName + ", area=" + this.area + ", campaign_type=" + this.campaignType
                + ", km=" + this.km + ", campaign_start=" + this.campaignStart + ", campaign_end=" + this.campaignEnd + ", duration=" + this.duration + ", description=" + this.description
                + ", url=" + this.url + ", status=" + this.status + ")";
    }

    @Override
    public int hashCode() {
        // Horner-style fold: each step adds a field's hash and then multiplies by 31. Null strings
        // count as 0, and the last field, status, is added without a final multiply. Example with
        // id 1, all strings null, campaignType false and duration 0: the result is 31 to the tenth
        // power, computed in int arithmetic where overflow wraps silently.
        int result = this.id * 31;
        String value = this.brandName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.area;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        // campaignType contributes 1 when true and 0 when false; the conditional on the next line
        // leaves that value unchanged.
        int campaignTypeHash = this.campaignType ? 1 : 0;

        result = (result + (campaignTypeHash != 0 ? campaignTypeHash : 0)) * 31;
        value = this.km;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.campaignStart;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.campaignEnd;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        result = (result + this.duration) * 31;
        value = this.description;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.url;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        String statusValue = this.status;
        return result + (statusValue != null ? statusValue.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the other object must be an Advert
        // that matches on all eleven fields, and null or any other type returns false.
        // TextUtils.equals counts two null strings as equal.
        if(this != other) {
            if(other instanceof Advert) {
                Advert advert = (Advert)other;
                if(this.id == advert.id && TextUtils.equals(this.brandName, advert.brandName)
                        && TextUtils.equals(this.area, advert.area) && this.campaignType == advert.campaignType
                        && TextUtils.equals(this.km, advert.km) && TextUtils.equals(this.campaignStart, advert.campaignStart)
                        && TextUtils.equals(this.campaignEnd, advert.campaignEnd) && this.duration == advert.duration
                        && TextUtils.equals(this.description, advert.description) && TextUtils.equals(this.url, advert.url)
                        && TextUtils.equals(this.status, advert.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
