/*
 * Holds one stats event (a marker, its datetime text and an optional package id in mid) and
 * converts it to and from a JSONObject. An empty mid is left out by toJSON and read back as empty
 * by the JSONObject constructor, so an event survives the round trip unchanged. equals and
 * hashCode use the same three fields, so equal events hash alike.
 */
package com.orange.essentials.appsplus.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure for sending AppsPlus stats to the server
 *
 */
public class AppsPlusSendStatData {
    // Marker: eg. viewList, shared, store...
    public String marker = "";

    // Datetime when marker occurred
    public String datetime = "";

    // Package of the app for which marker is emitted
    public String mid = "";

    public AppsPlusSendStatData(String aMarker, String aDatetime) {
        marker = aMarker;
        datetime = aDatetime;

        mid = "";
    }

    public AppsPlusSendStatData(String aMarker, String aDatetime, String aMid) {
        marker = aMarker;
        datetime = aDatetime;
        mid = aMid;
    }

    /**
     * marker and datetime are required here: getString throws JSONException when either key is
     * missing, and that exception reaches the caller.
     */
    public AppsPlusSendStatData(JSONObject jsonObject) throws JSONException {
        this.marker = jsonObject.getString("marker");
        this.datetime = jsonObject.getString("datetime");

        // mid can be absent from JSON object
        try {
            this.mid = jsonObject.getString("mid");
        } catch (JSONException e) {
            // A missing mid falls back to "" instead of failing, which gives the same state as the
            // two-argument constructor.
            mid = "";
        }
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();

        result.put("marker", marker);
        result.put("datetime", datetime);

        // mid is only written when set
        if (!mid.equals("")) {
            result.put("mid", mid);
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof AppsPlusSendStatData)) {
            return false;
        }

        AppsPlusSendStatData sut = (AppsPlusSendStatData) obj;

        // All three fields must match, so an event with an empty mid differs from one with the
        // same marker and datetime but a package id.
        return this.marker.equals(sut.marker) &&
                this.datetime.equals(sut.datetime) &&
                this.mid.equals(sut.mid);
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Uses the usual 17/31 accumulation over exactly the fields that equals compares.
        result = 31 * result + marker.hashCode();
        result = 31 * result + datetime.hashCode();
        result = 31 * result + mid.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return marker.concat(" - ").concat(datetime).concat(" - ").concat(mid);
    }
}
