/*
 * Drives the app's discovery tab end to end under Robolectric. Each test logs in through Host and
 * switches MainActivity to its second tab. It then taps views, takes the intent each tap produced
 * from Host.next(), starts that screen through open, and checks the texts, toasts, dialogs and
 * popups that appear. The helpers all record their controllers in one static list, which the
 * @After method tears down so no screen outlives its test. page, row, popup, chooseMedia and
 * chooseItem read the tab's child fragments, recycler rows, latest popup window or latest dialog,
 * so each must come right after the action that produced what it reads.
 */
package com.kk.user.presentation.discovery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.widget.TabWidget;

import com.kk.user.Host;
import com.kk.user.R;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import com.kk.user.presentation.common.videorecord.LittleVideoPlayActivity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity;
import com.kk.user.presentation.common.active.view.WeightLoseGameActivity;
import android.webkit.WebView;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import org.robolectric.shadows.ShadowProcess;
import android.view.MotionEvent;
import android.app.Activity;
import java.io.File;
import org.robolectric.android.controller.ActivityController;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import com.kk.user.presentation.common.photopicker.PhotoPickerActivity;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import java.util.Arrays;
import java.util.List;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import com.kk.user.presentation.discovery.adapter.CircleRecyclerViewAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

/** Discovery from the start: the banner, the class and square pages, publishing, comments. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * Runs once before any test, so whatever the first baseUrl call on Host.SERVER sets up is done
     * before a screen is launched.
     */
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /**
     * Static, so it is shared by every helper and test in the class. It is emptied after each
     * test, so it only ever holds the current test's screens, in the order they were opened.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen as the host does; it is closed when the test ends, as Android would. */
    static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // Recording the controller here is what lets closeScreens destroy it later. Screens
        // started with Host.start directly are not tracked.
        ActivityController<T> screen = Host.start(intent);
        opened.add(screen);
        return screen;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Skips screens a test already destroyed itself. publish, for example, drives its
            // controller through destroy, and destroying it a second time here would repeat that
            // lifecycle.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // Cleared so the next test does not try to close screens it never opened.
        opened.clear();
        // Any loading dialog still up is closed as well, so none is left over when the next test
        // starts.
        DialogUtils.closeLoadingDialog();
    }

    static MainActivity discovery() throws Exception {
        // Launches as a logged-in user and switches to tab index 1, the discovery tab.
        MainActivity main = DiscoveryTest.<MainActivity>open(Host.launchAs("13800138000", "a123456")).get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        // The condition is never true, so runUntil just spends its budget of 20, letting the tab's
        // pages load before they are read.
        Host.runUntil(() -> false, 20);
        return main;
    }

    static android.view.View page(MainActivity main, int i) {
        // The discovery fragment sits in R.id.tabcontent, and its child fragments are its pages in
        // order. Index 0 is the class page and index 1 is the square, as the first test's
        // assertions show. getView is null for a page whose view has not been created.
        DiscoveryFragment f = (DiscoveryFragment) main.getSupportFragmentManager().findFragmentById(R.id.tabcontent);
        return f.getChildFragmentManager().getFragments().get(i).getView();
    }

    @Test
    public void theClassPageShowsTheGymAndItsTopicsTheSquareAllTopics() throws Exception {
        MainActivity main = discovery();
        List<String> classPage = Host.texts(page(main, 0), new ArrayList<>());
        // The class page shows the gym, its coach and the gym's post, but not the other user's
        // post, which only the square (page 1) lists as well.
        assertTrue(classPage.containsAll(Arrays.asList("望京店", "王教练", "今晚团课练腿，记得带水")));
        assertFalse(classPage.contains("晨跑5公里打卡，配速6分整"));
        assertTrue(Host.texts(page(main, 1), new ArrayList<>()).containsAll(Arrays.asList("晨跑5公里打卡，配速6分整", "今晚团课练腿，记得带水")));

        main.findViewById(R.id.tv_typic).performClick();
        Intent topics = Host.next();
        assertEquals(HotTopicActivity.class.getName(), topics.getComponent().getClassName());
        // The topics screen is opened with article_type 2. The default of 0 makes a missing extra
        // fail the check.
        assertEquals(2, topics.getIntExtra("article_type", 0));
        HotTopicActivity typic = DiscoveryTest.<HotTopicActivity>open(topics).get();
        // runUntil returns true only if the text appears within its 50-round budget, so asserting
        // on it turns a timeout into a failure.
        assertTrue(Host.runUntil(() -> Host.texts(typic.getWindow().getDecorView(), new ArrayList<>()).contains("三个月减重10公斤的她"), 50));
        // The other article must be absent, which shows that type 2 filters the list.
        assertFalse(Host.texts(typic.getWindow().getDecorView(), new ArrayList<>()).contains("减脂期怎么吃早餐"));
    }

    /**
     * row(main, 1, 0) is the first post on the square. If the holder never appears within 50
     * rounds, the cast of the null lookup returns null, and the caller fails on first use.
     */
    static CircleRecyclerViewAdapter.CircleViewHolder row(MainActivity main, int page, int i) throws Exception {
        RecyclerView list = ((KKPullToRefreshView) page(main, page).findViewById(R.id.recycler_view)).getRecyclerView();
        Host.runUntil(() -> list.findViewHolderForAdapterPosition(i) instanceof CircleRecyclerViewAdapter.CircleViewHolder, 50);
        return (CircleRecyclerViewAdapter.CircleViewHolder) list.findViewHolderForAdapterPosition(i);
    }

    static View popup(int id) throws Exception {
        // Five rounds let the popup the previous tap requested be shown. Without the tap, the
        // window read below is whichever popup the application shadow recorded last.
        Host.runUntil(() -> false, 5);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void aCommentIsSentShownAndDeleted() throws Exception {
        MainActivity main = discovery();
        row(main, 1, 0).btComment.performClick();
        // The comment button opens a popup, and Host.tappable picks the clickable view in it that
        // shows this label.
        Host.tappable(popup(R.id.ll_comment), "评论").performClick();
        EditCircleCommentActivity edit = DiscoveryTest.<EditCircleCommentActivity>open(Host.next()).get();
        ((EditText) edit.findViewById(R.id.et_comment)).setText("一起跑");
        edit.findViewById(R.id.tv_send).performClick();
        assertEquals("评论成功", Host.toast());
        // Sending a comment finishes the edit screen by itself.
        assertTrue(edit.isFinishing());
        Host.runUntil(() -> false, 5);
        // The row is looked up again after the refresh rather than reusing the earlier holder,
        // which may no longer be bound to position 0.
        CircleRecyclerViewAdapter.CircleViewHolder row = row(main, 1, 0);
        assertTrue(Host.texts(row.itemView, new ArrayList<>()).contains("快快用户:一起跑"));

        // The newest comment is the last child of llComments. Its last clickable span is the one
        // tapped to delete it.
        TextView comment = (TextView) row.llComments.getChildAt(row.llComments.getChildCount() - 1);
        ClickableSpan[] spans = ((Spanned) comment.getText()).getSpans(0, comment.length(), ClickableSpan.class);
        // Cleared so that the toast checked next can only come from the delete.
        ShadowToast.reset();
        spans[spans.length - 1].onClick(comment);
        Host.runUntil(() -> false, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("评论已删除", Host.toast());
        assertFalse(Host.texts(row(main, 1, 0).itemView, new ArrayList<>()).contains("快快用户:一起跑"));
    }

    @Test
    public void anArticleShowsItsPageAndTakesALikeACommentAReportADeleteAndAReply() throws Exception {
        discovery().findViewById(R.id.tv_hot).performClick();
        HotTopicActivity list = DiscoveryTest.<HotTopicActivity>open(Host.next()).get();
        RecyclerView rows = ((KKPullToRefreshView) list.findViewById(R.id.recycler_view)).getRecyclerView();
        // Waits until the list has a row at position 1, the article this test follows.
        Host.runUntil(() -> rows.findViewHolderForAdapterPosition(1) != null, 50);
        assertTrue(Host.texts(rows, new ArrayList<>()).toString(), Host.texts(rows, new ArrayList<>()).containsAll(Arrays.asList("话题精选", "减脂期怎么吃早餐")));
        // The article already has one comment on the server, which is why the detail screen starts
        // at 1 and the new comment below makes 2.
        assertEquals("1", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment_count)).getText().toString());
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        HotTopicDetailActivity detail = DiscoveryTest.<HotTopicDetailActivity>open(Host.next()).get();
        TextView count = detail.findViewById(R.id.tv_comment_count);
        Host.runUntil(() -> count.getText().length() > 0, 50);
        assertEquals("1条评论", count.getText().toString());

        detail.findViewById(R.id.ll_like).performClick();
        // Liking is confirmed by the like counter reaching "1". contentEquals compares the
        // CharSequence without building a String.
        Host.runUntil(() -> "1".contentEquals(((TextView) detail.findViewById(R.id.tv_like)).getText()), 50);
        detail.findViewById(R.id.et_comment).performClick();
        EditCircleCommentActivity edit = DiscoveryTest.<EditCircleCommentActivity>open(Host.next()).get();
        ((EditText) edit.findViewById(R.id.et_comment)).setText("燕麦加鸡蛋");
        edit.findViewById(R.id.tv_send).performClick();
        Host.runUntil(() -> "2条评论".contentEquals(count.getText()), 50);
        assertTrue(Host.texts(detail.getWindow().getDecorView(), new ArrayList<>()).contains("燕麦加鸡蛋"));

        RecyclerView comments = ((KKPullToRefreshView) detail.findViewById(R.id.recycler_view)).getRecyclerView();
        ShadowToast.reset();
        // Position 2 is another user's comment, so tapping it opens a popup with a report entry.
        // Position 1 holds the comment just sent, and tapping it asks to delete instead.
        comments.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_root).performClick();
        popup(R.id.tv_complain).performClick();
        assertEquals("举报成功", Host.toast());
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_root).performClick();
        Host.runUntil(() -> false, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete the count drops back to 1, and the sent text is gone from the page.
        Host.runUntil(() -> "1条评论".contentEquals(count.getText()), 50);
        assertFalse(Host.texts(detail.getWindow().getDecorView(), new ArrayList<>()).contains("燕麦加鸡蛋"));

        // Lets the list settle after the delete before position 1 is tapped again. That position
        // now holds the remaining comment, whose popup offers a reply.
        Host.runUntil(() -> false, 6);
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_root).performClick();
        popup(R.id.tv_comment).performClick();
        EditCircleCommentActivity reply = DiscoveryTest.<EditCircleCommentActivity>open(Host.next()).get();
        EditText replyText = reply.findViewById(R.id.et_comment);
        // A reply's hint names the author of the comment being answered.
        assertEquals("回复 跑者小林：", replyText.getHint().toString());
        replyText.setText("可以的");
        reply.findViewById(R.id.tv_send).performClick();
        // A reply is shown as "回复" followed by the author, a colon and the text.
        assertTrue(Host.runUntil(() -> Host.texts(detail.getWindow().getDecorView(), new ArrayList<>()).contains("回复跑者小林:可以的"), 50));
    }

    /** Taps the publish button of a screen's title bar. */
    static void publish(ActivityController<PublishTopicActivity> screen, String text) throws Exception {
        // Takes a controller rather than an activity because it destroys the screen itself at the
        // end. closeScreens then skips it as already destroyed.
        PublishTopicActivity publish = screen.get();
        ((EditText) publish.findViewById(R.id.et_content)).setText(text);
        ShadowToast.reset();
        ((ViewGroup) publish.findViewById(R.id.ll_right)).getChildAt(1).performClick();
        assertEquals("发布成功", Host.toast());
        assertTrue(publish.isFinishing());
        screen.pause().stop().destroy();
    }

    /**
     * The floating button's dialog lists the media sources. As the tests use them, item 0 takes a
     * photo, 1 picks from the gallery and 2 records a video.
     */
    static void chooseMedia(MainActivity main, int item) throws Exception {
        main.findViewById(R.id.bt_fab).performClick();
        // Two rounds let the dialog show and lay out its list. getChildAt(item) is null if the
        // list has not made that row yet.
        Host.runUntil(() -> false, 2);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The view, position and id passed are all the item index.
        items.performItemClick(items.getChildAt(item), item, item);
    }

    @Test
    public void textAndGalleryPicturesWithAStickerArePublishedAndShowOnTheSquare() throws Exception {
        MainActivity main = discovery();
        // A long press on the floating button opens the publish screen with no media, for text
        // only.
        main.findViewById(R.id.bt_fab).performLongClick();
        publish(open(Host.next()), "今天跳绳一千下");
        Host.runUntil(() -> Host.texts(row(main, 1, 0).itemView, new ArrayList<>()).contains("今天跳绳一千下"), 50);

        chooseMedia(main, 1);
        PhotoPickerActivity picker = DiscoveryTest.<PhotoPickerActivity>open(Host.next()).get();
        GridView grid = picker.findViewById(R.id.gv_photos);
        // The gallery picker lists three pictures.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        picker.findViewById(R.id.bt_done).performClick();
        PhotoStickerActivity stickers = DiscoveryTest.<PhotoStickerActivity>open(Host.next()).get();
        RecyclerView strip = stickers.findViewById(R.id.rv_stickers);
        // Two stickers are loaded into the sticker strip.
        assertTrue(Host.runUntil(() -> strip.getAdapter().getItemCount() == 2, 50));
        // Leaving the sticker screen without a sticker leads straight to the publish screen for
        // the chosen picture.
        stickers.onBackPressed();
        publish(open(Host.next()), "跳绳打卡照");
        Host.runUntil(() -> Host.texts(row(main, 1, 0).itemView, new ArrayList<>()).contains("跳绳打卡照"), 50);
        // A post with one picture shows it in ivHorizontalPic.
        assertTrue(row(main, 1, 0).ivHorizontalPic.isShown());
    }

    /** Runs the capture screen the app started for a result and hands its result back. */
    static Intent capture(Activity caller, Intent request, int button) throws Exception {
        // The request is the intent the app started for a result. It is started here like any
        // other screen.
        Activity screen = open(request).get();
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        // Waits up to 50 rounds for the capture screen to finish after its button is tapped.
        Host.runUntil(screen::isFinishing, 50);
        Intent result = shadowOf(screen).getResultIntent();
        // The caller only receives the capture's result when it is handed over here, with the same
        // request intent, result code and data.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), result);
        return result;
    }

    @Test
    public void aPhotoTakenIsPublishedAndShowsOnTheSquare() throws Exception {
        MainActivity main = discovery();
        chooseMedia(main, 0);
        Intent photo = capture(main, Host.next(), R.id.take_picture);
        // The photo's path extra names a file that was actually written, with a non-zero length.
        assertTrue(new File(photo.getStringExtra("path")).length() > 0);
        Intent sticker = Host.next();
        // The sticker screen gets exactly one image, the captured photo's path.
        assertEquals(Arrays.asList(photo.getStringExtra("path")), sticker.getStringArrayListExtra("images_path"));
        open(sticker).get().onBackPressed();
        publish(open(Host.next()), "刚拍的");
        Host.runUntil(() -> Host.texts(row(main, 1, 0).itemView, new ArrayList<>()).contains("刚拍的"), 50);
        assertTrue(row(main, 1, 0).ivHorizontalPic.isShown());
    }

    @Test
    public void aVideoRecordedIsPublishedAndShowsOnTheSquare() throws Exception {
        MainActivity main = discovery();
        chooseMedia(main, 2);
        Intent request = Host.next();
        Activity camera = open(request).get();
        View button = camera.findViewById(R.id.live_gesture);
        // The press and the release are about 1.1 s of wall-clock time apart, so the recorder sees
        // a press longer than one second.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Host.runUntil(camera::isFinishing, 50);
        Intent video = shadowOf(camera).getResultIntent();
        // As in capture, the recorder's result reaches MainActivity only through receiveResult.
        shadowOf(main).receiveResult(request, shadowOf(camera).getResultCode(), video);
        Intent next = Host.next();
        // The publish screen receives the recording under video_path, the same path the recorder
        // returned under path.
        assertEquals(video.getStringExtra("path"), next.getStringExtra("video_path"));
        publish(open(next), "晨跑视频");
        Host.runUntil(() -> Host.texts(row(main, 1, 0).itemView, new ArrayList<>()).contains("晨跑视频"), 50);
        assertTrue(row(main, 1, 0).rlVideo.isShown());
        assertTrue(row(main, 1, 0).ivStartVideo.isShown()); // the recording's frame was sent as its thumbnail
        row(main, 1, 0).ivStartVideo.performClick();
        Intent play = Host.next();
        assertEquals(LittleVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // After publishing, the video is played from the server's files/ location, not from the
        // local recording.
        assertTrue(play.getStringExtra("video_path").startsWith(Host.SERVER.baseUrl() + "files/"));
    }

    @Test
    public void anAudioRecordedIsPublishedShowsOnTheSquareAndPlays() throws Exception {
        MainActivity main = discovery();
        chooseMedia(main, 1);
        PhotoPickerActivity picker = DiscoveryTest.<PhotoPickerActivity>open(Host.next()).get();
        ((GridView) picker.findViewById(R.id.gv_photos)).performItemClick(null, 0, 0);
        picker.findViewById(R.id.bt_done).performClick();
        // A gallery picture is added first, and the sticker screen is left without a sticker. The
        // publish screen then shows its add cell as the last child of apv_add_pic.
        open(Host.next()).get().onBackPressed();
        ActivityController<PublishTopicActivity> screen = open(Host.next());
        ViewGroup media = screen.get().findViewById(R.id.apv_add_pic);
        assertTrue(media.getChildAt(media.getChildCount() - 1).isShown());
        media.getChildAt(media.getChildCount() - 1).performClick();
        Host.runUntil(() -> false, 2);
        // The add cell's dialog offers an audio recording.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_audio).performClick();
        Activity recorder = open(Host.next()).get();
        View button = recorder.findViewById(R.id.iv_record_audio_start);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Releasing the button finishes the recorder at once. The publish screen, still open
        // beneath it, takes the audio without any receiveResult.
        assertTrue(recorder.isFinishing());
        publish(screen, "跑步心得");
        Host.runUntil(() -> Host.texts(row(main, 1, 0).itemView, new ArrayList<>()).contains("跑步心得"), 50);
        assertTrue(row(main, 1, 0).llAudio.isShown());
        assertEquals("1", row(main, 1, 0).tvAudio.getText().toString());

        row(main, 1, 0).llAudio.performClick();
        // The player is a private field of CircleListFragment, read by reflection. The square
        // page, child fragment 1, is read as an instance of it.
        Field player = CircleListFragment.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        Object square = ((DiscoveryFragment) main.getSupportFragmentManager().findFragmentById(R.id.tabcontent)).getChildFragmentManager().getFragments().get(1);
        // Playback starts asynchronously after the tap, so the check waits until the field is set
        // and the player reports that it is playing.
        assertTrue(Host.runUntil(() -> player.get(square) != null && ((MediaPlayer) player.get(square)).isPlaying(), 20));
    }

    /** Taps the discovery banner's entry i and returns the screen it opens. */
    static Intent banner(MainActivity main, int i) throws Exception {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(i).performClick();
        return Host.next();
    }

    @Test
    public void aBannersPageLoadsFromTheServerSharesThroughTheMainProcessAndLeaves() throws Exception {
        // Banner entry 0 opens the web screen.
        ActivityController<KKWebViewActivity> screen = open(banner(discovery(), 0));
        KKWebViewActivity web = screen.get();
        assertEquals(Host.SERVER.baseUrl() + "page/topic1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        ShadowToast.reset();
        ((ViewGroup) web.findViewById(R.id.ll_right)).getChildAt(1).performClick();
        popup(R.id.ll_weixin_friend).performClick();
        // Sharing to a WeChat friend without the app installed only shows a toast.
        assertEquals("未安装微信", Host.toast());
        web.onBackPressed();
        assertTrue(web.isFinishing());
        screen.pause().stop().destroy();
        // Destroying the web screen ends with a request to kill the current process. ShadowProcess
        // records that request instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * Unlike chooseMedia, this opens nothing itself. It picks an item from whichever list dialog
     * the preceding tap showed.
     */
    static void chooseItem(int item) throws Exception {
        Host.runUntil(() -> false, 2);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, item);
    }

    @Test
    public void theWeightLossGameFromItsBannerSignsUpAndTakesTheBeforeAndAfterPhotos() throws Exception {
        MainActivity main = discovery();
        // Banner entry 1 opens the weight-loss game.
        WeightLoseGameActivity game = DiscoveryTest.<WeightLoseGameActivity>open(banner(main, 1)).get();
        assertTrue(Host.runUntil(() -> Host.texts(game.getWindow().getDecorView(), new ArrayList<>())
                .containsAll(Arrays.asList("21天减肥大赛", "欢迎参赛", "立即报名")), 50));
        // Waits until no layout is pending, so the checks below read a laid-out page.
        assertTrue(Host.runUntil(() -> !game.getWindow().getDecorView().isLayoutRequested(), 5));
        // The notice about photos only appears after signing up.
        assertFalse(Host.texts(game.getWindow().getDecorView(), new ArrayList<>()).contains("照片仅用于评比"));
        ShadowToast.reset();
        game.findViewById(R.id.tv_confirm).performClick();
        assertEquals("恭喜，报名成功", Host.toast());
        assertTrue(game.findViewById(R.id.ll_join_success).isShown());
        List<String> signedUp = Host.texts(game.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(signedUp.toString(), signedUp.containsAll(Arrays.asList("照片仅用于评比", "比赛结束后上传减肥后的照片")) && !signedUp.contains("立即报名"));
        // Six rounds let the sign-up's page update settle before the photo frames are tapped.
        Host.runUntil(() -> false, 6);

        game.findViewById(R.id.rl_before_pic).performClick();
        // In the photo frame's dialog, item 1 picks from the gallery and item 0 (below) takes a
        // photo.
        chooseItem(1);
        PhotoPickerActivity picker = DiscoveryTest.<PhotoPickerActivity>open(Host.next()).get();
        ((GridView) picker.findViewById(R.id.gv_photos)).performItemClick(null, 0, 0);
        picker.findViewById(R.id.bt_done).performClick();
        // A frame's tag is only set once its picture has been handled, so waiting on the tag waits
        // for that step.
        Host.runUntil(() -> game.findViewById(R.id.rl_before_pic).getTag() != null, 50);
        Host.runUntil(() -> false, 6);

        game.findViewById(R.id.rl_after_pic).performClick();
        chooseItem(0);
        capture(game, Host.next(), R.id.take_picture);
        Host.runUntil(() -> game.findViewById(R.id.rl_after_pic).getTag() != null, 50);

        WeightLoseGameActivity again = DiscoveryTest.<WeightLoseGameActivity>open(banner(main, 1)).get();
        // A second game screen, opened fresh from the banner, gets both photos and the signed-up
        // state from the server. Its sign-up button is therefore hidden.
        Host.runUntil(() -> again.findViewById(R.id.rl_after_pic).getTag() != null, 50);
        assertFalse(again.findViewById(R.id.tv_confirm).isShown());
        for (int frame : new int[]{R.id.rl_before_pic, R.id.rl_after_pic}) {
            assertEquals(game.findViewById(frame).getTag(), again.findViewById(frame).getTag());
            // Both frames hold the server's files/ addresses, which are the same as on the first
            // screen.
            assertTrue(again.findViewById(frame).getTag().toString().startsWith(Host.SERVER.baseUrl() + "files/"));
        }
    }

    @Test
    public void aRowIsLikedAndUnlikedReportedOpenedAndOnlyOnesOwnTopicDeleted() throws Exception {
        MainActivity main = discovery();
        // The first pass likes the coach's post, which adds the user's name to the row, and the
        // second pass removes it. The name's presence is compared with the loop's flag.
        for (boolean like : new boolean[]{true, false}) {
            row(main, 0, 1).btComment.performClick();
            popup(R.id.ll_like).performClick();
            assertTrue(Host.runUntil(() -> Host.texts(row(main, 0, 1).itemView, new ArrayList<>()).contains("快快用户") == like, 50));
            // Six rounds pass before the row's popup is opened again.
            Host.runUntil(() -> false, 6);
        }
        CircleRecyclerViewAdapter.CircleViewHolder coach = row(main, 0, 1);
        coach.ivMore.performClick();
        // The coach's post is someone else's, so its menu hides delete but still offers report.
        assertFalse(popup(R.id.tv_delete).isShown());
        ShadowToast.reset();
        popup(R.id.tv_report).performClick();
        assertEquals("举报成功", Host.toast());

        coach.ivHorizontalPic.performClick();
        assertEquals(PhotoBrowseActivity.class.getName(), Host.next().getComponent().getClassName());
        coach.tvNickname.performClick();
        Intent author = Host.next();
        // Tapping the nickname opens the author's topics with the author's userUuid, U901.
        assertEquals("U901", author.getStringExtra("userUuid"));
        Activity topics = open(author).get();
        assertTrue(Host.runUntil(() -> Host.texts(topics.getWindow().getDecorView(), new ArrayList<>()).contains("今晚团课练腿，记得带水"), 50));
        assertTrue(Host.runUntil(() -> "王教练".equals(((TextView) topics.findViewById(R.id.tv_nickname)).getText().toString()), 50));

        main.findViewById(R.id.bt_fab).performLongClick();
        ActivityController<PublishTopicActivity> empty = open(Host.next());
        ((ViewGroup) empty.get().findViewById(R.id.ll_right)).getChildAt(1).performClick();
        // Publishing with no text only shows a toast and keeps the screen open, so the same
        // controller can be published again below.
        assertEquals("内容不能为空", Host.toast());
        Host.runUntil(() -> false, 6);
        publish(empty, "一会儿删掉");
        Host.runUntil(() -> Host.texts(row(main, 1, 0).itemView, new ArrayList<>()).contains("一会儿删掉"), 50);
        row(main, 1, 0).ivMore.performClick();
        // On the user's own post the menu is reversed: report is hidden and delete is offered.
        assertFalse(popup(R.id.tv_report).isShown());
        ShadowToast.reset();
        popup(R.id.tv_delete).performClick();
        assertEquals("删除成功", Host.toast());
        assertFalse(Host.texts(page(main, 1), new ArrayList<>()).contains("一会儿删掉"));
    }

    @Test
    public void theRemindersBadgeOpensTheRemindersWhichAreThenRead() throws Exception {
        MainActivity main = discovery();
        View badge = main.findViewById(R.id.rl_notify);
        assertTrue(Host.runUntil(badge::isShown, 50));
        // The badge counts one unread reminder.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_notify_count)).getText().toString());
        badge.performClick();
        // The badge hides as soon as it is tapped, before the reminders screen is opened.
        assertFalse(badge.isShown());
        Activity reminds = open(Host.next()).get();
        assertTrue(Host.runUntil(() -> Host.texts(reminds.getWindow().getDecorView(), new ArrayList<>()).contains("一起跑步吧"), 50));
        // A fresh MainActivity checks that the read state holds beyond the screen where the badge
        // was tapped.
        MainActivity again = DiscoveryTest.<MainActivity>open(new Intent(main, MainActivity.class)).get();
        ((TabWidget) again.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        Host.runUntil(() -> false, 20);
        assertFalse(again.findViewById(R.id.rl_notify).isShown());
    }
}
