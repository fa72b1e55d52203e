package com.kk.sport.ble;

/**
 * Class for frame, refer the protocol
 */
public class Frame {

    /**
     * Also the type SyncPort collects as data.
     */
    public final static int DATA_FRAME_TYPE = 1;

    // req firmware version
    public final static int REQ_FW_VERSION_FRAME_TYPE = 20;

    public final static int REQ_DEVICE_REG_FRAME_TYPE = 22;

    public final static int DONE_SYNC_FRAME_TYPE = 23;

    // typical acknowledgement frame
    public final static int ACK_FRAME_TYPE = 19;

    // Data sequence no.
    public int sequence;

    public int type = 0;

    public int sendCount = 0;

    public boolean needsReply = true;

    public boolean sent = false;

    // Frame payload.
    public byte[] frameContent;

    // Length of the frame payload.
    public int contentLength;

    private String action;

    /**
     * contentLength is fixed here; null content throws NullPointerException.
     */
    public Frame(byte[] mframecontent) {
        this.frameContent = mframecontent;
        contentLength = mframecontent.length;
    }


    /**
     * get frame bytes: a zeroed buffer of the content length plus 9 bytes
     * @return
     */
    public byte[] getFrameBytes() {

        // Example: 5 content bytes give 14.
        byte frame[] = new byte[7 + 2 + contentLength];
        return frame;
    }

    public void setAction(String action){
        this.action=action;
    }

    public String getCmdAction(){
        return action;
    }

    public byte[] getFrameContent(){
        return frameContent;
    }

    /**
     * Return crc, the XOR of all bytes of data
     *
     * @param data
     * @return
     */
    public int getcrc(byte[] data) {
        // Bytes are sign-extended, so the result can be negative.
        int crc = 0x0000;
        for (byte b : data) {
            crc ^= b;
        }
        return crc;
    }


}
