/*
 * Shows a plain list of bank names fetched by BankListPresenter and sends the tapped name back to
 * the withdrawal screen. findViews builds the list view in code and sets it as the content view;
 * initData then shows a loading dialog and asks the presenter for the banks, which arrive in
 * onGetedBankList. A tap dispatches event 30 with the row's text and closes the screen, and an
 * empty or missing list shows a toast and closes it as well.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.me.model.BankListResponseEntity;
import com.kk.user.presentation.me.presenter.BankListPresenter;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

public class BankListActivity extends BaseTitleActivity implements BankListView {

    private ListView listView;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_bank_list_title));
    }

    @Override
    protected void findViews() {
        super.findViews();
        listView = new ListView(this);

        // The ListView is the whole content, and its rows use simple_list_item_1, where each row
        // is a TextView; the cast in the click handler depends on that.
        setContentView(listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把选中的银行名称发给提现页面
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(30, ((TextView) view).getText()));
                finish();
            }
        });
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new BankListPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        ((BankListPresenter) mPresenter).getBankList();
    }

    @Override
    public void onGetedBankList(BankListResponseEntity bankListResponseEntity) {
        if (bankListResponseEntity.banks != null && bankListResponseEntity.banks.size() > 0) {
            // Names are converted to an array in list order, so the rows appear in the order the
            // entity holds them.
            listView.setAdapter(new ArrayAdapter<String>(BankListActivity.this, android.R.layout.simple_list_item_1, bankListResponseEntity.banks.toArray(new String[bankListResponseEntity.banks.size()])));
        } else {
            ToastUtils.showToast(getString(R.string.error_data_delay_try));
            finish();
        }


    }

    @Override
    public void onGetDataError(String msg) {
        // An error only shows a toast; the screen stays open with an empty list.
        ToastUtils.showToast(msg);
    }
}
