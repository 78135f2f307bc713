/*
 * The upload server's answer: the stored file's id and url.
 */
package com.renvito.pisoo.data;

public class UploadJsonResp {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public long id;
        public String img;

        public long getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
