/*
 * Tests how AbstractCollector's collect drives the subclass's emitAll and what it returns. It
 * passes every element of the list on through the iterator. When emitAll returns an ordinary
 * value, collect gives back Unit instead. When emitAll returns the coroutine-suspended marker,
 * collect passes that marker back unchanged.
 */
package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;

public class AbstractCollectorTest {

    private static class Collector extends AbstractCollector {
        final List<Object> seen = new ArrayList<>();
        final Object answer;

        Collector(Object answer) {
            this.answer = answer;
        }

        @Override
        public Object emitAll(Iterator iterator, Continuation continuation) {
            iterator.forEachRemaining(seen::add);
            return answer;
        }

        @Override
        public Object emit(Object value, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }

    @Test
    public void emitsEveryElementAndPassesOnASuspension() {
        Collector collector = new Collector("anything");
        // The answer "anything" is not the suspended marker, so collect replaces it with Unit, and
        // all three elements have reached emitAll in order.
        assertSame(Unit.INSTANCE, collector.collect(List.of(1, 2, 3), null));
        assertEquals(List.of(1, 2, 3), collector.seen);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A collector that returns the suspended marker must have that very object returned from
        // collect, checked by identity.
        assertSame(suspended, new Collector(suspended).collect(List.of(1), null));
    }
}
