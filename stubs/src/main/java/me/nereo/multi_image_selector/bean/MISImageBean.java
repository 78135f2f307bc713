/*
 * Stand-in for multi_image_selector's MISImageBean (me.nereo.multi_image_selector, the app's
 * modified copy of MultiImageSelector): one item of a media preview, passed between screens as a
 * Parcelable. path is the image or video URL, coverUrl a video's cover, locked marks an item only
 * members may see.
 */
package me.nereo.multi_image_selector.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MISImageBean implements Parcelable {
    public String path;
    public boolean isVideo;
    public String coverUrl;
    public long id;
    public boolean locked;
    public int width;
    public int height;

    public MISImageBean() {
    }

    protected MISImageBean(Parcel in) {
        path = in.readString();
        isVideo = in.readByte() != 0;
        coverUrl = in.readString();
        id = in.readLong();
        locked = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(coverUrl);
        dest.writeLong(id);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MISImageBean> CREATOR = new Creator<MISImageBean>() {
        @Override
        public MISImageBean createFromParcel(Parcel in) {
            return new MISImageBean(in);
        }

        @Override
        public MISImageBean[] newArray(int size) {
            return new MISImageBean[size];
        }
    };
}
