/*
 * Collects an IterableSource by passing its iterator and continuation to the subclass's emitAll.
 * It returns emitAll's result unchanged when that result equals b_2.c(), and w_2.a otherwise.
 */
package app.flow;

import java.util.Iterator;

import t9.w_2;

public abstract class AbstractCollector {

    public final Object collect(IterableSource IterableList, y9.c_2 continuation) {
        Object result = this.emitAll(IterableList.iterator(), continuation);
        return result == kotlin.coroutines.intrinsics.b_2.c() ? result : w_2.a;
    }

    public abstract Object emitAll(Iterator iterator, y9.c_2 continuation);

    public abstract Object emit(Object value, y9.c_2 continuation);
}
