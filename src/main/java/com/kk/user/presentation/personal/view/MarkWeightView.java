/*
 * Weight-recording callbacks: receive the saved record entity, or show a weight tip.
 */
package com.kk.user.presentation.personal.view;

import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;

public interface MarkWeightView {
	void recordWeightSuccess(ResponseMarkWeightEntity entity);

	void showWeightTip();
}
