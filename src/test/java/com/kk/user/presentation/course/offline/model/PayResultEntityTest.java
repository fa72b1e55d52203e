/*
 * Checks that PayResultEntity splits a raw pay answer into its status and result with the braces
 * removed, and that a null answer gives a null status.
 */
package com.kk.user.presentation.course.offline.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultEntityTest {
    @Test
    public void alipayAnswerIsSplitIntoStatusAndResult() {
        PayResultEntity paid = new PayResultEntity("resultStatus={9000};memo={};result={out_trade_no=\"12\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"12\"&success=\"true\"", paid.getResult());
    }

    @Test
    public void noAnswerHasNoStatus() {
        assertNull(new PayResultEntity(null).getResultStatus());
    }
}
