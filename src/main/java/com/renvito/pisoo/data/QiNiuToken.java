/*
 * Upload tokens for images, videos and voice, and when they expire (ms).
 */
package com.renvito.pisoo.data;

public class QiNiuToken {

    public String image_token;
    public String video_token;
    public String voice_token;
    public long expire_time;

    public String getImage_token() {
        return image_token;
    }

    public String getVideo_token() {
        return video_token;
    }

    public String getVoice_token() {
        return voice_token;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
