/*
 * Collects the payloads of data frames routed to port index 0. On an end frame it hands the list
 * to parseData and then broadcasts sync completion, and on a cache frame it hands the list to
 * parseCacheData. busyFlag and lock serialise the three list operations across threads.
 */
package com.kk.sport.ble;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for sync data {rec data, parse data}
 */
public class SyncPort extends SportHandler {

    private List<byte[]> receivedFrames = new ArrayList<byte[]>();

    private List<Long> receivedTimes = new ArrayList<Long>();

    private final Object lock = new Object();

    private int busyFlag = 0;

    private Context context;

    public SyncPort(FrameDispatcher dispatcher, int mIndex, Context context) {
        super(dispatcher, mIndex);
        this.context = context;
    }

    public void parseCacheData(List<byte[]> datas) {

    }

    @Override
    public void handCacheData() {

    }

    public void parseData(List<byte[]> datas) {

    }

    /**
     * Type 1 appends the payload, 2 parses the collected frames and broadcasts completion, and 3
     * parses them as cache data. Only the end frame case clears receivedFrames, after parsing.
     */
    @Override
    public void handMessage(int type, byte[] data) {
        switch (type) {
            case Frame.DATA_FRAME_TYPE:

                try {
                    synchronized (lock) {
                        // Waits while another case holds busyFlag; an interrupt ends the wait, and
                        // the case continues without it.
                        while (busyFlag == 1) {
                            lock.wait();
                        }
                    }
                } catch (InterruptedException ie) {
                    // go on when interrupted
                }
                // busyFlag is set and cleared outside the lock, and notifyAll then wakes any case
                // waiting for it.
                busyFlag = 1;
                receivedFrames.add(data);
                busyFlag = 0;
                synchronized (lock) {
                    lock.notifyAll();
                }

                break;
            case 2:// end_frame

                try {
                    synchronized (lock) {
                        while (busyFlag == 1) {
                            lock.wait();
                        }
                    }
                } catch (InterruptedException ie) {
                    // go on when interrupted
                }
                busyFlag = 1;
                parseData(receivedFrames);
                // Cleared after parsing so the next sync starts with an empty list; the completion
                // broadcast is sent only after the flag is released.
                receivedFrames.clear();
                busyFlag = 0;
                synchronized (lock) {
                    lock.notifyAll();
                }

                Intent intent = new Intent("com.digicare.broadcast.sync.complite");
                context.sendBroadcast(intent);

                break;
            case 3:// cache data frame

                try {
                    synchronized (lock) {
                        while (busyFlag == 1) {
                            lock.wait();
                        }
                    }
                } catch (InterruptedException ie) {
                    // go on when interrupted
                }
                busyFlag = 1;
                // The list is passed as it is and not cleared, so these payloads are parsed again
                // by the next end frame.
                parseCacheData(receivedFrames);
                busyFlag = 0;
                synchronized (lock) {
                    lock.notifyAll();
                }
                break;
            default:
                break;
        }

    }


}
