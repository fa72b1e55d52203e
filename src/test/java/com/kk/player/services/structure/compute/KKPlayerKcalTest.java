/*
 * Feeds KKcal fourteen ticks through KKPlayerKcal and checks which of them report to the logging
 * UPlayer.
 */
package com.kk.player.services.structure.compute;

import static org.junit.Assert.assertEquals;

import com.kk.player.TestCourses;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KKPlayerKcalTest {

    @Test
    public void reportsOnTheSeventhSecondThenEverySixthOnTopOfTheSavedKcal() {
        List<String> log = new ArrayList<>();
        KKcal kcal = new KKcal(new KKPlayerKcal(TestCourses.view(log)));
        kcal.kcal(null, 5);
        for (int i = 0; i < 13; i++)
            kcal.kcal("90", 5);
        // The second report is 9.0 above the first: six ticks at 90 kcal per minute, 1.5 each.
        assertEquals(Arrays.asList("runKcal[15.0, 1.5]", "runKcal[24.0, 1.5]"), log);
    }
}
