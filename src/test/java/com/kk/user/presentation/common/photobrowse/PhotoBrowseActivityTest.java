/*
 * Opens PhotoBrowseActivity with the extras the circle list passes. These are the picture URLs
 * under "pics", the starting index under "current" and "view" under "flag". The test checks that
 * the pager holds one page per picture, starts at the given index and closes when a page is
 * tapped.
 */
package com.kk.user.presentation.common.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.kk.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Browsing a topic's pictures as the circle list opens them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseActivityTest {

    @Test
    public void opensAtTheTappedPictureAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pics", new ArrayList<>(Arrays.asList("https://img.example/1.jpg", "https://img.example/2.jpg", "https://img.example/3.jpg")));
        // An index of 1 must open on the second of the three pictures.
        bundle.putInt("current", 1);
        bundle.putString("flag", "view");
        intent.putExtras(bundle);
        PhotoBrowseActivity activity = Robolectric.buildActivity(PhotoBrowseActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pv_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Child 0 is whichever page the pager created first, not necessarily the current one. Any
        // page's click must finish the activity.
        pager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
