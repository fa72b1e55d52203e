/*
 * Runs each update on the IntentService worker thread, one intent at a time. GATT callbacks arrive
 * on other threads and only enqueue events. update issues one GATT operation, then blocks in
 * expect for the matching event before the next, because Android's GATT client takes one
 * outstanding operation at a time. A false return, a "failed" event or 20 s of silence fails the
 * whole update at any step.
 */
package com.kk.sport.services;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.kk.common.utils.EquipPathUtil;
import com.kk.sport.ble.FirmwareReader;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Writes the band's Nordic firmware (nordic.bin in the equipment folder) to the band in DFU mode
 * whose address the intent carries, over Nordic's legacy DFU service: start with the image size,
 * stream the image in 20-byte packets, validate, activate. Progress is broadcast in percent, 100
 * once the image is activated; any failure broadcasts ACTION_UPDATE_FAILED.
 */
public class DfuService extends IntentService {

    public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_ADDRESS";
    public static final String BROADCAST_PROGRESS = "no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS";
    public static final String EXTRA_DATA = "no.nordicsemi.android.extra.dfu.EXTRA_DATA";
    public static final String ACTION_UPDATE_FAILED = "com.bbtracker.broadcast.action_update_failed";

    static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID CONTROL_POINT = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    /**
     * A control point response notification reads {OP_RESPONSE, request opcode, status}, and
     * expect passes it only when the status is SUCCESS.
     */
    private static final byte OP_START = 1, OP_RECEIVE = 3, OP_VALIDATE = 4, OP_ACTIVATE = 5,
            OP_RESPONSE = 16, IMAGE_APPLICATION = 4, SUCCESS = 1;
    private static final String CONNECTED = "connected", DISCOVERED = "discovered", WRITTEN = "written";

    /**
     * GATT callbacks in arrival order: the strings above, "failed", or a control point notification.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any other outcome, including the link dropping mid-update, queues "failed", so the
            // waiting expect fails at once instead of after its timeout.
            events.offer(status == BluetoothGatt.GATT_SUCCESS
                    && newState == BluetoothProfile.STATE_CONNECTED ? CONNECTED : "failed");
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            events.offer(status == BluetoothGatt.GATT_SUCCESS ? DISCOVERED : "failed");
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            events.offer(status == BluetoothGatt.GATT_SUCCESS ? WRITTEN : "failed");
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            events.offer(status == BluetoothGatt.GATT_SUCCESS ? WRITTEN : "failed");
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            // A copy is queued, so a later notification that sets the characteristic's value again
            // cannot change bytes that expect has not compared yet.
            events.offer(c.getValue().clone());
        }
    };

    /**
     * Starts at -1 so the first publishProgress is broadcast, even when it reports 0.
     */
    private int progress = -1;

    public DfuService() {
        super("DfuService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Drops events from a previous intent's connection, which would otherwise be taken as
        // answers to this one.
        events.clear();
        progress = -1;
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        File file = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        String address = intent == null ? null : intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        boolean done = false;
        // A missing file has length 0, so without an image there is no connection attempt, only
        // the failure broadcast.
        if (adapter != null && address != null && file.length() > 0) {
            BluetoothGatt gatt = adapter.getRemoteDevice(address).connectGatt(this, false, callback);
            FirmwareReader reader = new FirmwareReader(file, 20);
            try {
                done = update(gatt, reader);
            } catch (InterruptedException e) {
                done = false;
            }
            reader.close();
            gatt.disconnect();
            gatt.close();
        }
        if (!done) {
            sendBroadcast(new Intent(ACTION_UPDATE_FAILED));
        }
    }

    private boolean update(BluetoothGatt gatt, FirmwareReader reader) throws InterruptedException {
        // Discovery starts only after the connection event, and getService is read only after
        // discovery has reported.
        if (!expect(CONNECTED) || !gatt.discoverServices() || !expect(DISCOVERED)) {
            return false;
        }
        BluetoothGattService service = gatt.getService(DFU_SERVICE);
        BluetoothGattCharacteristic control = service == null ? null : service.getCharacteristic(CONTROL_POINT);
        BluetoothGattCharacteristic packet = service == null ? null : service.getCharacteristic(PACKET);
        if (control == null || packet == null) {
            return false;
        }
        // Android still calls onCharacteristicWrite for no-response writes, so write() paces the
        // image stream by waiting for WRITTEN after each packet.
        packet.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gatt.setCharacteristicNotification(control, true);
        BluetoothGattDescriptor config = control.getDescriptor(BleConstants.clientConfigUuid);
        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Notifications need both the local flag and the client configuration descriptor write;
        // without them, control point responses never reach the queue.
        if (!gatt.writeDescriptor(config) || !expect(WRITTEN)) {
            return false;
        }
        // Sizes of soft device, bootloader and application, each 4 bytes little-endian.
        int length = reader.getLenInBytes();
        // Only the application size is set: 70000 bytes (0x00011170) gives bytes 8-11 = 70 11 01
        // 00, and the first eight bytes stay zero.
        byte[] sizes = new byte[12];
        for (int i = 0; i < 4; i++) {
            sizes[8 + i] = (byte) (length >> (8 * i));
        }
        // The order is: start with image type 4, then the sizes on the packet characteristic, then
        // the band's start response, then the receive opcode that opens the image transfer.
        if (!write(gatt, control, OP_START, IMAGE_APPLICATION) || !write(gatt, packet, sizes)
                || !expect(new byte[]{OP_RESPONSE, OP_START, SUCCESS}) || !write(gatt, control, OP_RECEIVE)) {
            return false;
        }
        // The reader gives the full sections, then the bytes left over.
        int sent = 0;
        // The loop runs getSections() + 1 times; when the image is a multiple of 20 bytes, the
        // final call returns nothing and no write is made.
        for (int i = 0; i <= reader.getSections(); i++) {
            byte[] data = reader.getnextSectionByteArray();
            if (data.length > 0 && !write(gatt, packet, data)) {
                return false;
            }
            sent += data.length;
            // Progress is scaled to 99 so that 100 is reached only after activation: 35000 of
            // 70000 bytes gives 49. The long multiply keeps large images from overflowing int.
            publishProgress(sent * 99L / length);
        }
        if (!expect(new byte[]{OP_RESPONSE, OP_RECEIVE, SUCCESS}) || !write(gatt, control, OP_VALIDATE)
                || !expect(new byte[]{OP_RESPONSE, OP_VALIDATE, SUCCESS})) {
            return false;
        }
        // The band resets on activation, so no response notification is awaited, only the write
        // acknowledgement or the link dropping.
        control.setValue(new byte[]{OP_ACTIVATE});
        if (!gatt.writeCharacteristic(control)) {
            return false;
        }
        // Whatever this wait returns, whether write acknowledgement, failure or timeout, the
        // update counts as done.
        events.poll(20, TimeUnit.SECONDS);
        publishProgress(100);
        return true;
    }

    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte... value)
            throws InterruptedException {
        c.setValue(value);
        return gatt.writeCharacteristic(c) && expect(WRITTEN);
    }

    /**
     * True when the next GATT event, within 20 s, is the given one.
     */
    private boolean expect(Object event) throws InterruptedException {
        Object got = events.poll(20, TimeUnit.SECONDS);
        // A timeout gives null, which equals no event. Notification bytes are compared by content,
        // and a notification where a string is expected never matches.
        return got instanceof byte[] && event instanceof byte[]
                ? Arrays.equals((byte[]) got, (byte[]) event) : event.equals(got);
    }

    private void publishProgress(long percent) {
        // Broadcasts only when the percent changes, so about one hundred times per image rather
        // than once per packet.
        if (percent != progress) {
            progress = (int) percent;
            sendBroadcast(new Intent(BROADCAST_PROGRESS).putExtra(EXTRA_DATA, progress));
        }
    }
}
