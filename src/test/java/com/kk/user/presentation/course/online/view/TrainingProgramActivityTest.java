package com.kk.user.presentation.course.online.view;

import static com.kk.user.presentation.course.online.view.CoursePlayerActivityTest.openDetail;
import static com.kk.user.Host.next;
import static com.kk.user.Host.shown;
import static com.kk.user.Host.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kk.user.Host;
import com.kk.user.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TrainingProgramActivityTest {
    @BeforeClass
    public static void serve() {
        Host.SERVER.baseUrl();
    }

    @Test
    public void theCustomCourseShowsItsPlanAndTheReportComputedFromTheProfile() throws Exception {
        VideoDetailActivity detail = openDetail("21天减脂计划");
        assertEquals(2, detail.getIntent().getIntExtra("type", 0));
        shows(detail, "燃脂（kCal）");
        shows(detail, "开合跳");
        for (String text : new String[]{"21天减脂计划", "18", "150", "全身", "开合跳", "开始训练"}) {
            assertTrue(shown(detail), shown(detail).contains(text));
        }

        detail.findViewById(R.id.rl_my_plan).performClick();
        TrainingProgramActivity program = Host.<TrainingProgramActivity>start(next(TrainingProgramActivity.class)).get();
        shows(program, "第1周 燃脂适应");
        assertTrue(shown(program), shown(program).contains("开始今天的训练"));

        program.findViewById(R.id.rl_comment_report).performClick();
        shows(program, "22.5");
        for (String text : new String[]{"正常", "标准体重", "65.1公斤", "初级", "21天减脂3公斤"}) {
            assertTrue(shown(program), shown(program).contains(text));
        }

        Host.runUntil(() -> false, 6);
        program.findViewById(R.id.tv_start_practice).performClick();
        assertEquals("PC1", next(VideoDetailActivity.class).getStringExtra("course_code"));
    }
}
