/*
 * A push from the match server: a call with the user it matched.
 */
package com.renvito.pisoo.data;

public class ChatCallMatchPSH {

    public ChatCall call;
    public User match_user;

    public ChatCall getCall() {
        return call;
    }
}
