/*
 * One call in the call history: the other user, when (as the server words it), how long in
 * seconds, and its direction (1 incoming).
 */
package com.renvito.pisoo.data;

public class CallRecord {

    public User user;
    public String getChatTimeShow;
    public int duration;
    public int direction;

    public User getUser() {
        return user;
    }

    public String getGetChatTimeShow() {
        return getChatTimeShow;
    }

    public int getDuration() {
        return duration;
    }

    public int getDirection() {
        return direction;
    }
}
