/*
 * Shows the user's accounts as tabs with per-account details, plus an order panel, all filled by
 * MyAccountPresenter. initData styles the tab strip and registers listeners. After a one-second
 * delay it turns on the refresh spinner and asks the presenter for account data, and
 * pull-to-refresh repeats that request. The presenter answers through onGetAccountDataOk or
 * onGetAccountDataFailed, and the order callbacks fill or hide the order section. accountList
 * matches the tabs one-to-one, so showAccountAt can redraw the details from a tab's position
 * whenever a tab is selected.
 */
package com.kk.user.presentation.me.view;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.me.model.DescriptionEntity;
import com.kk.user.presentation.me.model.MyAccountEntity;
import com.kk.user.presentation.me.model.MyAccountOrderEntity;
import com.kk.user.presentation.me.presenter.MyAccountPresenter;
import com.kk.user.widget.KKAppBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseTitleActivity implements TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener, MyAccountView {

    @BindView(R.id.tl_account)
    TabLayout mTlAccount;
    @BindView(R.id.ll_instructions)
    LinearLayout mLlInstructions;
    @BindView(R.id.sr_root)
    SwipeRefreshLayout mSrRoot;
    @BindView(R.id.tv_amonut_title)
    TextView mTvAmonutTitle;
    @BindView(R.id.tv_amonut)
    TextView mTvAmonut;
    @BindView(R.id.tv_instructions_title)
    TextView mTvInstructionsTitle;
    @BindView(R.id.vs_no_account)
    ViewStub mVsNoAccount;
    @BindView(R.id.sv_have_account)
    NestedScrollView mSvHaveAccount;
    @BindView(R.id.ll_order)
    LinearLayout mLLOrder;
    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;
    @BindView(R.id.iv_order)
    ImageView mIvOrder;
    @BindView(R.id.tv_buy_right_now)
    TextView mTvBuyRightNow;

    /**
     * Null until showNoAccount first inflates the stub; after that the same view is only shown or
     * hidden.
     */
    private LinearLayout noAccountView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_my_account_title));
    }


    /**
     * Holds only the non-null accounts, in tab order, so tab position N is accountList index N.
     */
    private List<MyAccountEntity> accountList;

    /**
     * showAccountAt picks from these two icons in turn, by row count.
     */
    private int[] tabIcons = {R.drawable.ic_diamond_green, R.drawable.ic_diamond_purple};

    @Override
    protected void initData() {
        super.initData();
        styleTabStrip();
        accountList = new ArrayList<>();
        mTlAccount.addOnTabSelectedListener(this);
        mSrRoot.setOnRefreshListener(this);
        mSrRoot.setColorSchemeResources(R.color.public_primary_color);
        // The first load starts after a one-second delay with the spinner already showing;
        // onGetAccountDataOk or onGetAccountDataFailed turns it off.
        mSrRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSrRoot.setRefreshing(true);
                ((MyAccountPresenter)mPresenter).getAccountData();
            }
        }, 1000);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new MyAccountPresenter(this);
    }

    @Override
    public void onGetAccountDataOk(List<MyAccountEntity> accounts) {
        mSrRoot.setRefreshing(false);
        if (noAccountView != null){
            noAccountView.setVisibility(View.GONE);
        }
        // The tab row appears only for two or more accounts; a single account still shows its
        // details, just without a tab bar.
        mTlAccount.setVisibility(accounts != null && accounts.size() > 1 ? View.VISIBLE : View.GONE);
        mSvHaveAccount.setVisibility(View.VISIBLE);
        // The list and the tabs are both reset, so a refresh never leaves stale tabs whose
        // positions no longer match the list.
        accountList.clear();
        mTlAccount.removeAllTabs();
        if (accounts != null) {
            for (MyAccountEntity accountEntity : accounts) {
                if (accountEntity != null) {
                    // The entity is added before its tab, because adding the first tab to an empty
                    // TabLayout selects it, which calls onTabSelected and then showAccountAt(0) on
                    // this list. Null entries are skipped in both places, keeping positions
                    // aligned.
                    accountList.add(accountEntity);
                    // A blank tab name becomes two spaces so the tab still gets a label.
                    mTlAccount.addTab(mTlAccount.newTab().setText(TextUtils.isEmpty(accountEntity.tab) ? "  " : accountEntity.tab));
                }
            }
        }

        // A null list, an empty list and a list of only null entries all end on the placeholder.
        if (accountList.size() == 0) {
           showNoAccount();
        }
    }

    @Override
    public void onGetOrderDataOk(List<MyAccountOrderEntity> orders) {
        mLLOrder.setVisibility(View.VISIBLE);
        mIvOrder.setVisibility(View.VISIBLE);
        mTvOrderTitle.setVisibility(View.VISIBLE);
        mLLOrder.removeAllViews();
        // Only the first order entry is shown; its picture and title replace what is already there
        // only when they are non-empty.
        MyAccountOrderEntity entity = orders.get(0);
        if (!TextUtils.isEmpty(entity.picture)){
            ImageLoader.loadNormalImage(this,entity.picture,-1,mIvOrder);
        }
        if (!TextUtils.isEmpty(entity.description_title)){
            mTvOrderTitle.setText(entity.description_title);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (DescriptionEntity descriptionEntity : entity.description_text){
            if (descriptionEntity != null){
                // Each row inflates item_account_order and shows the entry's index and text joined
                // with no separator.
                View itemView = layoutInflater.inflate(R.layout.item_account_order,null);
                ((TextView)itemView.findViewById(R.id.tv_content)).setText(descriptionEntity.index+descriptionEntity.text);
                mLLOrder.addView(itemView);
            }
        }
    }

    @Override
    public void onGetOrderDataFailed() {
        // On failure the order list, picture and title are hidden together.
        mLLOrder.setVisibility(View.GONE);
        mIvOrder.setVisibility(View.GONE);
        mTvOrderTitle.setVisibility(View.GONE);
    }

    private void showAccountAt(int position) {
        // With no accounts there is nothing to index, so the placeholder takes over.
        if (accountList.size() > 0) {
            MyAccountEntity entity = accountList.get(position);
            mTvAmonutTitle.setText(entity.title);
            mTvAmonut.setText(entity.count);
            mTvInstructionsTitle.setText(entity.description_title);
            mLlInstructions.removeAllViews();
            if (entity.description_text != null && entity.description_text.size() > 0) {
                // index counts only the rows actually added, so skipped entries do not disturb the
                // alternation.
                int index = 0;
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                for (DescriptionEntity descriptionEntity : entity.description_text) {
                    // Entries without text are skipped entirely, so no empty row is drawn.
                    if (descriptionEntity != null && !TextUtils.isEmpty(descriptionEntity.text)) {
                        View itemView = layoutInflater.inflate(R.layout.item_account_instro, null);
                        ImageView ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                        ((TextView) itemView.findViewById(R.id.tv_index)).setText(descriptionEntity.index);
                        ((TextView) itemView.findViewById(R.id.tv_content)).setText(descriptionEntity.text);
                        // The index modulo the array length alternates the icons: row 0 gets the
                        // green icon, row 1 the purple one, row 2 green again.
                        ivIcon.setImageResource(tabIcons[index%tabIcons.length]);
                        index++;
                        mLlInstructions.addView(itemView);
                    }
                }
            }
        }else {
            showNoAccount();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.i("-----onTabSelected:" + tab.getPosition());
        // The tab position is used directly as the list index, which relies on accountList
        // matching the tabs.
        showAccountAt(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void showNoAccount() {
        if (noAccountView == null){
            // A ViewStub can be inflated only once, so the result is kept and reused on later
            // calls.
            noAccountView = (LinearLayout) mVsNoAccount.inflate();
        }
        // Hides the tabs and the details so that only the placeholder shows.
        mTlAccount.setVisibility(View.GONE);
        mSvHaveAccount.setVisibility(View.GONE);
        noAccountView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetAccountDataFailed(String msg) {
        // On failure the spinner stops, the placeholder shows, and the presenter's message appears
        // as a toast.
        mSrRoot.setRefreshing(false);
        showNoAccount();
        ToastUtils.showToast(msg);
    }

    // Reaches into TabLayout's private tab strip to give every tab equal width and side margins
    private void styleTabStrip() {
        // Runs only on KitKat or newer; older devices keep TabLayout's default tab sizing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                // Reads TabLayout's private mTabStrip field by name. If the field is absent or
                // inaccessible, the exception is printed and the tabs keep their default style.
                Field field = mTlAccount.getClass().getDeclaredField("mTabStrip");
                field.setAccessible(true);
                LinearLayout linearLayout = (LinearLayout) field.get(mTlAccount);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    // Width 0 with weight 1 splits the strip evenly among the tabs after their
                    // padding is cleared.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    // These margins are in pixels, so their size on screen varies with display
                    // density.
                    params.setMarginStart(70);
                    params.setMarginEnd(70);
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pull-to-refresh reloads the accounts only. The swipe gesture shows the spinner, and the data
     * callbacks hide it.
     */
    @Override
    public void onRefresh() {
        ((MyAccountPresenter)mPresenter).getAccountData();
    }

    @OnClick(R.id.tv_buy_right_now)
    public void onViewClicked() {
        // Opens the course detail screen with the fixed argument 3.
        CourseDetailActivity.startCourseDetailActivity(this,3);
    }

    @Override
    public void onEventMain(final EventBus.EventMessage message) {
        super.onEventMain(message);
        // Every event still reaches the base class first; type 8 also closes this screen.
        if (message.type == 8) {
            finish();
        }
    }
}
