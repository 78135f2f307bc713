/*
 * Receives the completed RequestBatch and passes it, with the state given by its creator, to
 * BatchHandler.handleBatchCompleted.
 */
package app.graph;

import com.facebook.AccessToken;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BatchCompletionHandler implements RequestBatch.ResponseCallback {

    @Override
    public final void onCompleted(RequestBatch result) {
        // The argument order matches handleBatchCompleted: the callback, the token, the refresh
        // callback, the cancel flag, the three sets, the owning handler, and last the completed batch.
        BatchHandler.handleBatchCompleted(successRequests, accessToken, statCallback, cancelled,
                successCallbacks, errorCallbacks, pendingRequests, batch, result);
    }

    /**
     * Each field is assigned once here by reference, so changes the creator makes to the flag or
     * the sets are visible when the batch completes.
     */
    public BatchCompletionHandler(BatchHandler.BatchCallback successRequests,
                                  AccessToken accessToken, AccessToken.AccessTokenRefreshCallback statCallback, AtomicBoolean cancelled,
                                  Set successCallbacks, Set errorCallbacks, Set pendingRequests, BatchHandler batch) {
        this.successRequests = successRequests;
        this.accessToken = accessToken;
        this.statCallback = statCallback;
        this.cancelled = cancelled;
        this.successCallbacks = successCallbacks;
        this.errorCallbacks = errorCallbacks;
        this.pendingRequests = pendingRequests;
        this.batch = batch;
    }

    public final BatchHandler.BatchCallback successRequests;
    public final AccessToken accessToken;
    public final AccessToken.AccessTokenRefreshCallback statCallback;
    public final AtomicBoolean cancelled;
    public final Set successCallbacks;
    public final Set errorCallbacks;
    public final Set pendingRequests;
    public final BatchHandler batch;
}
