/*
 * Stand-in for the Facebook SDK's GraphRequest: a Graph API request for a path, made with a token,
 * and the callback that receives its response. No Graph API is reached here.
 */
package com.facebook;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;

    public GraphRequest(AccessToken accessToken, String graphPath) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
    }
}
