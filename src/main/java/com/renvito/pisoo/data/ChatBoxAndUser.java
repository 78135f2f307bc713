/*
 * Links a chat box to one of its users: a row of CHAT_BOX_AND_USER (see ChatBoxAndUserDao), unique
 * per (cid, uid), so that storing a link again replaces the old row.
 */
package com.renvito.pisoo.data;

public class ChatBoxAndUser {

    private Long id;
    private long cid;
    private long uid;

    public ChatBoxAndUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
