/*
 * The rating form for a finished call: the tags to offer, and the call and snap it belongs to.
 */
package com.renvito.pisoo.data;

public class ChatCallRating {

    public java.util.List<ChatCallRatingTag> tags;
    public long call_id;
    public long snap_id;
}
