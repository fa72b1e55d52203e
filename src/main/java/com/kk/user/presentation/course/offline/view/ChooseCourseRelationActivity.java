/*
 * Lets the user pick one of the passed-in subjects for a class and carries the booking through
 * agreement signing, a seniority check and, when the server asks for it, a WeChat payment. A list
 * click leads to an agreement dialog or web view, to the presenter's agreement call, or straight
 * to the seniority request. The presenter answers through this activity's view callbacks, and the
 * seniority result fills FightChangingCourseDialog, whose listener callbacks either reserve the
 * class or create a paid order. An event with code 56 starts polling that order by the uuid kept
 * in PayParams. selectedSubject, subjectUuid, fromAgreementClick and queryCount carry state
 * between these asynchronous steps.
 */
package com.kk.user.presentation.course.offline.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.kk.common.utils.DigestUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.AgreementInfoEntity;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.presentation.common.pay.PayParams;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.adapter.ChooseCourseRelationAdapter;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.presenter.CourseSeniorityPresenter;
import com.kk.user.presentation.fight.view.FightChangingCourseDialog;
import com.kk.user.presentation.fight.view.FightCourseResults;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ActionCallback;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ChooseCourseRelationActivity extends BaseTitleActivity implements ChooseCourseRelationAdapter.ChooseCourseRelationListener, PayOrderView, FightChangingCourseDialog.ChangingCourseListener {
    /**
     * The extra keys written here must match the ones initData reads. The subject list must hold
     * Parcelable beans, because it is read back with getParcelableArrayListExtra.
     */
    public static void startActivity(Activity activity, AgreementInfoEntity agreementInfo, ArrayList<IntelligentCourseListResult.UserSubjectListBean> watingConfirmItems, String classId, String courseName) {
        Intent intent = new Intent(activity, ChooseCourseRelationActivity.class);
        intent.putExtra("intent_agreement_info", agreementInfo);
        intent.putExtra("intent_class_id", classId);
        intent.putExtra("intent_course_name", courseName);
        intent.putExtra("intent_list", watingConfirmItems);
        activity.startActivity(intent);
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private List<IntelligentCourseListResult.UserSubjectListBean> subjects;
    private ChooseCourseRelationAdapter adapter;
    private String classId;
    private String courseName;
    private CourseSeniorityPresenter presenter;
    private String subjectUuid;
    private FightChangingCourseDialog changingCourseDialog;
    private AgreementInfoEntity agreementInfo;
    private IntelligentCourseListResult.UserSubjectListBean selectedSubject;
    private PayReq payReq;
    /**
     * Built with a null app id, so each PayReq carries its own appId, which buildPaySign fills in.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * True while the agreement web view was opened from agreementClick, so that an OK result from
     * it does not trigger signing in onActivityResult.
     */
    private boolean fromAgreementClick;
    /**
     * Counts order-status queries since the last payment event; checkSevenOrderFailed reads it to
     * decide whether to retry.
     */
    private int queryCount;

    @Override
    protected void initData() {
        super.initData();
        subjects = getIntent().getParcelableArrayListExtra("intent_list");
        classId = getIntent().getStringExtra("intent_class_id");
        courseName = getIntent().getStringExtra("intent_course_name");
        agreementInfo = getIntent().getParcelableExtra("intent_agreement_info");
        // An empty list or missing classId ends the screen before the adapter, dialog and
        // presenter are set, so no later callback can run against null fields.
        if (subjects == null || subjects.isEmpty() || TextUtils.isEmpty(classId)) {
            ToastUtils.showToast(getString(R.string.error_data));
            finish();
            return;
        }

        adapter = new ChooseCourseRelationAdapter(subjects);
        adapter.setCallBack(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        changingCourseDialog = new FightChangingCourseDialog(this);
        changingCourseDialog.setOnClickListener(this);
        // The cast fails unless the base class's mPresenter is a CourseSeniorityPresenter.
        presenter = (CourseSeniorityPresenter) mPresenter;
        payReq = new PayReq();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_course_relation;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.choose_course_relation_title));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseSeniorityPresenter(this);
    }

    @Override
    public void onReserveClick(IntelligentCourseListResult.UserSubjectListBean h) {
        fromAgreementClick = false;
        selectedSubject = h;
        subjectUuid = h.getUuid();
        if (h.getEle_agreement_flag() == 0 && !h.isAgree()) {
            if (h.getEle_agreement_flag() == 0 && !h.isAgree()) {
                // With no agreementInfo the unsigned case shows nothing, so the click has no
                // effect.
                if (agreementInfo != null) {
                    NormalDialog.with(this)
                            .setTitle(agreementInfo.alert_title)
                            .setCancel(agreementInfo.see_button_title)
                            .setConfirm(agreementInfo.agree_button_title)
                            .setContent(agreementInfo.alert_tip)
                            .setOnclickListener(new ActionCallback() {
                                @Override
                                public void onRightClick() {
                                    super.onRightClick();
                                    presenter.getELeAgreement(subjectUuid);
                                }

                                @Override
                                public void onLeftClick() {
                                    super.onLeftClick();
                                    // Request code 101 brings the result back to onActivityResult.
                                    // There an OK result signs the agreement, because
                                    // fromAgreementClick was reset to false above.
                                    KKWebViewActivity.startWebViewActivityForResult(ChooseCourseRelationActivity.this, agreementInfo.ele_agreement_url, "agreement", 101);
                                }
                            }).create()
                            .show();
                }
            }
        } else {
            if (h.isAgree()) {
                presenter.getELeAgreement(subjectUuid);
            } else {
                requestCourseSeniority();
            }
        }

    }

    @Override
    public void agreementClick(IntelligentCourseListResult.UserSubjectListBean h) {
        if (agreementInfo != null) {
            selectedSubject = h;
            fromAgreementClick = true;
            // Both web view launches share request code 101; the true flag set just above keeps
            // this viewing-only path from signing.
            KKWebViewActivity.startWebViewActivityForResult(this, agreementInfo.ele_agreement_url, "agreement_confirm", 101);
        }
    }

    private void requestCourseSeniority() {
        // Only classId and the current subjectUuid vary; the empty string and false are fixed for
        // this screen.
        presenter.getCourseSeniority(classId, "", false, subjectUuid);
    }

    @Override
    public void onCourseOk(BookCourseResponseEntity entity) {
        if (entity != null) {
            if (entity.submit) {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
                if (entity.alert) {
                    AlertDialogFragment dialogFragment = new AlertDialogFragment(null, entity.reason, getString(R.string.kk_dialog_confirm), null, false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            Handler handler = new Handler();
                            // The 300 ms delay runs the navigation after the confirm click has
                            // been handled, instead of inside it.
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    startCourseResults();
                                }
                            }, 300);
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "Dialog");
                } else {
                    startCourseResults();
                }
            } else {
                ToastUtils.showToast(entity.reason);
            }
        }
    }

    private void startCourseResults() {
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
        // classId was only checked for emptiness, so parseInt throws if it is not numeric.
        // finish() removes this screen from the back stack.
        FightCourseResults.startActivity(this, Integer.parseInt(classId), subjectUuid, 1);
        finish();
    }

    @Override
    public void onCourseSeniority(ResponseCourseSeniority seniority) {
        try {

            changingCourseDialog.show();
            changingCourseDialog.setChanginName(seniority.getGym_name());
            changingCourseDialog.setChanginCourseName(TextUtils.isEmpty(courseName) ? "" : courseName);
            changingCourseDialog.setChanginDate(seniority.getClasses_time());
            changingCourseDialog.setChanginMind(seniority.getReserv_tip());
            // When payment is needed the dialog gets type 2, the pay label and the server message;
            // otherwise it gets type 0 and a confirm label.
            if (seniority.getNeed_pay_new()) {
                changingCourseDialog.setChanginNo("马上支付");
                changingCourseDialog.setChanginType(2);
                changingCourseDialog.setChanginDetails(seniority.getShow_msg_new());
            } else {
                changingCourseDialog.setChanginNo("我确定");
                changingCourseDialog.setChanginType(0);
            }
        } catch (Exception e) {
            Logger.e(" MakeAnAppointmentWithFightClass : Exception  onCourseSeniority");
        }
    }


    @Override
    public void onSevenReserveOrderOk(ResponsePrePayEntity entity) {
        handlePrePay(entity);
    }

    @Override
    public void checkSevenOrderOk(ResponseCheckSevenOrderEntity entity) {
        if (entity.payed) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
            if (entity.alert) {
                AlertDialogFragment dialogFragment = new AlertDialogFragment(null, entity.reason, getString(R.string.kk_dialog_confirm), null, false, new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                startCourseResults();
                            }
                        }, 300);
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "Dialog");
            } else {
                ToastUtils.showToast(entity.reason);
                startCourseResults();
            }
        } else {
            checkSevenOrderFailed("");
        }
    }

    @Override
    public void checkSevenOrderFailed(String reason) {
        // Each retry click increments queryCount through queryOrderStatus. After the 5 s timer
        // starts the count at 1, the first two retries raise it to 2 and then 3; the third retry
        // finds 3 > 2 and passes a synthesized paid entity to checkSevenOrderOk.
        AlertDialogFragment dialogFragment = new AlertDialogFragment(null, "订单查询失败！", "重新查询", null, false, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                if (queryCount > 2) {
                    //跳转到成功
                    ResponseCheckSevenOrderEntity entity = new ResponseCheckSevenOrderEntity();
                    entity.payed = true;
                    checkSevenOrderOk(entity);
                } else {
                    showLoading("支付成功，正在查询订单信息~");
                    queryOrderStatus();
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "Dialog");
    }

    @Override
    public void onGetEleAgreementOk() {

        if (selectedSubject != null) {
            selectedSubject.setEle_agreement_flag(1);
            adapter.notifyDataSetChanged();
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(60, selectedSubject.getId()));
        }
        requestCourseSeniority();


    }

    @Override
    public void onGetEleAgreementFail(String reason) {
        ToastUtils.showToast(reason);
    }

    /**
     * On a rejected order it shows the server reason, or a generic message when the reason is
     * empty. Otherwise it stores the order, signs the request and hands it to the WeChat SDK.
     */
    private void handlePrePay(ResponsePrePayEntity entity) {
        if (!entity.submit) {
            if (!TextUtils.isEmpty(entity.reason)) {
                ToastUtils.showToast(entity.reason);
            } else {
                ToastUtils.showToast("获取订单失败");
            }
        } else {
            // These are static fields, so the uuid outlives this call; queryOrderStatus later
            // reads it to poll the order.
            PayParams.orderUuid = entity.order_uuid;
            PayParams.subjectType = 41;
            buildPaySign(entity);
            wxApi.sendReq(payReq);
        }
    }

    /**
     * Fills payReq in place with the fixed ids, the server prepay id, a nonce and a timestamp,
     * then signs it over exactly these six fields. The insertion order of the LinkedHashMap fixes
     * the order of the signed string.
     */
    private void buildPaySign(ResponsePrePayEntity entity) {
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.prepayId = entity.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        Random random = new Random();
        // The nonce is the digest of a random number from 0 to 9999, not the number itself.
        payReq.nonceStr = DigestUtils.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        // A timestamp in whole seconds, for example 1500000000123 ms becomes "1500000000".
        payReq.timeStamp = String.valueOf((System.currentTimeMillis() / 1000));
        // Parameters in ascending key order, then the API key; the digest is the request signature
        LinkedHashMap<String, String> signParams = new LinkedHashMap<>();
        signParams.put("appid", payReq.appId);
        signParams.put("noncestr", payReq.nonceStr);
        signParams.put("package", payReq.packageValue);
        signParams.put("partnerid", payReq.partnerId);
        signParams.put("prepayid", payReq.prepayId);
        signParams.put("timestamp", payReq.timeStamp);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signParams.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=");
        sb.append(entity.api_key);

        // The digest of "appid=…&…&timestamp=…&key=<api_key>", upper-cased, becomes the request's
        // sign field.
        payReq.sign = DigestUtils.getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }

    @Override
    public void showLoading(String text) {
        // An empty text falls back to the default loading string.
        DialogUtils.showLoadingDialog(this, TextUtils.isEmpty(text) ? getString(R.string.string_loading) : text);
    }

    @Override
    public void onSubscribe() {
        presenter.reserveClass(classId, subjectUuid);
    }

    @Override
    public void onPayment() {
        presenter.getSevenReserveOrder(classId, subjectUuid);
    }

    @Override
    public void onAdjustment() {

    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        try {
            switch (eventMessage.code) {
                case 56:
                    Logger.e("-------------------------微信支付成功，验证");
                    showLoading("支付成功，正在查询订单信息~");
                    // After a 5 s delay, the task resets queryCount to 0 and starts the first
                    // query on the Timer's background thread, not the main thread.
                    Timer time = new Timer();
                    time.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Logger.e("-----------------------去查询");
                            queryCount = 0;
                            queryOrderStatus();
                        }
                    }, 5000);
                    break;
                case 8:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e("  MakeAnAppointmentWithFightClass : onEventMain  positions ");
        }
    }

    /**
     * Increments before querying, so the first query after the timer leaves the count at 1.
     */
    private void queryOrderStatus() {
        queryCount += 1;
        presenter.checkSevenOrder(PayParams.orderUuid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the dialog's "view" path signs on return, and only when the web page
                    // reports RESULT_OK and a subject is still selected.
                    if (selectedSubject != null && !fromAgreementClick) {
                        presenter.getELeAgreement(subjectUuid);
                    }
                }
                break;
            default:
                break;

        }
    }


}
