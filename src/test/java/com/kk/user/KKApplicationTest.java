/*
 * Checks the application's startup under Robolectric. After the runner's own onCreate, the static
 * app reference and the API client must exist and no service may have started. The test then
 * clears the BleServiceManager singleton, turns the BLE system feature on and runs onCreate again,
 * which must start KKBleService.
 */
package com.kk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import com.kk.sport.services.BleServiceManager;
import com.kk.sport.services.KKBleService;
import com.kk.user.core.session.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class KKApplicationTest {
    @Test
    public void startsEverySdkAndTheBandServiceOnlyOnADeviceWithBle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric ran onCreate: the SDKs started without error, the API client is built.
        assertSame(app, KKApplication.getApp());
        assertNotNull(ApiClient.getInstance().getApiService());
        // The BLE feature is not set yet, so this first onCreate must have started no service at
        // all.
        assertNull(shadowOf(app).getNextStartedService());

        // The private static field is cleared by reflection so the second onCreate builds the
        // manager again instead of reusing the first run's instance. The name "instance" has to
        // match the field in BleServiceManager.
        Field manager = BleServiceManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null); // as in a new process
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        app.onCreate();
        // getNextStartedService pops the intent from the shadow's queue, so this sees only what
        // the second onCreate started.
        assertEquals(KKBleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
