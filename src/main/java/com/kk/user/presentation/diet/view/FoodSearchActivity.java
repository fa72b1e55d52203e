/*
 * Lets the user search foods by name, shows the paged results in a pull-to-refresh list, and keeps
 * a list of past searches. Past searches can be run again, removed one by one, or cleared.
 * FoodSearchPresenter runs the queries and reports back through onRefreshFoodSearchResult,
 * onRefreshFoodSearchHistory and onRemoveSearchHistory. The history panel and the result list take
 * turns on screen: tapping the search box brings back history, and a non-empty result brings back
 * the list. keyword holds the last queried term, and load-more reuses it. Tapping a result opens
 * FoodCalculateActivity. A result arriving with request code 100 and is_add_new_req set closes
 * this screen.
 */
package com.kk.user.presentation.diet.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseActivity;
import com.kk.user.presentation.diet.adapter.FoodLibraryAdapter;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.presentation.diet.presenter.FoodSearchPresenter;
import com.kk.user.widget.ptr.ColorItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FoodSearchActivity extends BaseActivity implements View.OnClickListener, FoodSearchView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search_box)
    EditText mEtSearchBox;
    @BindView(R.id.iv_start_search)
    ImageView mIvStartSearch;
    @BindView(R.id.ll_history_container)
    LinearLayout mLlHistoryContainer;
    @BindView(R.id.tv_clear_history)
    TextView mTvClearHistory;
    @BindView(R.id.ll_search_history_panal)
    LinearLayout mLlSearchHistoryPanal;
    @BindView(R.id.lv_result)
    KKPullToRefreshView mLvResult;

    private FoodSearchPresenter presenter;
    /**
     * Last term sent to the presenter. It starts empty, so the first non-empty search always
     * queries, and load-more pages reuse it.
     */
    private String keyword = "";
    private boolean loadingMore = false;
    private FoodLibraryAdapter adapter;
    private List<FoodBriefEntity> results;
    /**
     * Set to true when clear-all is requested, and passed as the all flag of later single-entry
     * removals as well.
     */
    private boolean clearingHistory = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_search;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new FoodSearchPresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        presenter = (FoodSearchPresenter) mPresenter;
        mEtSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        mEtSearchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box hides the results and shows the history panel, so a past term
                // can be picked.
                mLvResult.setVisibility(View.GONE);
                mLlSearchHistoryPanal.setVisibility(View.VISIBLE);
            }
        });
        results = new ArrayList<>();
        adapter = new FoodLibraryAdapter(this, results, mLvResult);
        mIvBack.setOnClickListener(this);
        mIvStartSearch.setOnClickListener(this);
        mLvResult.setAdapter(adapter);
        mLvResult.setOnLoadMoreListener(new KKPullToRefreshView.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRefresh(KKPullToRefreshView view) {
                onLoadMore();
            }
        });
        mLvResult.addItemDecoration(new ColorItemDecoration(this, 1));
        // History is requested once, while the views are set up; the entries arrive in
        // onRefreshFoodSearchHistory.
        presenter.onGetFoodSearchHistory();
        mTvClearHistory.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // With no history rows, no request is sent. An empty term with true is what
                // onRemoveSearchHistory treats as clearing every row.
                if (mLlHistoryContainer.getChildCount() != 0) {
                    clearingHistory = true;
                    presenter.onRemoveSearchHistory("", true);
                }
            }
        });

        adapter.setOnItemClickListener(new FoodLibraryAdapter.FoodItemClickListener() {
            @Override
            public void onItemClick(View view, FoodBriefEntity data) {
                // Results from search always open the calculator with true.
                FoodCalculateActivity.startFoodCalculateActivity(FoodSearchActivity.this, data, true);
            }
        });
    }

    private void performSearch() {
        // Trimming makes a box holding only spaces count as empty, which shows a toast instead of
        // searching.
        String searchHint = mEtSearchBox.getText().toString().trim();
        if (TextUtils.isEmpty(searchHint)) {
            ToastUtils.showToast("请输入要搜索的食物名称");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // only query again when the keyword changed
        if (!keyword.equals(searchHint)) {
            // For example, searching rice and then rice again sends one request; the second press
            // only toggles the keyboard.
            keyword = searchHint;
            loadingMore = false;
            mLvResult.setCurrentFreshMode(1);
            presenter.onGetFoodSearch(keyword, loadingMore);
        }
    }

    @Override
    public void onRefreshFoodSearchResult(List list) {
        // An empty page leaves the current results and panel visibility as they were.
        if (list.size() > 0) {
            results = list;
            mLvResult.setVisibility(View.VISIBLE);
            mLlSearchHistoryPanal.setVisibility(View.GONE);
            adapter.addData(list, mLvResult.getCurrentFreshMode());
        }

        // a full page of 20 means more may follow
        mLvResult.onLoadMoreComplete(list.size() == 20);
    }

    @Override
    public void onRefreshFoodSearchHistory(String[] values) {
        // Each past term becomes one row, tagged with its text. onRemoveSearchHistory later uses
        // that tag to find the row to drop.
        if (values.length != 0) {
            for (final String history : values) {
                View view = View.inflate(this, R.layout.item_food_search_result, null);
                TextView mTvFoodName = (TextView) view.findViewById(R.id.tv_food_name);
                mTvFoodName.setText(history);
                view.setTag(history);
                view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes clearingHistory as the all flag, so the result depends on whether
                        // clear-all was pressed earlier on this screen.
                        presenter.onRemoveSearchHistory(history, clearingHistory);
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a past term queries it directly and makes it the keyword for
                        // load-more. Unlike performSearch, it queries even when the term equals
                        // the current keyword.
                        keyword = history;
                        loadingMore = false;
                        DensityUtils.dismissSoftKeyBoard(FoodSearchActivity.this);
                        mLvResult.setCurrentFreshMode(1);
                        presenter.onGetFoodSearch(history, loadingMore);
                        mEtSearchBox.setText(history);
                    }
                });
                mLlHistoryContainer.addView(view);
                // The panel becomes visible as soon as the first row is added.
                if (mLlSearchHistoryPanal.getVisibility() == View.GONE)
                    mLlSearchHistoryPanal.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRemoveSearchHistory(String history, boolean allHistory) {
        // Rows change only when allHistory is true; with false, the view is left as it is.
        if (allHistory) {
            if (!TextUtils.isEmpty(history)) {
                // A non-empty term removes the first row whose tag equals it, then hides the panel
                // if no rows remain. For example, removing rice from rice and egg leaves egg and
                // keeps the panel shown. Every row must have a tag, which
                // onRefreshFoodSearchHistory sets.
                int count = mLlHistoryContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (mLlHistoryContainer.getChildAt(i).getTag().toString().equals(history)) {
                        mLlHistoryContainer.removeView(mLlHistoryContainer.getChildAt(i));
                        break;
                    }
                }
                if (mLlHistoryContainer.getChildCount() == 0) {
                    mLlSearchHistoryPanal.setVisibility(View.GONE);
                } else {
                    mLlSearchHistoryPanal.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty term removes every row and hides the panel.
                mLlHistoryContainer.removeAllViews();
                mLlSearchHistoryPanal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the next page for the term already stored in keyword, not for the text currently in
     * the box.
     */
    public void onLoadMore() {
        loadingMore = true;
        presenter.onGetFoodSearch(keyword, loadingMore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_start_search:
                performSearch();
                break;
        }
    }

    public static void startFoodSearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FoodSearchActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 100 is handled. A missing intent, or is_add_new_req
        // false, keeps this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data == null) return;
            boolean isAddNewReq = data.getBooleanExtra("is_add_new_req", false);
            if (isAddNewReq) {
                finish();
            }
        }
    }

}
