/*
 * Checks which first missing base-info step a parsed login response reports, from profiles missing
 * different fields.
 */
package com.kk.user.presentation.login.model;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class ResponseLoginEntityTest {
    private static int firstStep(String profile) {
        // The profile JSON is wrapped in a response with login true and parsed by fastjson, so
        // only the profile fields vary between cases.
        return JSON.parseObject("{\"login\":true,\"profile\":" + profile + "}", ResponseLoginEntity.class).onCheckUserBaseInfo();
    }

    @Test
    public void firstMissingBaseInfoStepIsReported() {
        // The cases run as follows: no name gives 1; a name but sex "0" gives 2; name and sex
        // without target_type gives 3; all three present gives 0.
        assertEquals(1, firstStep("{\"sex\":\"1\",\"target_type\":2}"));
        assertEquals(2, firstStep("{\"name\":\"Li\",\"sex\":\"0\",\"target_type\":2}"));
        assertEquals(3, firstStep("{\"name\":\"Li\",\"sex\":\"2\"}"));
        assertEquals(0, firstStep("{\"name\":\"Li\",\"sex\":\"1\",\"target_type\":2}"));
    }
}
