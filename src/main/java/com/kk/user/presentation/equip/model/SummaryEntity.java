/*
 * Plain holder for two summary values, average step and all kcal, each paired with its own title
 * string. All four are Strings, so any number formatting stays with whoever sets them, and unset
 * fields read back as null.
 */
package com.kk.user.presentation.equip.model;

public class SummaryEntity {

	private String average_step;
	private String all_kcal_title;
	private String all_kcal;
	private String average_step_title;

	public String getAverage_step() {
		return average_step;
	}

	public void setAverage_step(String average_step) {
		this.average_step = average_step;
	}

	public String getAll_kcal_title() {
		return all_kcal_title;
	}

	public void setAll_kcal_title(String all_kcal_title) {
		this.all_kcal_title = all_kcal_title;
	}

	public String getAll_kcal() {
		return all_kcal;
	}

	public void setAll_kcal(String all_kcal) {
		this.all_kcal = all_kcal;
	}

	public String getAverage_step_title() {
		return average_step_title;
	}

	public void setAverage_step_title(String average_step_title) {
		this.average_step_title = average_step_title;
	}
}
