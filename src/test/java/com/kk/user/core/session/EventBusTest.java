/*
 * Checks EventBus delivery from a background thread. A dispatch on a worker is posted to the main
 * looper rather than delivered on the worker. Subscribers that unregister before the looper runs
 * are skipped, and delivery happens on the main thread. Each subscriber appends
 * "type:data:inviterId" and its thread to the test's lists. The test unregisters what it
 * registered, because the EventBus instance is shared.
 */
package com.kk.user.core.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    final List<String> got = new ArrayList<>();
    final List<Thread> threads = new ArrayList<>();

    class Subscriber implements EventBus.EventSubscriber {
        @Override
        public void onEventMain(EventBus.EventMessage message) {
            // For EventMessage(35, 20, "kk01") this records "35:20:kk01", which shows the
            // constructor's order is type, data, inviterId.
            got.add(message.type + ":" + message.data + ":" + message.inviterId);
            threads.add(Thread.currentThread());
        }
    }

    void dispatchFromWorker(final EventBus.EventMessage message) throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getInstance().dispatchEvent(message);
            }
        });
        worker.start();
        // join ensures dispatchEvent has returned on the worker before the test asserts anything.
        worker.join();
    }

    @Test
    public void workerEventsReachRegisteredSubscribersOnTheMainThread() throws Exception {
        Subscriber kept = new Subscriber(), dropped = new Subscriber();
        EventBus.getInstance().register(kept);
        EventBus.getInstance().register(dropped);
        dispatchFromWorker(new EventBus.EventMessage(35, 20, "kk01"));
        // Nothing has arrived yet, because the worker's dispatch was only posted to the main
        // looper.
        assertEquals(0, got.size());
        // Unregistered after the post but before it runs: not delivered.
        EventBus.getInstance().unRegister(dropped);
        // Idling the main looper runs the posted delivery. Only the kept subscriber is still
        // registered, so exactly one entry appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[35:20:kk01]", got.toString());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        EventBus.getInstance().unRegister(kept);
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(8));
        // The size stays 1, so the kept subscriber received nothing after unregistering.
        assertEquals(1, got.size());
    }
}
