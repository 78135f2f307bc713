/*
 * Stand-in for the Facebook SDK's AccessToken (com.facebook.android, login). There is no Facebook
 * service here: the signed-in user's token and id come from the settings (system properties
 * facebook.token and facebook.user_id, with plain defaults), so the app's own login code can carry
 * them on to its server.
 */
package com.facebook;

public final class AccessToken {
    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }

    private final String token;
    private final String userId;

    private AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return new AccessToken(System.getProperty("facebook.token", "facebook-access-token"),
                System.getProperty("facebook.user_id", "10000001"));
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
