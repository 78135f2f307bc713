/*
 * A Callable whose call returns the value of ExecutorHelper.compute with a null argument.
 */
package app.graph;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    @Override
    public final Object call() {
        return ExecutorHelper.compute(null);
    }

    public CallableTask(ExecutorHelper.ExecutorCallback callback) {
    }
}
