/*
 * Tests the class rating screen: it lists the class's details and questions, refuses to submit
 * before the coach is rated, and keeps a sent rating. open starts the screen as the report list
 * would, with class id 101, and waits for its first question. The test rates every star bar by a
 * raw touch, adds text and submits, then reopens the screen to see the saved comment come back
 * from Host.SERVER.
 */
package com.kk.user.presentation.course.online.view;

import static com.kk.user.Host.shown;
import static com.kk.user.Host.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.kk.user.Host;
import com.kk.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseCommentActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    /** The report list's 评价 opens this screen with the class's id. */
    private static CourseCommentActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCommentActivity.class);
        intent.putExtra("class_id", "101");
        CourseCommentActivity comment = Host.<CourseCommentActivity>start(intent).get();
        // The screen counts as loaded once the 教练专业度 question is drawn.
        shows(comment, "教练专业度");
        return comment;
    }

    @Test
    public void aClassIsRatedOnEachQuestionAndTheRatingIsKept() throws Exception {
        Host.launchAs("13800138000", "a123456");
        CourseCommentActivity comment = open();
        for (String text : new String[]{"王教练", "19:00-20:00", "320", "4.8", "课程强度", "动作标准"}) {
            // The shown text doubles as the failure message, so a missing detail prints what the
            // screen did show.
            assertTrue(shown(comment), shown(comment).contains(text));
        }
        comment.findViewById(R.id.recommend_course_submit_btn).performClick();
        // Submitting with no stars set is refused with this toast and the screen stays open.
        assertEquals("请对教练作出评价", Host.toast());

        ViewGroup questions = comment.findViewById(R.id.ll_questions_panel);
        // Every question row of the panel gets its rb_star touched, so none is left unrated.
        for (int i = 0; i < questions.getChildCount(); i++) {
            long now = SystemClock.uptimeMillis();
            // A lone UP at x 10000, far past the bar's right end, with no DOWN before it, is the
            // touch used to set each star bar.
            questions.getChildAt(i).findViewById(R.id.rb_star).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10000, 1, 0));
        }
        ((EditText) comment.findViewById(R.id.recommend_course_edit)).setText("动作讲得很清楚");
        Host.runUntil(() -> false, 5);
        comment.findViewById(R.id.recommend_course_submit_btn).performClick();
        // Submitting succeeds only when the screen finishes, and the wait is bounded at 100.
        assertTrue(Host.runUntil(comment::isFinishing, 100));

        CourseCommentActivity again = open();
        // The reopened screen fills its text box with the comment sent before, so the rating was
        // saved.
        assertEquals("动作讲得很清楚", ((EditText) again.findViewById(R.id.recommend_course_edit)).getText().toString());
    }
}
