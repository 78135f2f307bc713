/*
 * Payload of the login and user-info answers: the user, and after a login the session and the
 * secret that sign every later request (PisooPrefs.setSession, setSecretKey).
 */
package com.renvito.http.model;

public class CommonLoginData {
    private CommonUser user;
    private String session;
    private String secret;

    public CommonUser getUser() {
        return user;
    }

    public String getSession() {
        return session;
    }

    public String getSecret() {
        return secret;
    }
}
