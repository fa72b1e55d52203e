/*
 * Shows the user's weight summary (latest weight, target, a progress ring, distance to target) and
 * two lists of rows: what people are saying, and a ranking. findViews shows a loading dialog and
 * asks the WeightInfoPresenter for data. The presenter answers through the WeightInfoView
 * callbacks: onRefreshUI renders the data, and the other two open the target screen, either
 * directly or after a prompt. The record-weight icon starts MarkWeightActivity under request 100,
 * and the target button starts DiaLogInformationActivity under 101. onActivityResult refetches
 * after either screen returns OK. Cancelling the target screen while no positive target is cached
 * closes this page.
 */
package com.kk.user.presentation.personal.view;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpannableUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.entity.weight.WeightPeopleItemEntity;
import com.kk.user.entity.weight.WeightRankItemEntity;
import com.kk.user.presentation.course.offline.view.ExperienceDetailActivity;
import com.kk.user.presentation.personal.profile.WeightInfoPresenter;
import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.CircleProgressBarView;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;

import java.util.List;

public class WeightInfoActivity extends BaseTitleActivity implements WeightInfoView {
	
    @BindView(R.id.setting_target)
    TextView mSettingTarget;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.roundProgressBar)
    CircleProgressBarView mRoundProgressBar;
    @BindView(R.id.tv_weight_text)
    TextView mTvWeightText;
    @BindView(R.id.tv_target_weight)
    TextView mTvTargetWeight;
    @BindView(R.id.tv_distance_target)
    TextView mTvDistanceTarget;
    @BindView(R.id.tv_distance_target_text)
    TextView mTvDistanceTargetText;
    @BindView(R.id.iv_record_weight)
    ImageView mIvRecordWeight;
    @BindView(R.id.tv_list1_title)
    TextView mTvList1Title;
    @BindView(R.id.tv_list1_discript)
    TextView mTvList1Discript;
    @BindView(R.id.we_do_title_rl)
    RelativeLayout mWeDoTitleRl;
    @BindView(R.id.layout_we_do)
    LinearLayout mLayoutWeDo;
    @BindView(R.id.tv_list2_title)
    TextView mTvList2Title;
    @BindView(R.id.rank_title_rl)
    RelativeLayout mRankTitleRl;
    @BindView(R.id.layout_rank)
    LinearLayout mLayoutRank;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    /**
     * The inherited mPresenter cast once in findViews. Every later refetch goes through this
     * reference.
     */
    private WeightInfoPresenter weightPresenter;
    /**
     * Marks results from MarkWeightActivity; the target screen uses the literal 101 instead, and
     * onActivityResult tells the two apart by these values.
     */
    private final int markWeightRequestCode = 100;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.mark_weight_info_title));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new WeightInfoPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_info;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast fails with ClassCastException unless mPresenter is a WeightInfoPresenter, which
        // getPresenter supplies.
        weightPresenter = (WeightInfoPresenter) mPresenter;
        mSettingTarget.setOnClickListener(clickListener);
        mIvRecordWeight.setOnClickListener(clickListener);

        // The dialog goes up before the request; nothing in this class dismisses it.
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        weightPresenter.getWeightInfo();
    }

    private void openSetTargetDialog() {
        Intent it = new Intent(this, DiaLogInformationActivity.class);
        // Request 101: an OK result refetches weight info, while a cancel closes this page if the
        // cached target is not above zero.
        startActivityForResult(it, 101);
    }

    @Override
    public void onRefreshUI(ResponseWeightInfoEntity entity) {

        // A target counts as set only if it is non-null and parses to a non-zero number, so "0" or
        // "0.0" gets the set-target label. Non-numeric text makes Double.valueOf throw
        // NumberFormatException.
        if((entity.getTarget_weight()!=null) && Double.valueOf(entity.getTarget_weight())!=0){
            mSettingTarget.setText("重设目标");
            // TextUtils.equals treats two nulls as equal, so the cached target is written only
            // when the server value really differs.
            if(!TextUtils.equals(entity.getTarget_weight(), UserProfileManager.getTargetWeight())){
			UserProfileManager.setTargetWeight(entity.getTarget_weight());
            }
        }else{
            mSettingTarget.setText("设定目标");
        }
        // Progress arrives as a fraction in text, so "0.35" becomes 35 on the ring.
        mRoundProgressBar.setProgress(Double.valueOf(entity.getProgress())*100);
        Logger.e(Double.valueOf(entity.getProgress())*100+"ffffffffffffffffffffff");
        mTvWeight.setText(entity.getLast_weight());
        mTvTargetWeight.setText(entity.getTarget_weight());
        mTvDistanceTarget.setText(entity.getTo_lost_weight());
        mTvWeightText.setText(entity.getLast_weight_text());
        // The latest weight is also cached as a float. Float.parseFloat throws on null or
        // non-numeric text.
        UserProfileManager.setWeight(Float.parseFloat(entity.getLast_weight()));
        mTvDistanceTargetText.setText(entity.getTo_lost_weight_text());
        // With a people section, its title row and texts are filled in. Without one, only the list
        // container is hidden.
        if(entity.getPeople()!=null){
            mWeDoTitleRl.setVisibility(View.VISIBLE);
            mTvList1Title.setText(entity.getPeople().getTitle());
            mTvList1Discript.setText(entity.getPeople().getTitle1());
        }else{
            mLayoutWeDo.setVisibility(View.GONE);
        }

		// Without a ranking, the ranking title row is hidden. With one, its list container is made
		// visible and titled.
		if(entity.getRanking()==null){
			mRankTitleRl.setVisibility(View.GONE);
		}else{
			mLayoutRank.setVisibility(View.VISIBLE);
			mTvList2Title.setText(entity.getRanking().getTitle());
		}
        // Rows are built only when both the section and its array are non-null. Otherwise the
        // container is hidden, overriding any visibility set just above.
        if(entity.getPeople()!=null  && entity.getPeople().getPeopleArray()!=null){
            showPeoples(entity.getPeople().getPeopleArray(), mLayoutWeDo);
        }else{
            mLayoutWeDo.setVisibility(View.GONE);
        }
        if(entity.getRanking()!=null && entity.getRanking().getRankingArray()!=null){
            showRanks(entity.getRanking().getRankingArray(), mLayoutRank);
        }else{
            mLayoutRank.setVisibility(View.GONE);
        }
        
    }

	//显示我们都在说list
    public void showPeoples(List<WeightPeopleItemEntity> peopleArray, LinearLayout mLayoutWeDo) {
        if (mLayoutWeDo == null) {
            return;
        }
        mLayoutWeDo.removeAllViews();
        if (peopleArray.size() <= 0) {
			mLayoutWeDo.setVisibility(View.GONE);
            return;
        }else{
        	mLayoutWeDo.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < peopleArray.size(); i++) {
            // Inflating with a null parent means the row root's layout_* attributes are ignored,
            // and addView falls back to LinearLayout's default params.
            LinearLayout ll= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_we_do, null);
            TextView userName= (TextView) ll.findViewById(R.id.tv_nick_name);
            userName.setText(peopleArray.get(i).getName());
            ImageView iv=(ImageView) ll.findViewById(R.id.iv_user_pic);
            ImageLoader.loadSquareAvatar(this, peopleArray.get(i).getAvtar(), -1, iv);
			TextView tv=(TextView) ll.findViewById(R.id.tv_content);
            String webContent= peopleArray.get(i).getText();
            Logger.e(webContent+"webContentwebContentwebContentwebContentwebContentwebContentwebContent");
            // Only the first character is swapped, so "05 kg" becomes "15 kg". The rest of the
            // text is untouched.
            if(webContent.startsWith("0")){ //以0开头的文本，首位替换成1
                webContent="1"+webContent.substring(1);
            }

            Logger.e(webContent+"mContentmContentmContentmContentmContentmContentmContentmContent");
            tv.setText(webContent);
            // Only rows with an action become clickable. The click handler routes on the view id,
            // not this tag.
            if(peopleArray.get(i).getAction()!=null){
                tv.setTag(peopleArray.get(i).getAction());
                tv.setOnClickListener(clickListener);
            }
			// A text with exactly one %-marked segment splits into three parts, and the middle
			// part is shown underlined in orange. For example, "lost %3kg% so far" gives ["lost ",
			// "3kg", " so far"]. Java's split drops trailing empty strings, so "lost %3kg%" yields
			// two parts and stays plain. Texts with no marker or several markers also stay plain.
			String[] content = webContent.split("%");
			if(content.length==3){
                tv.setText(Html.fromHtml(content[0] + "<font color=#EA5500 size=38px><u>" +content[1] +  "</u></font>" + content[2]));
            } else{
			    tv.setText(webContent);
            }
            mLayoutWeDo.addView(ll);
        }
    }
	//显示排名list
    public void showRanks(List<WeightRankItemEntity> rankArray, LinearLayout mLayoutRank) {
        if (mLayoutRank == null) {
            return;
        }
        mLayoutRank.removeAllViews();
        if (rankArray.size() <= 0) {
			mLayoutRank.setVisibility(View.GONE);
            return;
        }else{
        	mLayoutRank.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < rankArray.size(); i++) {
            LinearLayout ll= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_we_do, null);
            TextView userName= (TextView) ll.findViewById(R.id.tv_nick_name);
            userName.setText(rankArray.get(i).getName());
            ImageView iv=(ImageView) ll.findViewById(R.id.iv_user_pic);
            ImageLoader.loadSquareAvatar(this, rankArray.get(i).getAvtar(), -1, iv);
			TextView tv=(TextView) ll.findViewById(R.id.tv_content);
            tv.setText(rankArray.get(i).getText());
            if(rankArray.get(i).getAction()!=null){
                tv.setTag(rankArray.get(i).getAction());
                tv.setOnClickListener(clickListener);
            }
            String[] content = rankArray.get(i).getText().split("%");
            if(content.length==3){
                tv.setText(Html.fromHtml(content[0] + "<font color=#EA5500 size=38px><u>" +content[1] +  "</u></font>" + content[2]));
            } else{
                tv.setText(rankArray.get(i).getText());
            }
            mLayoutRank.addView(ll);
        }
    }

    @Override
    public void onShowSetTargetDialog() {
        // The presenter's prompt when no target weight exists. Confirming opens the target screen,
        // and cancelling also closes this page, so the summary is not left showing without a
        // target.
        ConfirmDialog dialog = new ConfirmDialog(WeightInfoActivity.this, "尚未设置目标体重,给自己定个目标吧", "取消", "设置", 2);
        dialog.setClicklistener(new ConfirmDialog.DialogClickListener() {
            @Override
            public void doConfirm() {
                openSetTargetDialog();
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                finish();
            }

        });
        dialog.setCancelable(true);
        // The back key can close the dialog, but a touch outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onSetPhaseInitWeight() {
        //设置阶段初始体重
        openSetTargetDialog();
    }


    /**
     * One listener, dispatching on view id, serves the target button, the record icon and every
     * list row text.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.iv_record_weight:
                    startActivityForResult(new Intent(WeightInfoActivity.this, MarkWeightActivity.class), markWeightRequestCode);
                    break;

                case R.id.setting_target:
                    //弹出设定目标框
                    openSetTargetDialog();
                    break;

                case R.id.tv_content:
                    // Every clickable row opens the same detail page, whatever action it carries.
                    startActivity(new Intent(WeightInfoActivity.this, ExperienceDetailActivity.class));
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK and CANCELED results are handled; any other result code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
        	if(requestCode==markWeightRequestCode){
            	// The refetch starts before the hint dialog opens, so the summary updates
            	// underneath it.
            	weightPresenter.getWeightInfo();
	            if(data!=null){
	                ResponseMarkWeightEntity entity=data.getParcelableExtra("mark_weight");
	                // The hint dialog needs a parcelable under "mark_weight" that has a weight
	                // section with a non-empty hint; without one, only the refetch happens.
	                if(entity!=null && entity.getWeight()!=null && !TextUtils.isEmpty( entity.getWeight().getHint()) ){
	                    showWeightHintDialog(entity);
	                }
	            }
            }else if(requestCode==101){
				weightPresenter.getWeightInfo();            	
            }
        }else if(resultCode==RESULT_CANCELED){
        	if(requestCode==101){
	            // Cancelling the target screen closes this page only while the cached target is
	            // zero or negative. An existing target keeps the page open.
	            float targetValue=UserProfileManager.getTargetWeightValue();
	            if(targetValue<=0){
	            	finish();
	            }
	        }
        }
    }

    /**
     * 显示体重提示弹框
     */
    private void showWeightHintDialog(final ResponseMarkWeightEntity entity) {
        // The hint text is recolored and enlarged. Cancel only closes the dialog, and confirm
        // shares.
        final ConfirmDialog dialog = new ConfirmDialog(WeightInfoActivity.this, SpannableUtils.ChangeColorAndBigSize(entity.getWeight().getHint(), "#EA5500", 1), "低调返回", "分享朋友圈", 1);
        dialog.setClicklistener(new ConfirmDialog.DialogClickListener() {
                @Override
            public void doConfirm() {

                // The share uses the record's title and text, plus a request built from its share
                // URL. The dialog closes afterwards.
                CommonUtils.share2weixin(1,entity.getWeight().getShare_title(),entity.getWeight().getShare_text(),
				CommonUtils.getRequest(entity.getWeight().getShare_url()),1);
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();

            }

        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
