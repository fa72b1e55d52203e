/*
 * Callbacks for a food search screen: search history as a string array, removal of one or all
 * history entries, and an untyped result list.
 */
package com.kk.user.presentation.diet.view;

import java.util.List;

public interface FoodSearchView {
	public void onRefreshFoodSearchHistory(String[] datas);
	public void onRemoveSearchHistory(String content,boolean clearAll);
	public void onRefreshFoodSearchResult(List datas);
}
