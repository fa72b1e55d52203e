/*
 * Runs KKBleService and BleServiceManager against Robolectric's shadowed Bluetooth GATT, with a
 * UART service that the tests drive by setting tx values and calling the service's GATT callback
 * themselves. setUp collects the service's local broadcasts so a test can look them up by action
 * with received(). The tests go through binding and connecting, the battery query, step-record
 * sync into EquipDatabase, parsing the user-config answer, firmware upload paced by write
 * completions, and a link drop during a sync. band() needs the gatt that connect opened, so it
 * always follows a connect call.
 */
package com.kk.sport.services;

import static android.bluetooth.BluetoothGattCharacteristic.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.kk.common.utils.EquipPathUtil;
import com.kk.database.EquipDatabase;
import com.kk.database.model.StepSyncData;
import com.kk.sport.command.BleCommands;
import com.kk.sport.model.EquipUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KKBleServiceTest {
    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> local = new ArrayList<>();
    private BluetoothGatt gatt;
    /**
     * Named from the band's side: the service gets notifications on tx and writes its commands to
     * rx.
     */
    private final BluetoothGattCharacteristic tx =
            new BluetoothGattCharacteristic(BleConstants.txCharacteristicUuid, PROPERTY_NOTIFY, PERMISSION_READ);
    private final BluetoothGattCharacteristic rx =
            new BluetoothGattCharacteristic(BleConstants.rxCharacteristicUuid, PROPERTY_WRITE, PERMISSION_WRITE);

    /**
     * The receiver is registered on LocalBroadcastManager, so only local broadcasts land in the
     * list; the adapter is enabled before any test asks for it.
     */
    @Before
    public void setUp() {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"action_gatt_connected", "action_surplus_capatity",
                "action_sync_step_data_finish", "action_check_user_info", "sendM4Success", "action_gatt_disconnected"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent);
            }
        }, filter);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tx.addDescriptor(new BluetoothGattDescriptor(BleConstants.clientConfigUuid, BluetoothGattDescriptor.PERMISSION_WRITE));
    }

    /** The band: the UART service with its tx and rx characteristics, answering the connect. */
    private void band(KKBleService service) {
        gatt = service.getGatt();
        BluetoothGattService uart = new BluetoothGattService(BleConstants.uartServiceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        uart.addCharacteristic(tx);
        uart.addCharacteristic(rx);
        // The UART service is registered before the connection event, so the discovery that
        // follows it finds the service.
        shadowOf(gatt).addDiscoverableService(uart);
        shadowOf(gatt).notifyConnection(MAC);
    }

    private KKBleService connectedService() {
        KKBleService service = Robolectric.buildService(KKBleService.class).create().get();
        assertTrue(service.initialize());
        assertTrue(service.connect(MAC));
        band(service);
        return service;
    }

    /**
     * Calls the service's callback directly, as the radio would, then idles main so posted work
     * and broadcasts run.
     */
    private void notifyFromBand(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        tx.setValue(b);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, tx);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent received(String action) {
        for (Intent intent : local) if (action.equals(intent.getAction())) return intent;
        return null;
    }

    @Test
    public void managerBindsServiceConnectsBandAndSyncsSteps() {
        BleServiceManager manager = BleServiceManager.getInstance(app);
        // getInstance has already started the service.
        assertEquals(KKBleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        KKBleService service = Robolectric.buildService(KKBleService.class).create().get();
        // Binding hands the manager this instance's binder, so the test reaches the same service
        // the manager drives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, KKBleService.class), service.onBind(null));
        manager.bindBleService();
        shadowOf(Looper.getMainLooper()).idle();
        // The address goes in lower case while band() answers with the upper-case one; the
        // connected broadcast still arrives.
        manager.connect(MAC.toLowerCase());
        band(service);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(received("action_gatt_connected"));

        assertTrue(manager.querySurplusCapatity());
        // The battery query writes command 28, and the answer 28,87 comes back as the extra 87.
        assertEquals(28, shadowOf(gatt).getLatestWrittenBytes()[0]);
        notifyFromBand(28, 87);
        assertEquals(87, received("action_surplus_capatity").getIntExtra("action_surplus_capatity", -1));

        assertTrue(manager.syncStepDataProc(42));
        assertArrayEquals(BleCommands.syncStepDataProc(42), shadowOf(gatt).getLatestWrittenBytes());
        // Worked record: user 0,0,0,42, a four-byte time, then two bytes each for steps 0x03E8 =
        // 1000, kcal 0x0032 = 50 and distance 0x02BC = 700. They are stored as the strings 1000,
        // 50 and 700.
        notifyFromBand(31, 0, 0, 0, 42, 0x5E, 0x0B, 0xE1, 0x00, 0x03, 0xE8, 0, 50, 0x02, 0xBC);
        // Same layout for user 7; the query for 42 still finds one row.
        notifyFromBand(31, 0, 0, 0, 7, 0x5E, 0x0B, 0xE1, 0x00, 0, 1, 0, 1, 0, 1);
        // The user id followed by ten zero bytes ends the sync and sends the finish broadcast.
        notifyFromBand(31, 0, 0, 0, 42, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertNotNull(received("action_sync_step_data_finish"));
        List<StepSyncData> rows = new EquipDatabase(app).queryAllSyncData("42");
        assertEquals(1, rows.size());
        assertEquals("1000", rows.get(0).getSteps());
        assertEquals("50", rows.get(0).getKcal());
        assertEquals("700", rows.get(0).getDistance());
    }

    @Test
    public void userConfigReadsBackAsBandUserInfoAndShortAnswersAreDropped() {
        connectedService();
        EquipUserInfo user = new EquipUserInfo();
        user.setUser_id(42);
        user.setHeight(175);
        user.setWeight(70.25f);
        user.setAge(30);
        user.setSex(1);
        user.setPulse(60);
        byte[] answer = BleCommands.createUserConfig(user);
        answer[0] = 20;
        // Only five bytes, too short for a user config, so no broadcast follows.
        notifyFromBand(20, 0, 0, 0, 42);
        assertNull(received("action_check_user_info"));
        int[] values = new int[answer.length];
        // Masked to 0..255 because notifyFromBand takes ints and casts each one back to a byte.
        for (int i = 0; i < answer.length; i++) values[i] = answer[i] & 0xFF;
        notifyFromBand(values);
        // The fields read back match those written, with pulse read back as getStaticHb.
        EquipUserInfo read = (EquipUserInfo) received("action_check_user_info").getSerializableExtra("action_check_user_info");
        assertEquals(42, read.getUser_id());
        assertEquals(175, read.getHeight());
        assertEquals(70.25f, read.getWeight(), 0.001f);
        assertEquals(30, read.getAge());
        assertEquals(1, read.getSex());
        assertEquals(60, read.getStaticHb());
    }

    @Test
    public void m4FirmwareGoesInPadded16BytePacketsThenXorChecksum() throws Exception {
        // Twenty bytes 1..20: packet 0 holds 1..16, and packet 1 holds 17..20 padded with the
        // zeros that copyOfRange gives past the end.
        byte[] bin = new byte[20];
        for (int i = 0; i < bin.length; i++) bin[i] = (byte) (i + 1);
        FileOutputStream out = new FileOutputStream(new File(EquipPathUtil.getKKEquipPath(), "m4.bin"));
        out.write(bin);
        out.close();
        connectedService();
        // Writes are paced by their completions; the test completes each write itself.
        BluetoothGattCallback serviceCallback = shadowOf(gatt).getGattCallback();
        final List<byte[]> written = new ArrayList<>();
        // The shadow's callback is swapped for a recorder, because Robolectric reports each write
        // to the callback set on the shadow; the service's own callback is kept to complete the
        // writes.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                written.add(c.getValue().clone());
            }
        });
        // The answer 19,0,0,0,0,1 starts the upload.
        tx.setValue(new byte[]{19, 0, 0, 0, 0, 1});
        serviceCallback.onCharacteristicChanged(gatt, tx);
        // Three completions: two data packets, then the checksum.
        for (int i = 0; i < 3; i++) serviceCallback.onCharacteristicWrite(gatt, rx, BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, written.size());
        assertArrayEquals(BleCommands.createM4FilePackage(0, Arrays.copyOfRange(bin, 0, 16)), written.get(0));
        assertArrayEquals(BleCommands.createM4FilePackage(1, Arrays.copyOfRange(bin, 16, 32)), written.get(1));
        byte[] checksum = new byte[16];
        // The checksum XORs the two packets byte by byte: i+1 with i+17 for the first four
        // positions, and with the zero padding after that.
        for (int i = 0; i < 16; i++) checksum[i] = (byte) (i + 1 ^ (i < 4 ? i + 17 : 0));
        assertArrayEquals(BleCommands.createM4FileLastPackage(checksum), written.get(2));
        assertNotNull(received("sendM4Success"));
    }

    @Test
    public void aLinkDroppedMidSyncKeepsTheRecordsAndTheNextSyncFinishes() {
        KKBleService service = connectedService();
        shadowOf(Looper.getMainLooper()).idle();
        int connects = 0;
        // Counts the connect broadcasts so far; the isConnected call below must not add another.
        for (Intent intent : local) if ("action_gatt_connected".equals(intent.getAction())) connects++;
        // asking the state sends no connect request, so no connect event follows
        assertTrue(service.isConnected());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, connects);

        service.setCurrentUserId(42);
        // One record arrives, then the link drops before the end frame.
        notifyFromBand(31, 0, 0, 0, 42, 0x5E, 0x0B, 0xE1, 0x00, 0x03, 0xE8, 0, 50, 0x02, 0xBC);
        shadowOf(gatt).notifyDisconnection(MAC);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(received("action_gatt_disconnected"));
        assertFalse(service.isConnected());
        assertNull(received("action_sync_step_data_finish"));

        // Reconnects on the same gatt, and the user id is set again before the next sync.
        assertTrue(service.connect(MAC));
        shadowOf(gatt).notifyConnection(MAC);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isConnected());
        service.setCurrentUserId(42);
        // Second record: steps 0x0064 = 100, kcal 5, distance 0x46 = 70.
        notifyFromBand(31, 0, 0, 0, 42, 0x5E, 0x0B, 0xE2, 0x00, 0x00, 0x64, 0, 5, 0x00, 0x46);
        notifyFromBand(31, 0, 0, 0, 42, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertNotNull(received("action_sync_step_data_finish"));
        List<StepSyncData> rows = new EquipDatabase(app).queryAllSyncData("42");
        // Both rows exist, so the record received before the drop was kept.
        assertEquals(2, rows.size());
        assertEquals("1000", rows.get(0).getSteps());
        assertEquals("100", rows.get(1).getSteps());
    }
}
