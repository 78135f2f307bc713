/*
 * An image the server holds, as its answers name it: the id other calls refer to it by.
 */
package com.renvito.http.model;

public class HttpImage {
    private long id;

    public long getId() {
        return id;
    }
}
