/*
 * One call in the call history: the other user, when it was made (milliseconds), how it ended
 * (the call's status), how long in seconds, and its direction (1 incoming, 2 outgoing).
 */
package com.renvito.pisoo.data;

import com.renvito.pisoo.PisooApplication;

import app.call2.CommonUtils;

public class CallRecord {

    public User user;
    public long create_time;
    public int status;
    public int duration;
    public int direction;

    public User getUser() {
        return user;
    }

    /** When the call was made, as the list shows it. */
    public String getGetChatTimeShow() {
        return CommonUtils.formatDisplayTime(create_time, PisooApplication.getAppInstance());
    }

    public int getDuration() {
        return duration;
    }

    public int getDirection() {
        return direction;
    }
}
