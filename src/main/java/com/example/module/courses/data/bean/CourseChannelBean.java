/*
 * Holds one course channel's id, name, parent id, image URL and course count. It flattens these to
 * and from an Android Parcel through writeToParcel and the CREATOR-driven constructor, so the
 * object can travel inside an Intent or Bundle.
 */
package com.example.module.courses.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseChannelBean implements Parcelable{

    /**
     * The id is an int while ParentId is a String, so linking a child channel to its parent means
     * converting one of them.
     */
    private int ChannelId;
    private String ChannelName;
    private String ParentId;
    private String ImgUrl;
    private String CourseCount;

    public int getChannelId() {
        return ChannelId;
    }

    public void setChannelId(int ChannelId) {
        this.ChannelId = ChannelId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(String CourseCount) {
        this.CourseCount = CourseCount;
    }

    public CourseChannelBean(){

    }

    /**
     * Reads one int then four Strings, mirroring writeToParcel; adding a field on one side only
     * would shift every later value, e.g. ImgUrl would land in ParentId.
     */
    protected CourseChannelBean(Parcel in) {
        ChannelId = in.readInt();
        ChannelName = in.readString();
        ParentId = in.readString();
        ImgUrl = in.readString();
        CourseCount = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and typed arrays from
     * a Parcel.
     */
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

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ChannelId);
        parcel.writeString(ChannelName);
        parcel.writeString(ParentId);
        parcel.writeString(ImgUrl);
        parcel.writeString(CourseCount);
    }
}
