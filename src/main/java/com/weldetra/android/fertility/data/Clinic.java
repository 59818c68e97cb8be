/*
 * Gson-mapped clinic record that can also cross Android component boundaries as a Parcelable. JSON
 * keys come from the SerializedName annotations, and centers nests further Clinic objects of the
 * same shape, so a clinic and its centers share one type and one parcel format.
 */
package com.weldetra.android.fertility.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Clinic implements Parcelable {

    @SerializedName("uuid")
    @Expose
    public String uuid;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("centers")
    @Expose
    public List<Clinic> centers;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("center_id")
    @Expose
    public String centerId;

    @SerializedName("center_name")
    @Expose
    public String centerName;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later field into the wrong slot.
     */
    public Clinic(Parcel in) {
        uuid = in.readString();
        name = in.readString();
        // Nested centers are rebuilt recursively through CREATOR, matching writeTypedList on the
        // write side.
        centers = in.createTypedArrayList(CREATOR);
        type = in.readString();
        centerId = in.readString();
        centerName = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeTypedList(centers);
        dest.writeString(type);
        dest.writeString(centerId);
        dest.writeString(centerName);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must keep
     * that name.
     */
    public static final Parcelable.Creator<Clinic> CREATOR =
            new Parcelable.Creator<Clinic>() {
                @Override public Clinic createFromParcel(Parcel in) {
                    return new Clinic(in);
                }

                @Override public Clinic[] newArray(int size) {
                    return new Clinic[size];
                }
            };
}
