package com.kk.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.common.utils.CryptoUtils;
import com.kk.common.utils.SpHelper;
import com.kk.resources.net.UrlManager;
import com.kk.sport.services.KKBleService;
import com.kk.user.core.service.KKPushService;
import com.kk.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

/**
 * The host's part of the start and the tests: the server stand-in, which kk.api.url points the app
 * at (a test class touches SERVER in its @BeforeClass, which runs before Robolectric creates the
 * application), what a device gives the app ({@link #prepare}), and the app's activities run as
 * Android runs them: started from the intents the app sends, with the main looper let run.
 */
public class Host {
    public static final StubServer SERVER = StubServer.start();

    static {
        System.setProperty(UrlManager.URL_PROPERTY, SERVER.baseUrl());
    }

    /**
     * Starts the app as a user who logged in before: the account the app keeps (LoginController),
     * which the splash logs in again. Returns the screen the splash opens.
     */
    public static Intent launchAs(String phone, String password) throws Exception {
        SpHelper.put("is_first_start", false);
        SpHelper.put("user_uid", phone);
        SpHelper.put("user_psw", CryptoUtils.md5Digest32(password));
        start(launcher());
        return next();
    }

    private static Application prepared;

    /**
     * What a device gives the app, once for each application Robolectric creates: the permissions
     * the manifest asks for, granted as by a user who taps "allow"; Bluetooth LE with an enabled
     * adapter; the app's own bound services, created and handing their binders to bindService;
     * mounted, empty external storage; and media the players can play (each file or URL a player is given
     * lasts {@link #MEDIA_MS}).
     */
    public static void prepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (app == prepared) {
            return;
        }
        prepared = app;
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(pm).setCanRequestPackageInstalls(true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        for (Class<? extends Service> type : Arrays.asList(KKBleService.class, KKPushService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(emptied(STORAGE));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
    }

    /**
     * The device's external storage: one folder, as on a device, where the app's classes find it
     * at the path they keep; each test starts with it empty.
     */
    private static final Path STORAGE = Paths.get(System.getProperty("java.io.tmpdir"), "kk-storage-" + ProcessHandle.current().pid());

    private static Path emptied(Path folder) throws IOException {
        if (Files.exists(folder)) {
            try (Stream<Path> files = Files.walk(folder)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        return Files.createDirectories(folder);
    }

    /** How long each media file the app plays lasts. */
    public static final int MEDIA_MS = 2000;

    /** The window's surfaces are created, as Android does once an activity is shown: each SurfaceView's callbacks hear it. */
    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * A recorder writes its output file from the start, as Android's does (Robolectric's writes
     * none); registered in robolectric.properties.
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                new File(getOutputPath()).createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A window's surface view has a surface, as on Android (Robolectric's holder gives none); registered in robolectric.properties. */
    @Implements(SurfaceView.class)
    public static class Surfaces extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            return holder;
        }
    }

    /** What the launcher sends. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.kk.user");
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        prepare();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        createSurfaces(controller.get().getWindow().getDecorView());
        return controller;
    }

    /** Lets the main looper run, the clock going 100 ms a step, until done or after the given steps. */
    public static boolean runUntil(Callable<Boolean> done, int steps) throws Exception {
        for (int i = 0; i < steps && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.call();
    }

    /** The activity the app started last, the one on top (waiting up to 20 s of its clock), or null. */
    public static Intent next() throws Exception {
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 200);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for a toast and returns its text (or null). */
    public static String toast() throws Exception {
        runUntil(() -> ShadowToast.getLatestToast() != null, 100);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a screen shows: shown text views' texts and views' content descriptions. */
    public static List<String> texts(View view, List<String> into) {
        if (view.isShown()) {
            if (view.getContentDescription() != null) {
                into.add(view.getContentDescription().toString());
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                into.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
