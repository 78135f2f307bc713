/*
 * Whether a user is online and whether on a call, as the server reports it per uid.
 */
package com.renvito.pisoo.data;

public class OnlineStatus {

    public long uid;
    public boolean online;
    public boolean on_call;

    public long getUid() {
        return uid;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOn_call() {
        return on_call;
    }

    public void setOn_call(boolean on_call) {
        this.on_call = on_call;
    }
}
