/*
 * One tag a user can pick when rating a call.
 */
package com.renvito.pisoo.data;

public class ChatCallRatingTag {

    public long id;
    public String tag;
}
