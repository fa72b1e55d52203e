/*
 * Drives PhotoPickerActivity against a fake media provider registered under the "media" authority,
 * so the picker's image query returns fixed rows. Each test builds a picker intent with a photo
 * limit, no camera cell and GIFs off, then taps grid cells by position. With a limit of one for
 * the profile screen, the pick goes out as EventBus event 12. With the discovery caller "from" 11,
 * the picks go on to PhotoStickerActivity in the order they were tapped.
 */
package com.kk.user.presentation.common.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Picking photos as the profile screen (one, as event 12) and discovery (on to the sticker editor) do. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The device's pictures: two photos and a GIF, newest first. */
    public static class Pictures extends ContentProvider {
        /**
         * Every row holds only the path, in the first requested column, so the picker must ask for
         * the path first. When a selection argument is given, rows whose MIME type equals it are
         * left out. For example, with args {"image/gif"} only b.jpg and a.jpg remain, in that
         * order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String[][] rows = {{"/sdcard/DCIM/b.jpg", "image/jpeg"}, {"/sdcard/DCIM/a.gif", "image/gif"}, {"/sdcard/DCIM/a.jpg", "image/jpeg"}};
            for (String[] row : rows) {
                if (args == null || !row[1].equals(args[0])) {
                    cursor.addRow(new Object[]{row[0]});
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // "media" is the MediaStore authority, so the picker's query reaches this provider instead
        // of the device's.
        Robolectric.setupContentProvider(Pictures.class, "media");
        // ToastUtils is set up before the picker opens, so any toast it shows has an application
        // context.
        ToastUtils.init(RuntimeEnvironment.getApplication());
    }

    private static PhotoPickerIntent intent(int count) {
        PhotoPickerIntent intent = new PhotoPickerIntent(RuntimeEnvironment.getApplication());
        intent.setPhotoCount(count);
        // With no camera cell, grid position 0 is the first photo, b.jpg, and position 1 is a.jpg.
        intent.setShowCamera(false);
        intent.setShowGif(false);
        return intent;
    }

    private static PhotoPickerActivity open(Intent intent) {
        return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
    }

    @Test
    public void onePictureForTheProfileGoesOutAsEvent12() {
        final List<Object> picked = new ArrayList<>();
        EventBus.getInstance().register(new EventBus.EventSubscriber() {
            @Override
            public void onEventMain(EventBus.EventMessage message) {
                // Only event 12 is kept. Its data is the list of picked paths.
                if (message.code == 12) picked.add(message.data);
            }
        });
        PhotoPickerActivity activity = open(intent(1).putExtra("isSelectPicture", true));
        GridView grid = activity.findViewById(R.id.gv_photos);
        // Two cells remain because GIFs are off and the provider drops the GIF.
        assertEquals(2, grid.getAdapter().getCount());
        // Done stays disabled until a photo is picked.
        assertFalse(activity.findViewById(R.id.bt_done).isEnabled());
        grid.performItemClick(null, 0, 0);
        // With a limit of one, this second pick (a.jpg) is not added, so only b.jpg is sent.
        grid.performItemClick(null, 1, 1);
        activity.findViewById(R.id.bt_done).performClick();
        assertTrue(activity.isFinishing());
        List<String> expected = new ArrayList<>();
        expected.add("/sdcard/DCIM/b.jpg");
        assertEquals(expected, picked.get(0));
    }

    @Test
    public void picturesForATopicGoOnToTheStickerEditor() {
        PhotoPickerActivity activity = open(intent(3).putExtra("from", 11));
        GridView grid = activity.findViewById(R.id.gv_photos);
        // a.jpg is tapped before b.jpg, and the intent must list them in tap order, not grid
        // order.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        activity.findViewById(R.id.bt_done).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoStickerActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> paths = next.getStringArrayListExtra("images_path");
        assertEquals("/sdcard/DCIM/a.jpg", paths.get(0));
        assertEquals("/sdcard/DCIM/b.jpg", paths.get(1));
    }
}
