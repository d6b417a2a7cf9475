/*
 * Abstract share payload holding a title, text, image path and a map of extra values, which it
 * writes to an Android Parcel and reads back in the same fixed order.
 */
package com.bilibili.socialize.share.core.shareparam;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享实体
 */
public abstract class BaseShareParam implements Parcelable {

    protected String title;
    protected String text;
    protected String imagePath;
    /**
     * Starts empty for every instance; only the Parcel constructor fills it, and no method reads
     * or writes it from outside.
     */
    private Map<String, Object> extras = new HashMap<>();

    public BaseShareParam() {
    }

    public BaseShareParam(String title, String text, String imagePath) {
        this.title = title;
        this.text = text;
        this.imagePath = imagePath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is title, text, imagePath, then extras, and the Parcel constructor must read
        // in exactly this order or every later field shifts.
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.imagePath);
        // An exception from writeMap is printed and dropped, so writeToParcel itself never throws
        // from this step.
        try {
            dest.writeMap(extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BaseShareParam(Parcel in) {
        this.title = in.readString();
        this.text = in.readString();
        this.imagePath = in.readString();

        try {
            // Fills the existing extras map, using the class loader of Map to load any values read
            // back.
            in.readMap(extras, Map.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
