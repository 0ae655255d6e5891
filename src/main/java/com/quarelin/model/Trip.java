/*
 * Value object for one trip as built from the trips reply, with thirteen public final fields.
 * equals and hashCode both use every field, so a Trip rebuilt from identical JSON equals the
 * original and hashes the same.
 */
package com.quarelin.model;

import android.text.TextUtils;

public final class Trip {
    public final int id;
    public final String fromLocation;
    public final String toLocation;
    public final String stop;
    public final String tripOn;
    public final int days;
    public final String carMake;
    public final String carModel;
    public final int persons;
    public final int kms;
    public final boolean ac;
    public final String otherDetails;
    public final String notes;

    /**
     * Stores the arguments as given, with no checks; null strings are allowed, and equals and
     * hashCode handle them.
     */
    public Trip
            (int id, String fromLocation, String toLocation, String stop,
             String tripOn, int days, String carMake, String carModel,
             int persons, int kms, boolean ac, String otherDetails, String notes) {

        this.id = id;
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
        this.stop = stop;
        this.tripOn = tripOn;
        this.days = days;
        this.carMake = carMake;
        this.carModel = carModel;
        this.persons = persons;
        this.kms = kms;
        this.ac = ac;
        this.otherDetails = otherDetails;
        this.notes = notes;
    }

    @Override
    public String toString() {
        // The labels use snake_case, matching the JSON keys the response listener reads rather
        // than the Java field names.
        return "Trip(id=" + this.id + ", from_location=" + this.fromLocation + ", to_location=" + this.toLocation + ", stop=" + this.stop + ", trip_on=" + this.tripOn + ", days=" + this.days + ", car_make=" + this.carMake + ", car_model=" + this.carModel + ", persons=" + this.persons + ", kms=" + this.kms + ", ac=" + this.ac + ", other_details=" + this.otherDetails + ", notes=" + this.notes + ")";
    }

    @Override
    public int hashCode() {
        // Polynomial fold with multiplier 31 over all thirteen fields in declaration order. Ints
        // enter as their value, ac as 1 or 0 and null strings as 0, and notes is added last
        // without a multiply; int overflow wraps.
        int idHash = this.id * 31;
        String value = this.fromLocation;
        int result = (idHash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.toLocation;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.stop;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.tripOn;
        // The multiply after tripOn and the addition of days are merged into one expression;
        // carModel, persons and kms are merged the same way two steps below.
        result = ((result + (value != null ? value.hashCode() : 0)) * 31 + this.days) * 31;
        value = this.carMake;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.carModel;
        result = (((result + (value != null ? value.hashCode() : 0)) * 31 + this.persons) * 31 + this.kms) * 31;
        int acHash = this.ac ? 1 : 0;
        result = (result + (acHash != 0 ? acHash : 0)) * 31;
        value = this.otherDetails;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.notes;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal. Otherwise the other object must be a Trip matching all
        // thirteen fields, with TextUtils.equals treating two null strings as equal; null and
        // other types give false.
        if(this != other) {
            if(other instanceof Trip) {
                Trip trip = (Trip)other;
                if(this.id == trip.id && TextUtils.equals(this.fromLocation, trip.fromLocation) && TextUtils.equals(this.toLocation, trip.toLocation) && TextUtils.equals(this.stop, trip.stop) && TextUtils.equals(this.tripOn, trip.tripOn) && this.days == trip.days && TextUtils.equals(this.carMake, trip.carMake) && TextUtils.equals(this.carModel, trip.carModel) && this.persons == trip.persons && this.kms == trip.kms && this.ac == trip.ac && TextUtils.equals(this.otherDetails, trip.otherDetails) && TextUtils.equals(this.notes, trip.notes)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
