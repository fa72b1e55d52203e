/*
 * Routes traffic between the BLE link and the sync logic. Incoming bytes are posted to the
 * StackRxTx handler thread, and parsed frames come back through DispatchMessage, which splits off
 * the type byte and passes the rest to the registered SyncPort. Outgoing frames go to StackRxTx,
 * and acknowledged commands are reported as broadcasts whose action comes from the frame.
 * initStackRxtx must run before onMessageReceived.
 */
package com.kk.sport.ble;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for dispatch data
 */
public class FrameDispatcher implements ShowAllGymView {

    private BleManager link;

    private StackRxTx stackRxTx;

    private Context context;

    private List<SportHandler> ports;

    public FrameDispatcher(BleManager mlink, Context mContext) {
        link = mlink;
        stackRxTx = new StackRxTx(link,this);
        context=mContext;
        ports = new ArrayList<SportHandler>();
        registerPort();

    }

    /**
     * The first byte is the frame type and the remaining content.length - 1 bytes are the payload;
     * e.g. [22, 5, 6] gives type 22 with payload [5, 6]. Only ports with index 0 receive it.
     */
    public void DispatchMessage(byte[] content) {

        if (content == null||content.length==0) {
            return;
        }

        IntCursor in = new IntCursor(0);
        short type = ByteReader.ReadUint8(content, in.getValue(), in);
        byte[] data = ByteReader.ReadByteArray(content, in.getValue(),
                content.length - 1, in);

        for (SportHandler port : ports) {
            if (port.index == 0) {
                port.handMessage(type, data);
            }
        }

    }// end dispath message

    public void registerPort() {
        ports.add(new SyncPort(this,0,context));
    }

    public void sendReliableFrame(Frame frame) {

        stackRxTx.sendReliableFrame(frame);
    }

    public  Context getContext(){
        return context;
    }
    /**
     * notify that there is meesage received from ble device
     * @param deb message byte value
     */
    public void onMessageReceived(byte[] deb) {
        // Throws NullPointerException if initStackRxtx has not run or cancleStackRxTx has run,
        // since the handler is null then.
        stackRxTx.getHanlder().obtainMessage(StackRxTx.MSG_SEND_DATA, deb)
                .sendToTarget();
    }

    public void initStackRxtx(){
        stackRxTx.intiStack();
    }

    public void cancleStackRxTx(){
        if (stackRxTx != null) {
            // Dispatches the two zero bytes of handle_cachedata before the stack is torn down.
            stackRxTx.handle_cachedata();
            stackRxTx.cancel();
        }
    }

    public void resetBuffStackRxTx(){
        if (stackRxTx != null) {
            stackRxTx.handle_cachedata();
            stackRxTx.reset_buf();
        }
    }

    public void notifyCommandState(Frame frame,int state){
        if (frame == null){
            return;
        }
        Intent intent=new Intent();
        int type=frame.type;
        String action=frame.getCmdAction();
        switch (type){
            case 1:
                action=frame.getCmdAction();
                break;
            case 11:
                action=frame.getCmdAction();
                break;
            case 7:
                action=frame.getCmdAction();
                break;
            case 8:
                action=frame.getCmdAction();
                break;
            default:
                break;
        }
        // A null or empty action means nothing is broadcast; otherwise the intent carries state in
        // the status extra.
        if (action==null||action.length()==0){
            return;
        }

        intent.setAction(action);

        LogUtil.PrintMessage("TAG","command result -->"+action);
        intent.putExtra("status",state);
        context.sendBroadcast(intent);
    }

    public void handCacheData(){
        for (SportHandler port:ports){
            port.handCacheData();
        }
    }
}
