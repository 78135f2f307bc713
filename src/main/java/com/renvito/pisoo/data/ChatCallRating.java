/*
 * The rating form for a finished call: the tags to offer, and the call and snap it belongs to. A
 * finished call's record reaches the chat as a type 6 snap whose JSON (type 10) is this form with
 * the call's media, its length in seconds and the coins it took.
 */
package com.renvito.pisoo.data;

public class ChatCallRating {

    public java.util.List<ChatCallRatingTag> tags;
    public long call_id;
    public long snap_id;
    public int type;
    public int media;
    public long duration;
    public long consume;
}
