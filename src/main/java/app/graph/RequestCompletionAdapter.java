/*
 * Implements GraphRequest.b_2 by passing every result given to a on to GraphRequest.c_2.b, with
 * null as the first argument.
 */
package app.graph;

import com.facebook.GraphRequest;

public final class RequestCompletionAdapter implements GraphRequest.b_2 {
    @Override
    public final void a(RequestResult result) {
        GraphRequest.c_2.b(null, result);
    }

    public RequestCompletionAdapter(GraphRequest.d_2 callback) {

    }
}
