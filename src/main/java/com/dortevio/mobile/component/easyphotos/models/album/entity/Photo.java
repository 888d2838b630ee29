/*
 * Carries one image's file name, path, timestamp, pixel size, byte size, duration and MIME type,
 * and can travel inside Intents as a Parcelable.
 */
package com.dortevio.mobile.component.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张选中的图片：本地文件路径及其信息
 */
public class Photo implements Parcelable {
    public String name;
    public String path;
    /** 拍摄/添加时间(ms) */
    public long time;
    public int width;
    public int height;
    /** 文件大小(字节) */
    public long size;
    public long duration;
    /** MIME 类型，如 "image/jpeg" */
    public String type;

    public Photo(String name, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    protected Photo(Parcel in) {
        // Java evaluates arguments left to right, so these reads happen in the same order
        // writeToParcel writes; a change to either order must be made to the other.
        this(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild Photo objects, e.g. the list read
     * back after putParcelableArrayListExtra.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
