/*
 * Carries one GATT event through a Parcel: an action code, a message and an optional byte array.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, action,
 * message, value, because a Parcel is read back sequentially.
 */
package com.example.module_bracelet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GATT event on its way to CommunHandler: the action code (bluetooth.Constant), a message and
 * the bytes read, if any.
 */
public class BleActionData implements Parcelable {
    private String action;
    private String message;
    private byte[] value;

    public BleActionData() {
    }

    /**
     * The read order must match writeToParcel exactly, or the fields would be mixed up.
     */
    protected BleActionData(Parcel in) {
        action = in.readString();
        message = in.readString();
        // createByteArray gives back null when writeByteArray was given null, so an event with no
        // bytes keeps a null value.
        value = in.createByteArray();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<BleActionData> CREATOR = new Creator<BleActionData>() {
        @Override
        public BleActionData createFromParcel(Parcel in) {
            return new BleActionData(in);
        }

        @Override
        public BleActionData[] newArray(int size) {
            return new BleActionData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(message);
        dest.writeByteArray(value);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
