/*
 * The upload server's answer: the stored image's key.
 */
package com.renvito.pisoo.data;

public class UploadJsonResp {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String img;

        public String getImg() {
            return img;
        }
    }
}
