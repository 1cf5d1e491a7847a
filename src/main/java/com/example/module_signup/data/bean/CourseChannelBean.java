/*
 * A channel with an integer id, a name and its own child channels. It is parcelable, so a whole
 * tree can pass through a Parcel. Reading and writing must keep the same field order.
 */
package com.example.module_signup.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A channel of the sign-up tree (CourseChannelTree Data): its id, name and child channels.
 */
public class CourseChannelBean implements Parcelable {
    private int Id;
    private String Name;
    private List<CourseChannelBean> Children;

    public CourseChannelBean() {
    }

    /**
     * Reads in the order writeToParcel writes: Id, Name, Children. Using the same CREATOR rebuilds
     * nested children at every depth, and a null list that was written comes back as null.
     */
    protected CourseChannelBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        Children = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<CourseChannelBean> CREATOR = new Creator<CourseChannelBean>() {
        @Override
        public CourseChannelBean createFromParcel(Parcel in) {
            return new CourseChannelBean(in);
        }

        @Override
        public CourseChannelBean[] newArray(int size) {
            return new CourseChannelBean[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<CourseChannelBean> getChildren() {
        return Children;
    }

    public void setChildren(List<CourseChannelBean> children) {
        Children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(Id);
        parcel.writeString(Name);
        // Each child is written through its own writeToParcel, so the whole subtree follows in
        // this one call.
        parcel.writeTypedList(Children);
    }
}
