/*
 * Asks for a user to be recommended, after a call to that user went unanswered.
 */
package com.renvito.pisoo.data.event;

import com.renvito.pisoo.data.User;

public class PisooEventShowRecommend {
    private final User user;

    public PisooEventShowRecommend(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
