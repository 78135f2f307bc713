/*
 * A single-method callback that receives one GraphRequest through onRequest.
 */
package app.graph;

import com.facebook.GraphRequest;

public interface RequestCallback {
    void onRequest(GraphRequest request);
}
