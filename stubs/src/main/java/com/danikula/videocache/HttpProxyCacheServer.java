/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache). It runs no
 * local proxy and caches nothing: every URL is handed back as given, so players stream directly.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
