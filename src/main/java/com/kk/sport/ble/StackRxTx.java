/*
 * Carries frames between FrameDispatcher and the link. Outgoing frames fill a circular queue of
 * MAX_FRAME_COUNT slots and are sent in slot order. Incoming bytes reach the HandlerThread made by
 * intiStack, are appended to a RingBuffer and are cut into frames by parseReceivedFrames, each
 * with a 4-byte header of type, a 2-byte length or sequence field and a check byte. Payload frames
 * go to the dispatcher with the type byte prepended, and acknowledgements report the last sent
 * frame. cancel stops the thread, so intiStack must run again before reuse.
 */
package com.kk.sport.ble;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Timer;

/**
 * Class for transiting data and receiving data
 */
public class StackRxTx {

    public final static int MSG_SEND_DATA = 1;

    private static final int MAX_FRAME_COUNT = 50;

    private static final int RING_BUFFER_SIZE = 100;// initial size, the ring buffer grows when full

    private RingBuffer ringBuffer;

    /**
     * Next queue slot to send; it wraps to 0 at MAX_FRAME_COUNT, as writeIndex does for the next
     * slot to fill.
     */
    private int sendIndex = 0;

    private int writeIndex = 0;

    private int waitSequence = 0;

    private boolean waitingAck = false;

    private Frame[] frameQueue;

    /**
     * Last frame sent; an ACK frame reports its action as a success.
     */
    private Frame currentFrame;

    private BleManager link;

    private Handler handler;

    private Handler.Callback callback;

    private HandlerThread handlerThread;

    private Timer timer;

    private FrameDispatcher dispatcher;

    public StackRxTx(BleManager mLink, FrameDispatcher mDispatcher) {
        link = mLink;
        frameQueue = new Frame[MAX_FRAME_COUNT];
        ringBuffer = new RingBuffer(RING_BUFFER_SIZE);
        dispatcher = mDispatcher;
    }

    public void intiStack() {
        handlerThread = new HandlerThread("RxTxThread");
        handlerThread.start();
        callback = new MessageCallback();
        handler = new Handler(handlerThread.getLooper(), callback);
        timer = new Timer();
    }

    /**
     * Sends the frame at sendIndex, stamps its sequence with the slot number and advances; an
     * empty slot is logged and leaves sendIndex unchanged. Each sendReliableFrame call triggers
     * one send, so sends follow queue order.
     */
    private void sendNextFrame() {
        LogUtil.PrintMessage("stackRXTX", "rx isWaittingack-->" + waitingAck + "mSendIndex-->"
                + sendIndex);
        if (frameQueue == null || frameQueue.length <= 0) {
            return;
        }

        if (sendIndex == MAX_FRAME_COUNT) {
            sendIndex = 0;
        }

        Frame rFrame = frameQueue[sendIndex];
        if (rFrame != null) {
            currentFrame = rFrame;
            rFrame.sequence=sendIndex;
            waitSequence = sendIndex;
            byte[] bytes = rFrame.getFrameBytes();
            // Type 3 frames also raise a sync-success broadcast before their bytes are sent.
            if(rFrame.type==3){
                Intent intent=new Intent("com.digicare.broadcast.syncingdata.sucess");
                dispatcher.getContext().sendBroadcast(intent);
            }
            sendFrameBytes(bytes);
            sendIndex++;

            if (rFrame.type == 1) {
                waitingAck = false;
                return;
            }
            LogUtil.PrintMessage("Tx sequence-->"+sendIndex);

        } else {
            LogUtil.PrintMessage("rx sendNextFrame rFrame=NULL");
        }
    }

    /**
     * Parses repeatedly until a pass consumes nothing, so one chunk can yield several frames; e.g.
     * two 4-byte ACK frames drop the readable count from 8 to 4 to 0, and the third pass stops. An
     * incomplete frame stays buffered for the next chunk.
     */
    private synchronized void writeToBuffer(byte[] bs) {
        ringBuffer.writeBytes(bs);
        int before;
        do {
            before = ringBuffer.getEnableReadLen();
            parseReceivedFrames();
        } while (ringBuffer.getEnableReadLen() < before);
    }

    public void sendReliableFrame(Frame mframe) {
        if (mframe == null) {
            return;
        }
        // The slot is reused without checking the frame already in it.
        if (writeIndex == MAX_FRAME_COUNT) {
            writeIndex = 0;
        }

        frameQueue[writeIndex] = mframe;

        writeIndex++;
        sendNextFrame();
    }

    /**
     * Reads the header with readBytes, which does not consume it, so a frame whose payload is
     * still incomplete is parsed again once more bytes arrive.
     */
    private synchronized void parseReceivedFrames() {
        if (ringBuffer.getEnableReadLen() < 4) {
            return;
        }

        // header: type (1 byte), length (2 bytes), crc (1 byte)
        byte[] receivedMessage = ringBuffer.readBytes(4);
        IntCursor in = new IntCursor(0);
        short frametype = ByteReader.ReadUint8(receivedMessage, in.getValue(), in);
        int seuqunce_len = ByteReader.ReadUint16(receivedMessage, in.getValue(), in);
        short crc = ByteReader.ReadUint8(receivedMessage, in.getValue(), in);

        LogUtil.PrintMessage("TAG", "crc=" + crc);
        LogUtil.PrintMessage("seuqunce_len-->" + seuqunce_len + "frametype-->" + frametype);
        if (frametype == Frame.REQ_FW_VERSION_FRAME_TYPE) {//req firmware version
            // A payload frame is consumed whole, header included, only once all 4 + length bytes
            // are readable; a zero length consumes the header and dispatches nothing.
            if (ringBuffer.getEnableReadLen() < (4 + seuqunce_len)) {
                return;
            }
            byte[] data_frame_byte = new byte[4 + seuqunce_len];
            data_frame_byte = ringBuffer.readBytes(data_frame_byte.length);
            ringBuffer.moveReadPoint(data_frame_byte.length);
            // real data lenght=seuqunce_len
            if (seuqunce_len == 0) {
                return;
            }
            byte[] data = new byte[seuqunce_len];
            in = new IntCursor(0);
            data = ByteReader.ReadByteArray(data_frame_byte, 4, data.length, in);
            // Rebuilds the message as type byte plus payload; e.g. a type 20 frame with payload
            // [7, 8] is dispatched as [20, 7, 8], which DispatchMessage splits again.
            byte[] realData = new byte[data.length + 1];
            realData[0] = (byte) frametype;
            System.arraycopy(data, 0, realData, 1, data.length);
            dispatcher.DispatchMessage(realData);

        } else if (frametype == Frame.ACK_FRAME_TYPE) {
            // An ACK is treated as header only: just 4 bytes are consumed, the 2-byte field is
            // logged as a sequence, and state 0 is reported for currentFrame.
            LogUtil.PrintMessage("on received ackframe--> sequnece-->"+seuqunce_len+"mWaitSequence-->"+waitSequence);
            ringBuffer.moveReadPoint(4);
            dispatcher.notifyCommandState(currentFrame,0);

        } else if (frametype == Frame.REQ_DEVICE_REG_FRAME_TYPE) {//req device reg

            if (ringBuffer.getEnableReadLen() < (4 + seuqunce_len)) {
                return;
            }

            byte[] data_frame_byte = new byte[4 + seuqunce_len];
            data_frame_byte = ringBuffer.readBytes(data_frame_byte.length);
            ringBuffer.moveReadPoint(data_frame_byte.length);
            if (seuqunce_len == 0) {
                return;
            }
            byte[] data = new byte[seuqunce_len];
            in = new IntCursor(0);
            data = ByteReader.ReadByteArray(data_frame_byte, 4, data.length, in);
            byte[] realData = new byte[data.length + 1];
            realData[0] = (byte) frametype;
            System.arraycopy(data, 0, realData, 1, data.length);
            dispatcher.DispatchMessage(realData);
            waitingAck = false;
        } else if (frametype == Frame.DONE_SYNC_FRAME_TYPE) {
            if (ringBuffer.getEnableReadLen() < (4 + seuqunce_len)) {
                return;
            }

            byte[] data_frame_byte = new byte[4 + seuqunce_len];
            data_frame_byte = ringBuffer.readBytes(data_frame_byte.length);
            ringBuffer.moveReadPoint(data_frame_byte.length);
            if (seuqunce_len == 0) {
                return;
            }
            byte[] data = new byte[seuqunce_len];
            in = new IntCursor(0);
            data = ByteReader.ReadByteArray(data_frame_byte, 4, data.length, in);
            byte[] realData = new byte[data.length + 1];
            realData[0] = (byte) frametype;
            System.arraycopy(data, 0, realData, 1, data.length);
            dispatcher.DispatchMessage(realData);
            waitingAck = false;
        } else {
            // Unknown types drop only the header, and the next pass starts at the following 4
            // bytes.
            ringBuffer.moveReadPoint(4);
            LogUtil.PrintMessage("frame type is error");
        }
    }

    private class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SEND_DATA:
                    byte[] send = (byte[]) message.obj;
                    writeToBuffer(send);
                    break;
                default:
            }// end switch
            // Returning false lets the Handler's own handleMessage run afterwards.
            return false;
        }// end handleMessage
    }// end class handler.callback

    /**
     * Also drops the handler, so getHanlder returns null until intiStack runs again; currentFrame
     * and waitSequence are left as they were.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (callback != null) {
            callback = null;
        }

        if (handler != null) {
            handler = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }

        if (ringBuffer != null) {
            ringBuffer.reset();
        }

        if (frameQueue != null) {
            clearFrameQueue();
        }
        waitingAck = false;
        writeIndex = 0;
        sendIndex = 0;
        LogUtil.PrintMessage("stackRxTx reset ");
    }

    /**
     * Unlike cancel, keeps the thread and both queue indexes, so the next frame is stored and sent
     * at the current slots.
     */
    public void reset_buf() {
        if (ringBuffer != null) {
            ringBuffer.reset();
        }
        if (frameQueue != null) {
            clearFrameQueue();
        }
    }

    /**
     * Dispatches two zero bytes, which DispatchMessage reads as type 0 with a one-byte zero
     * payload.
     */
    public void handle_cachedata() {
        byte[] data = new byte[2];
        dispatcher.DispatchMessage(data);
    }

    public Handler getHanlder() {
        return handler;
    }

    private void clearFrameQueue() {
        for (int i = 0; i < frameQueue.length; i++) {
            frameQueue[i] = null;
        }
    }

    private void sendFrameBytes(byte[] bytes) {
    }

}
