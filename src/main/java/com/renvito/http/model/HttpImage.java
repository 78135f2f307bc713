/*
 * An image the server holds, as its answers name it: the id other calls refer to it by, and its
 * address.
 */
package com.renvito.http.model;

public class HttpImage {
    private long id;
    private String url;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
