/*
 * Sets the app up for tests and drives it the way a device would. Loading the class starts the
 * stub server and points the app's URL property at it. start prepares the application once,
 * through prepare, before building any activity. prepare resets the app's static state, grants
 * permissions, binds the app's own services and provides storage, cameras and media; the shadows
 * nested here answer camera, recorder, location and surface calls. The remaining helpers move the
 * main looper's clock forward step by step and read, find and tap text in the view tree until the
 * expected screen or text appears.
 */
package com.kk.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.kk.common.utils.CryptoUtils;
import com.kk.common.utils.SpHelper;
import com.kk.resources.net.UrlManager;
import com.kk.sport.services.KKBleService;
import com.kk.stubserver.StubServer;
import com.kk.user.core.service.KKPushService;
import com.kk.user.core.session.EventBus;
import com.kk.user.wxapi.WXShareService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * The host's part of the start and the tests: the server stand-in, which kk.api.url points the app
 * at (a test class touches SERVER in its @BeforeClass, which runs before Robolectric creates the
 * application), what a device gives the app ({@link #prepare}), and the app's activities run as
 * Android runs them: started from the intents the app sends, with the main looper let run.
 */
public class Host {
    /**
     * Static fields initialise in the order they are written, so the server already exists when
     * the static block below asks it for its address.
     */
    public static final StubServer SERVER = StubServer.start();

    static {
        // The property has to be set before the app reads its URLs; the class javadoc relies on a
        // test touching SERVER before the application exists.
        System.setProperty(UrlManager.URL_PROPERTY, SERVER.baseUrl());
    }

    /**
     * Starts the app as a user who logged in before: the account the app keeps (LoginController),
     * which the splash logs in again. Returns the screen the splash opens.
     */
    public static Intent launchAs(String phone, String password) throws Exception {
        // These preferences put the app in the state of an earlier login, so the splash logs in
        // again without showing the login form.
        SpHelper.put("is_first_start", false);
        SpHelper.put("user_uid", phone);
        // The password is stored digested through CryptoUtils, not as typed.
        SpHelper.put("user_psw", CryptoUtils.md5Digest32(password));
        // start calls prepare first, so the preferences written above stay in an application that
        // is already set up.
        start(launcher());
        // Waits for the screen the splash opens and takes it off Robolectric's list of started
        // activities.
        return next();
    }

    /**
     * The application prepare last ran for, compared by identity; a new application from
     * Robolectric means preparing again.
     */
    private static Application prepared;

    /**
     * What a device gives the app, once for each application Robolectric creates: the permissions
     * the manifest asks for, granted as by a user who taps "allow"; Bluetooth LE with an enabled
     * adapter; the app's own bound services, created and handing their binders to bindService;
     * mounted external storage, emptied for each test, with photos in the gallery; a back and a
     * front camera; and media the players can play (each file or URL a player is given lasts
     * {@link #MEDIA_MS}).
     */
    public static void prepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // start calls prepare each time an activity is built, so every call after the first for
        // the same application returns here.
        if (app == prepared) {
            return;
        }
        prepared = app;
        // The server starts each application with its recorded state reset.
        SERVER.reset();
        PackageManager pm = app.getPackageManager();
        // Grants exactly the permissions the manifest requests, so permission checks pass without
        // any dialog.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(pm).setCanRequestPackageInstalls(true);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The adapter is switched on as well as the feature, so code that checks both finds
        // Bluetooth LE ready.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // Each application is a new process: singletons kept from the last one start again, the
        // event bus has no subscriber, and ButterKnife's click guard, let go by a runnable on the
        // last one's looper, is open.
        for (Object[] field : new Object[][]{{"com.kk.sport.services.BleServiceManager", "instance", null},
                {"com.kk.sport.services.BleServiceManager", "bleService", null}, {"com.kk.common.utils.DensityUtils", "lastClickTime", -500L},
                {"android.support.v4.content.LocalBroadcastManager", "mInstance", null},
                {"butterknife.internal.DebouncingOnClickListener", "enabled", true}}) {
            // Each row gives a class name, a static field and the value to put in it;
            // Class.forName throws if a named class is not on the test classpath.
            Field singleton = Class.forName((String) field[0]).getDeclaredField((String) field[1]);
            singleton.setAccessible(true);
            singleton.set(null, field[2]);
        }
        // The subscriber list is cleared in place on the bus instance, so screens of the previous
        // application no longer receive events.
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getInstance())).clear();
        // As on Android, unbinding tells the client nothing: onServiceDisconnected is for a service that died.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Each service is created once, and its binder is registered for an intent equal to the
        // one built here, so bindService with that intent connects to it.
        for (Class<? extends Service> type : Arrays.asList(KKBleService.class, KKPushService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        }
        // The share service is bound through an action with the package set, so its binder is
        // registered for that intent under an explicit component name.
        Intent share = new Intent(WXShareService.class.getName()).setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(share, new ComponentName(app, WXShareService.class),
                Robolectric.buildService(WXShareService.class, share).create().get().onBind(share));
        // Storage is reported as mounted, and its directory is emptied before the test sees it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(emptied(STORAGE));
        // Every data source a media player is given lasts MEDIA_MS and is ready at once, because
        // the preparation delay is 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_MS, 0));
        // MediaStore uses the authority "media", so image queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Both cameras report an orientation of 90, the value code that rotates the preview reads.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /**
     * The device's external storage: one folder, as on a device, where the app's classes find it
     * at the path they keep; each test starts with it empty.
     */
    private static final Path STORAGE = Paths.get(System.getProperty("java.io.tmpdir"), "kk-storage-" + ProcessHandle.current().pid());

    /**
     * Walking in reverse order deletes children before their parents; for example, folder/a/b.jpg
     * is deleted before folder/a, and folder/a before folder, and then the folder is created again
     * empty.
     */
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

    /**
     * The device's camera (registered in robolectric.properties): a shot hands a JPEG to the
     * picture callback, as the camera does once it has taken it.
     */
    @Implements(Camera.class)
    public static class TakingCamera extends ShadowCamera {
        /**
         * The Camera this shadow belongs to, handed to the callback as the camera that took the
         * picture.
         */
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview,
                                   Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A blank 64×48 bitmap compressed at quality 90 stands in for the shot; the shutter,
            // raw and postview callbacks are never called.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Posting to the main looper lets takePicture return before the JPEG arrives, as it
            // does on a device.
            new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(out.toByteArray(), camera));
        }
    }

    /**
     * The device's recorder (registered in robolectric.properties): once started, what it records
     * is in the output file named to it, a recording of {@link #MEDIA_MS} whose middle frame a
     * MediaMetadataRetriever reads, as from a device's video.
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            // Calling super first keeps Robolectric's recorder state moving through its usual
            // steps.
            super.start();
            // Without an output path the stream cannot be opened; that case and any write failure
            // are rethrown as IllegalStateException.
            try (OutputStream out = new FileOutputStream(getOutputPath())) {
                // The 4096 bytes are all zero; the file only has to exist and not be empty.
                out.write(new byte[4096]);
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException(e);
            }
            // The metadata is keyed by the absolute path, so a retriever given that path string
            // finds it.
            String path = new File(getOutputPath()).getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(MEDIA_MS));
            // Frame times are in microseconds: 2000 ms × 1000 / 2 = 1,000,000 µs, the middle of
            // the recording.
            ShadowMediaMetadataRetriever.addFrame(path, MEDIA_MS * 1000L / 2, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        }
    }

    /**
     * The location client of a device without a fix (registered in robolectric.properties): each
     * start is answered on the main thread with "no Wi-Fi, cell or GPS" (13). AMap's client gives
     * that answer itself only to its first start; it hands each later one to its location service
     * (APSService), which the manifest does not declare and Robolectric does not run, and gives up
     * on it unanswered.
     */
    @Implements(AMapLocationClient.class)
    public static class NoFix {
        /**
         * Used for every answer, so stopLocation can remove all of them at once.
         */
        private final Handler main = new Handler(Looper.getMainLooper());
        private AMapLocationListener listener;

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void startLocation() {
            // The answer is posted rather than given at once, so it arrives only when the test
            // lets the main looper run.
            main.post(() -> {
                // The provider name is empty; only the error code carries meaning.
                AMapLocation none = new AMapLocation("");
                none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
                listener.onLocationChanged(none);
            });
        }

        @Implementation
        protected void stopLocation() {
            // A null token removes everything this handler has posted, so a stop before the looper
            // runs cancels answers still pending.
            main.removeCallbacksAndMessages(null);
        }
    }

    /** A window's surface view has a surface, as on Android (Robolectric's holder gives none); registered in robolectric.properties. */
    @Implements(SurfaceView.class)
    public static class Surfaces extends ShadowSurfaceView {
        /**
         * One holder for each surface view, and its surface is created once, so every call returns
         * the same Surface.
         */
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

        /**
         * Returning the same holder means that showSurfaces and the app register and call back on
         * one set of callbacks.
         */
        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            return holder;
        }
    }

    /**
     * The window's surfaces are created, as Android does once an activity is shown: a preview
     * drawn on a TextureView gets its surface, and each SurfaceView's callbacks hear it.
     */
    private static void showSurfaces(View view) {
        // Only a texture view that is shown and has a listener gets a surface; it is reported at
        // 1080×1920.
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null && view.isShown()) {
            SurfaceTexture surface = new SurfaceTexture(false);
            ((TextureView) view).setSurfaceTexture(surface);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 1920);
        }
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
            // The callbacks are copied first, so a callback that adds or removes callbacks during
            // surfaceCreated does not disturb the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        // Recurses depth first over children, so surfaces nested in any layout are reached.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            showSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The device's gallery (MediaStore's images): three photos taken before, newest first. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each row holds only a file path, so the cursor matches a projection of one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dcim.mkdirs();
            // Counts down so rows come out as IMG_3, IMG_2, IMG_1, newest first.
            for (int i = 3; i > 0; i--) {
                File photo = new File(dcim, "IMG_" + i + ".jpg");
                // A photo is written only once; later queries return the same files until prepare
                // empties storage again.
                if (!photo.exists()) {
                    try (OutputStream out = new FileOutputStream(photo)) {
                        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                cursor.addRow(new Object[]{photo.getPath()});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** What the launcher sends. */
    public static Intent launcher() {
        // Looks up the launcher intent for the package by its literal name, so the intent names
        // the app's launcher activity.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.kk.user");
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        // Prepares the current application before any activity of it is built.
        prepare();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and makes the activity visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Surfaces are created only once the window is visible, because isShown is checked before
        // a texture view gets one.
        showSurfaces(screen.get().getWindow().getDecorView());
        return screen;
    }

    /** Lets the main looper run, the clock going 100 ms a step, until done or after the given steps. */
    public static boolean runUntil(Callable<Boolean> done, int steps) throws Exception {
        // done is checked before each step; the 30 ms of real time lets other threads, such as the
        // server's, answer before the clock moves 100 ms and due main-looper tasks run.
        for (int i = 0; i < steps && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The result is checked once more, so a condition met on the last step still counts.
        return done.call();
    }

    /** The activity the app started last, the one on top (waiting up to 20 s of its clock), or null. */
    public static Intent next() throws Exception {
        // 200 steps of 100 ms give up to 20 s of clock; peeking waits without taking the intent.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 200);
        // Takes the intent off Robolectric's record, so the next call sees a different one or
        // waits.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Draws the activity's window once, as the display does each frame (Robolectric draws none). */
    public static void frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 pixel, because a bitmap cannot be created with zero width or
        // height before layout.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** The screen the app opened that is of the given type (others it opened meanwhile, such as the notice, are passed over). */
    public static Intent next(Class<? extends Activity> type) throws Exception {
        // Each call to next takes one intent and waits up to 20 s of clock for it; an intent of
        // another type is dropped, and null comes back once no further intent appears.
        for (Intent intent = next(); intent != null; intent = next()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** What the screen shows: its texts, joined by " | ". */
    public static String shown(Activity screen) {
        // Joined in the order texts walks the tree, depth first.
        return String.join(" | ", texts(screen.getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Waits until the screen shows each of the texts (what a request brings), and fails if it does not. */
    public static void shows(Activity screen, String... texts) throws Exception {
        // Waits up to 300 steps, 30 s of clock, then asserts each text with the whole screen's
        // text as the message, so a failure shows what was on screen.
        runUntil(() -> Arrays.stream(texts).allMatch(shown(screen)::contains), 300);
        for (String text : texts) {
            org.junit.Assert.assertTrue(shown(screen), shown(screen).contains(text));
        }
    }

    /** The view a person taps to reach the shown text: the one showing it, or the row around it that takes taps. */
    public static View tappable(View root, String text) {
        // Matches only shown text views whose whole text equals the given one.
        View view = find(root, text);
        org.junit.Assert.assertNotNull("no " + text, view);
        // Climbs to the nearest ancestor with a click listener; if none has one, the top of the
        // tree is returned and tapped.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the shown text, or the row around it that takes the tap, then lets the screen settle. */
    public static void tap(Activity screen, String text) throws Exception {
        tappable(screen.getWindow().getDecorView(), text).performClick();
        // done is always false, so all 10 steps run: 1 s of clock for the screen to react.
        runUntil(() -> false, 10);
    }

    /** Waits for a toast and returns its text (or null). */
    public static String toast() throws Exception {
        // Waits up to 100 steps, 10 s of clock; the text is null if no toast was shown.
        runUntil(() -> ShadowToast.getLatestToast() != null, 100);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under view that matches, depth first. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View view, Predicate<View> match) {
        // A view is tested before its children, so the first match in pre-order wins, even when it
        // is a group that contains other matches.
        if (match.test(view)) {
            return (V) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return (V) found;
            }
        }
        return null;
    }

    /** The shown text view under view with the text. */
    public static View find(View view, String text) {
        // The whole text must equal the given one; partial matches and hidden views do not count.
        return find(view, v -> v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Matches an image view showing the drawable. */
    public static Predicate<View> drawn(int drawable) {
        // Compares the resource id the drawable was created from; an image view with no drawable
        // never matches.
        return v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable;
    }

    /** The texts a screen shows: shown text views' texts and views' content descriptions. */
    public static List<String> texts(View view, List<String> into) {
        // A hidden view adds nothing, and its whole subtree is skipped.
        if (view.isShown()) {
            if (view.getContentDescription() != null) {
                into.add(view.getContentDescription().toString());
            }
            // Empty texts are left out; a text view with a content description adds both strings,
            // description first.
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
