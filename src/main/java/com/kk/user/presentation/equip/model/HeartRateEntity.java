/*
 * Response object holding a list of heart-rate entries, each entry giving a date string, an
 * integer rate and an integer id; setters let the list and entries be filled and getters read them
 * back.
 */
package com.kk.user.presentation.equip.model;

import com.kk.resources.net.BaseResponse;

import java.util.List;

public class HeartRateEntity extends BaseResponse{

	/**
	 * Stays null until setHearts is called, so callers should check it before iterating.
	 */
	private List<HeartsEntity> hearts;

	public List<HeartsEntity> getHearts() {
		return hearts;
	}

	public void setHearts(List<HeartsEntity> hearts) {
		this.hearts = hearts;
	}

	/**
	 * Static nested, so entries can be created on their own without an enclosing HeartRateEntity
	 * instance.
	 */
	public static class HeartsEntity {
		private String date;
		private int heart_rate;
		private int heart_rate_id;

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public int getHeart_rate() {
			return heart_rate;
		}

		public void setHeart_rate(int heart_rate) {
			this.heart_rate = heart_rate;
		}

		public int getHeart_rate_id() {
			return heart_rate_id;
		}

		public void setHeart_rate_id(int heart_rate_id) {
			this.heart_rate_id = heart_rate_id;
		}
	}
}
