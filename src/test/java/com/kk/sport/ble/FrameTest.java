/*
 * Feeds byte chunks through StackRxTx's handler and checks what reaches the FrameDispatcher, the
 * broadcasts that the stack and dispatcher send, and RingBuffer's pointer arithmetic. The stack
 * tests call intiStack first, and receive() idles the handler's looper so each chunk is processed
 * before the assertions.
 */
package com.kk.sport.ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<byte[]> dispatched = new ArrayList<>();
    /**
     * DispatchMessage is overridden so complete frames are collected instead of acted on.
     */
    private final StackRxTx stack = new StackRxTx(null, new FrameDispatcher(null, app) {
        @Override
        public void DispatchMessage(byte[] content) {
            dispatched.add(content);
        }
    });

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    /**
     * Posts the chunk as MSG_SEND_DATA and runs the handler's looper until it is idle.
     */
    private void receive(int... values) {
        stack.getHanlder().obtainMessage(StackRxTx.MSG_SEND_DATA, bytes(values)).sendToTarget();
        shadowOf(stack.getHanlder().getLooper()).idle();
    }

    @Test
    public void frameSplitAcrossNotificationsIsDispatchedOnceComplete() {
        stack.intiStack();
        // Frame 23,3,0,0,7,8,9 arrives in three chunks. With 3 in the second byte, nothing is
        // dispatched until the third payload byte arrives. The dispatched content keeps the first
        // byte and the payload but drops the three bytes after the first.
        receive(23, 3, 0);
        receive(0, 7, 8);
        assertTrue(dispatched.isEmpty());
        receive(9);
        assertEquals(1, dispatched.size());
        assertArrayEquals(bytes(23, 7, 8, 9), dispatched.get(0));
    }

    @Test
    public void ackReportsTheSentFrameAndUnknownHeadersAreSkipped() {
        stack.intiStack();
        Frame frame = new Frame(bytes(0x41));
        frame.setAction("cmd_done");
        stack.sendReliableFrame(frame);
        // A frame starting with 99 is not recognised and broadcasts nothing; the ack 19,0,0,0 that
        // follows it is still read.
        receive(99, 5, 0, 0);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        receive(19, 0, 0, 0);
        Intent ack = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("cmd_done", ack.getAction());
        assertEquals(0, ack.getIntExtra("status", -1));
    }

    @Test
    public void dispatchGivesSyncPortTypeAndDataAndEndFrameCompletesSync() {
        FrameDispatcher dispatcher = new FrameDispatcher(null, app);
        // An empty message is ignored, and a data frame alone sends no broadcast; only the
        // one-byte frame 2 sends the sync-complete broadcast.
        dispatcher.DispatchMessage(new byte[0]);
        dispatcher.DispatchMessage(bytes(Frame.DATA_FRAME_TYPE, 5, 6));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        dispatcher.DispatchMessage(bytes(2));
        assertEquals("com.digicare.broadcast.sync.complite",
                shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void ringBufferWrapsAroundInOrder() {
        RingBuffer buffer = new RingBuffer(8);
        buffer.writeBytes(bytes(1, 2, 3, 4, 5, 6));
        // Capacity 8: after six writes and five reads, only 6 is unread. Two of the next four
        // bytes wrap to the start, and all five come back in order.
        buffer.moveReadPoint(5);
        buffer.writeBytes(bytes(7, 8, 9, 10));
        assertEquals(5, buffer.getEnableReadLen());
        assertArrayEquals(bytes(6, 7, 8, 9, 10), buffer.readBytes(5));
    }

    @Test
    public void ringBufferGrowsRatherThanFillUpToLookEmpty() {
        RingBuffer buffer = new RingBuffer(4);
        buffer.writeBytes(bytes(1, 2));
        // Capacity 4 with one byte unread: three more would fill every slot and leave the pointers
        // equal, as when empty, so the buffer grows and all four read back.
        buffer.moveReadPoint(1);
        buffer.writeBytes(bytes(3, 4, 5));
        assertEquals(4, buffer.getEnableReadLen());
        assertArrayEquals(bytes(2, 3, 4, 5), buffer.readBytes(4));
    }
}
