/*
 * Callbacks WeightInfoActivity implements: render fetched weight info, prompt for a missing
 * target, or open phase initial-weight entry.
 */
package com.kk.user.presentation.personal.view;

import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;

public interface WeightInfoView {
	void onRefreshUI(ResponseWeightInfoEntity entity);

	void onShowSetTargetDialog();

	void onSetPhaseInitWeight();
}
