package com.kk.user;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the sport band, a BLE device this machine lacks. It answers the app's own BLE code
 * through Android's Bluetooth API as Robolectric shadows it: a scan result with the band's name, the
 * UART GATT service 6e400001 (tx 6e400003 notifying, rx 6e400002 written), the connection events
 * and the ACL broadcasts. Each command written to rx is answered on tx, first byte the command, from
 * what the test gives it (today's steps, distance in metres, kcal, heart rate, battery and the stored
 * step records); what the app writes to it (today's data, the user, the switches) it keeps.
 * Told to update its Nordic firmware (15), it restarts in its bootloader: the link drops, and the
 * bootloader advertises as KK_DFU at the next address with Nordic's legacy DFU service (control
 * point 1531 notifying, packet 1532), takes the image and, once activated, is the band again.
 */
public class Band {
    static final UUID UART = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final UUID DFU = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    public final BluetoothDevice device, bootloader;
    public int steps, distance, kcal, heartRate = 75, battery = 80, userId, m4 = 0x0200, nordic = 0x0200;
    public boolean led, screen;
    /** Stored step records, each {epoch seconds, steps, kcal, distance}, sent and cleared on a sync. */
    public final List<int[]> records = new ArrayList<>();
    /** The commands written to the band, in order. */
    public final List<byte[]> written = new ArrayList<>();
    /** The firmware image the app sent (command 19, then 16 bytes a packet). */
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    /** The Nordic image the app sent the bootloader (its size announced first). */
    public final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int imageSize = -1;
    /** The answers to drop (by command), as a lost notification would be. */
    public final List<Integer> mute = new ArrayList<>();
    BluetoothGatt gatt, dfuGatt;
    BluetoothGattCharacteristic tx, control;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Band(String address, String name) {
        device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        bootloader = adapter().getRemoteDevice(String.format("%s%02X", address.substring(0, 15), Integer.parseInt(address.substring(15), 16) + 1));
        shadowOf(bootloader).setName("KK_DFU");
        shadowOf(bootloader).setGattConnectionInterceptor(this::accept);
    }

    static BluetoothAdapter adapter() {
        return RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
    }

    /** The band advertises: each LE scan the app runs sees it. */
    public void advertise() {
        advertise(device);
    }

    private static void advertise(BluetoothDevice device) {
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter()).getLeScanCallbacks()) {
            callback.onLeScan(device, -60, new byte[0]);
        }
    }

    /** The bootloader advertises each second until the app connects to it. */
    private final Runnable beacon = new Runnable() {
        @Override
        public void run() {
            if (dfuGatt == null) {
                advertise(bootloader);
                main.postDelayed(this, 1000);
            }
        }
    };

    private boolean away;

    /** The band walks out of range: the link drops, and connecting fails until it is back. */
    public void leave() {
        away = true;
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    /** The band is in range again: the app's next connect request reaches it. */
    public void comeBack() {
        away = false;
    }

    private void accept(BluetoothGatt gatt) {
        boolean boot = gatt.getDevice().equals(bootloader);
        BluetoothGattService service = new BluetoothGattService(boot ? DFU : UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notifying = new BluetoothGattCharacteristic(boot ? CONTROL : TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | (boot ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0), 0);
        notifying.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifying);
        service.addCharacteristic(new BluetoothGattCharacteristic(boot ? PACKET : RX, boot ? BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                : BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        if (boot) {
            dfuGatt = gatt;
            control = notifying;
        } else {
            this.gatt = gatt;
            tx = notifying;
        }
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifying);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                if (away && !boot && state == BluetoothProfile.STATE_CONNECTED) {
                    return;
                }
                // as over the air, the link's events come after the request that caused them
                main.post(() -> {
                    app.onConnectionStateChange(g, status, state);
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(state == BluetoothProfile.STATE_CONNECTED
                            ? BluetoothDevice.ACTION_ACL_CONNECTED : BluetoothDevice.ACTION_ACL_DISCONNECTED)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, g.getDevice()));
                });
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                if (!boot && g != Band.this.gatt) {
                    return; // a write on a link that has since dropped never reaches the band
                }
                byte[] command = c.getValue().clone();
                if (!boot) {
                    written.add(command);
                }
                main.post(() -> {
                    app.onCharacteristicWrite(g, c, status);
                    if (boot) {
                        boot(c.getUuid().equals(CONTROL), command);
                    } else {
                        answer(command);
                    }
                });
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }
        });
        main.post(() -> shadow.notifyConnection(gatt.getDevice().getAddress()));
    }

    private void answer(byte[] in) {
        int code = in[0];
        switch (code) {
            case 4: // today's data written back
                steps = field(in, 1, 4);
                distance = field(in, 5, 4);
                kcal = field(in, 9, 4);
                break;
            case 5:
                led = in[1] == 1;
                break;
            case 12:
                screen = in[1] == 1;
                break;
            case 8:
                notify(code);
                break;
            case 9:
                userId = field(in, 1, 4);
                notify(code, userId, 4, 1, 1);
                break;
            case 16:
                notify(code, m4, 2);
                break;
            case 23:
                notify(code, nordic, 2);
                break;
            case 27:
                notify(code, userId, 4);
                break;
            case 28:
                notify(code, battery, 1);
                break;
            case 25:
                notify(code, field(in, 1, 4), 4, steps, 3, distance * 10, 4, kcal * 100, 3);
                break;
            case 31: {
                int id = field(in, 1, 4);
                for (int[] r : records) {
                    notify(code, id, 4, r[0], 4, r[1], 2, r[2], 2, r[3], 2);
                }
                records.clear();
                notify(code, id, 4, 0, 10);
                break;
            }
            case 24: // run mode: 2 reads the heart rate each second until 0 ends it
                main.removeCallbacks(pulse);
                if (in[1] == 2) {
                    pulse.run();
                }
                break;
            case 6:
                firmware.write(in, 3, 16);
                break;
            case 15:
                leave();
                dfuGatt = null;
                beacon.run();
                break;
            case 19:
                firmware.reset();
                notify(code, 0, 4, 1, 1);
                break;
            default:
                break;
        }
    }

    /**
     * The bootloader's part of legacy DFU: start (1) with the sizes on the packet characteristic,
     * receive (3) the image until it is all there, validate (4), activate (5) and restart as the band.
     */
    private void boot(boolean isControl, byte[] in) {
        if (!isControl) {
            if (imageSize < 0) {
                imageSize = in[8] & 0xFF | (in[9] & 0xFF) << 8 | (in[10] & 0xFF) << 16 | (in[11] & 0xFF) << 24;
                image.reset();
                send(dfuGatt, control, new byte[]{16, 1, 1});
            } else {
                image.write(in, 0, in.length);
                if (image.size() == imageSize) {
                    send(dfuGatt, control, new byte[]{16, 3, 1});
                }
            }
        } else if (in[0] == 4) {
            send(dfuGatt, control, new byte[]{16, 4, (byte) (image.size() == imageSize ? 1 : 5)});
        } else if (in[0] == 5) {
            imageSize = -1;
            shadowOf(dfuGatt).notifyDisconnection(bootloader.getAddress());
            comeBack();
        }
    }

    private final Runnable pulse = new Runnable() {
        @Override
        public void run() {
            if (!away) {
                Band.this.notify(24, 1, 1, steps, 3, heartRate, 1, kcal, 2);
                main.postDelayed(this, 1000);
            }
        }
    };

    private static int field(byte[] in, int offset, int length) {
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = value << 8 | (in[i] & 0xFF);
        }
        return value;
    }

    /** Sends a notification on tx: the command, then each value big-endian in the given bytes. */
    private void notify(int code, int... valuesAndLengths) {
        if (mute.contains(code)) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(code);
        for (int i = 0; i < valuesAndLengths.length; i += 2) {
            for (int n = valuesAndLengths[i + 1] - 1; n >= 0; n--) {
                out.write(n >= 4 ? 0 : valuesAndLengths[i] >> (8 * n));
            }
        }
        send(out.toByteArray());
    }

    /** Sends these bytes as a tx notification, as the band's radio would. */
    public void send(byte[] value) {
        send(gatt, tx, value);
    }

    private static void send(BluetoothGatt gatt, BluetoothGattCharacteristic notifying, byte[] value) {
        notifying.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifying);
    }
}
