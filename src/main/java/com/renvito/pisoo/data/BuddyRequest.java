/*
 * A friend request received from another user: a row of BUDDY_REQUEST (see BuddyRequestDao).
 * ChatBoxCache keeps a user's record while a request from that user is stored.
 */
package com.renvito.pisoo.data;

public class BuddyRequest {

    private Long id;
    private long from_user_id;

    public BuddyRequest() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(long from_user_id) {
        this.from_user_id = from_user_id;
    }
}
