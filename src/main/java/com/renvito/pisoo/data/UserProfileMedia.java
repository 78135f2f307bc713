/*
 * A picture or video on a user's profile.
 */
package com.renvito.pisoo.data;

public class UserProfileMedia {

    public long id;
    public Image image;
    public Video video;

    public boolean isImage() {
        return image != null;
    }

    public boolean isVideo() {
        return video != null;
    }

    /** The picture that stands for this media: the image, or the video's cover. */
    public String getMediaCover() {
        if (video != null) {
            return video.cover_url;
        }
        return image != null ? image.img_url : null;
    }

    public static class Image {
        public String img_url;
        public int width;
        public int height;
    }

    public static class Video {
        public String video_url;
        public String cover_url;
        public int width;
        public int height;
    }
}
