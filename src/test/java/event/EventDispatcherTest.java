/*
 * Checks that EventDispatcher delivers posted events to a registered Subscriber whose String
 * handler runs in MAIN thread mode. The handler records each event and the thread it ran on.
 * Events of another type, and events posted after unregister, reach no handler. A post from a
 * worker thread is queued on the main looper and delivered only once that looper runs.
 */
package event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app bus delivers posted events to registered subscribers, main-thread handlers on main. */
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    public static class Subscriber {
        final List<String> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(String event) {
            received.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversToRegisteredSubscribersOnly() {
        EventDispatcher bus = new EventDispatcher();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        bus.post("first");
        // An Integer matches no handler, because onEvent takes only a String.
        bus.post(42);
        bus.unregister(subscriber);
        bus.post("after");
        assertEquals(List.of("first"), subscriber.received);
    }

    @Test
    public void aPostFromAWorkerReachesAMainHandlerOnTheMainThread() throws Exception {
        EventDispatcher bus = new EventDispatcher();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        Thread worker = new Thread(() -> bus.post("from worker"));
        worker.start();
        worker.join();
        // Robolectric's main looper runs only when told to, so a MAIN-mode delivery from another
        // thread is still queued at this point.
        assertTrue(subscriber.received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("from worker"), subscriber.received);
        assertSame(Looper.getMainLooper().getThread(), subscriber.threads.get(0));
    }
}
