/*
 * Data-only holder of a submit flag plus title and reason text.
 */
package com.kk.user.presentation.course.privately.model;

/**
 * 约团队课/调整团队课 之按钮提示
 */

public class ButtonHintEntity {

    public boolean submit;
    public String title;
    public String reason;
}
