/*
 * Keeps one process-wide list of subscribers and hands each dispatched EventMessage to every
 * subscriber on the main thread. register and unRegister may change the list from any thread.
 * dispatchEvent either delivers at once when called on the main thread, or posts the delivery to a
 * Handler on the main looper. deliver walks the list and checks membership again for each
 * subscriber. The list holds strong references, so a subscriber keeps receiving events until
 * unRegister is called.
 */
package com.kk.user.core.session;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内事件总线：页面、弹窗和管理类注册后，在主线程的 onEventMain 里收到每条派发的事件。
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * Copy-on-write list, so deliver iterates a snapshot and onEventMain may register or
     * unregister without a ConcurrentModificationException. Removals made during a pass are
     * honoured by the contains check in deliver, while new registrations start with the next
     * event.
     */
    private final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /**
     * 同一个订阅者只登记一次
     */
    public void register(EventSubscriber subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unRegister(EventSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * 在主线程上派发时立即送达；其他线程派发的事件转到主线程送达。
     * 送达时仍在登记中的订阅者才会收到（送达前注销的不再收到）。
     */
    public void dispatchEvent(final EventMessage message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(message);
        } else {
            // Off the main thread the message is posted and delivered later, in main-looper order.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(message);
                }
            });
        }
    }

    private void deliver(EventMessage message) {
        for (EventSubscriber subscriber : subscribers) {
            // Rechecks the live list against the snapshot, e.g. if subscriber A unregisters B
            // inside its onEventMain, B is skipped for this same event.
            if (subscribers.contains(subscriber)) {
                subscriber.onEventMain(message);
            }
        }
    }

    public interface EventSubscriber {
        void onEventMain(EventMessage message);
    }

    /**
     * 一条事件：类型码和附带的数据。各页面以不同的名字读取同一个值：
     * 类型码为 code、type、what、id，数据为 data、obj；InviterIdActivity 发出的事件另带
     * discount（即 data）和 inviterId。
     */
    public static class EventMessage {
        public final int code, type, what, id;
        public final Object data, obj, discount, inviterId;

        public EventMessage(int code) {
            this(code, null, null);
        }

        public EventMessage(int code, Object data) {
            this(code, data, null);
        }

        public EventMessage(int code, Object data, Object inviterId) {
            // Every alias gets the same value, e.g. new EventMessage(12, list) gives code, type,
            // what and id of 12, data, obj and discount of list, and inviterId of null.
            this.code = this.type = this.what = this.id = code;
            this.data = this.obj = this.discount = data;
            this.inviterId = inviterId;
        }
    }
}
