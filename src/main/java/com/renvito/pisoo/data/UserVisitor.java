/*
 * A visitor of the user's profile: the visiting user, as the guest list sends the user's fields,
 * with the time of the visit (milliseconds).
 */
package com.renvito.pisoo.data;

public class UserVisitor extends User {

    private long visit_time;

    public long getVisit_time() {
        return visit_time;
    }
}
