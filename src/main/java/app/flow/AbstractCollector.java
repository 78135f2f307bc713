/*
 * Collects an Iterable by passing its iterator and continuation to the subclass's emitAll.
 * It returns emitAll's result unchanged when that result is COROUTINE_SUSPENDED, and Unit otherwise.
 */
package app.flow;

import java.util.Iterator;

import kotlin.Unit;

public abstract class AbstractCollector {

    public final Object collect(Iterable IterableList, kotlin.coroutines.Continuation continuation) {
        Object result = this.emitAll(IterableList.iterator(), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()
                ? result : Unit.INSTANCE;
    }

    public abstract Object emitAll(Iterator iterator, kotlin.coroutines.Continuation continuation);

    public abstract Object emit(Object value, kotlin.coroutines.Continuation continuation);
}
