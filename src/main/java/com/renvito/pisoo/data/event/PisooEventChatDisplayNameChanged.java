/*
 * Posted when the follow state, and with it the shown name, of a chat's user has changed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventChatDisplayNameChanged {
    public final int follow;
    public final long uid;

    public PisooEventChatDisplayNameChanged(int follow, long uid) {
        this.follow = follow;
        this.uid = uid;
    }
}
