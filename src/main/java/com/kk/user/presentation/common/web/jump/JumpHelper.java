/*
 * Routes a JumpEntity to the matching screen: jump reads its type and sends it to goH5 for web
 * pages, to playVideo for video, or to openAction for native screens keyed by the action string.
 * The single shared instance keeps newTaskFlag between calls: jump sets it first, and every helper
 * reads it to decide whether the started Activity gets FLAG_ACTIVITY_NEW_TASK. A public goH5
 * called directly therefore uses whatever flag the most recent jump call left. Missing types,
 * actions or URLs end the call without starting anything.
 */
package com.kk.user.presentation.common.web.jump;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.kk.common.utils.NetworkUtils;
import com.kk.common.utils.SpHelper;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.api.UrlBuilder;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.ShareEntity;
import com.kk.user.presentation.common.active.view.WeightLoseGameActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.common.web.view.TaoBaoTipActivity;
import com.kk.user.presentation.course.offline.view.BuyCourseCodeActivity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.ExperienceDetailActivity;
import com.kk.user.presentation.course.offline.view.ShowAllGymActivity;
import com.kk.user.presentation.course.online.view.PromoPlayerActivity;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.diet.view.DietPlansActivity;
import com.kk.user.presentation.discovery.view.HotTopicActivity;
import com.kk.user.presentation.me.view.AnnounceActivity;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.presentation.store.view.GoodsDetailActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.AlertDialogFragment;

/**
 * Des：跳转代理方法
 */
public class JumpHelper {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static JumpHelper instance;
    /**
     * Shared with every helper below, so it must be set before any of them runs; jump does that on
     * its first line.
     */
    private boolean newTaskFlag = false;

    private JumpHelper() {
    }

    public static JumpHelper getInstance() {
        if (instance == null) {
            instance = new JumpHelper();
        }
        return instance;
    }

    public void jump(Context context, JumpEntity jumpEntity, boolean newTaskFlag) {
        // Stored before the null checks, so even an ignored entity resets the flag for later
        // direct goH5 calls.
        this.newTaskFlag = newTaskFlag;
        if (jumpEntity == null) return;

        if (TextUtils.isEmpty(jumpEntity.type)) return;

        // 跳转类型
        switch (jumpEntity.type) {
            // "h5gym" falls through to "h5ad", and both go to the four-argument goH5 with the
            // type. That overload picks the web view action from the type.
            case "h5gym":
            case "h5ad": // h5详情
                goH5(context, jumpEntity.url, jumpEntity.share, jumpEntity.type);
                break;
            case "h5": // h5详情
                // A plain "h5" page uses the three-argument goH5, which also handles taobao links.
                goH5(context, jumpEntity.url, jumpEntity.share);
                break;
            case "video":// 视频详情
                playVideo(context, jumpEntity.url, jumpEntity.share);
                break;

            case "native":
                openAction(context, jumpEntity.action, jumpEntity.id, jumpEntity.url);
                break;
            // Unknown types, such as any value not listed above, are ignored silently.
            default:
                break;
        }
    }

    /**
     * Convenience overload that always clears the new-task flag.
     */
    public void jump(Context context, JumpEntity jumpEntity) {
        jump(context, jumpEntity, false);
    }

    /**
     * 查看视频
     */
    private void playVideo(Context context, String url, ShareEntity shareEntity) {
        // An empty URL does nothing. Otherwise the request path is built once and captured as
        // final, so the dialog listener below can use it later.
        if (!TextUtils.isEmpty(url)) {
            final String path = UrlBuilder.getReqeust(url);
            // The existing comments mark 0 as no network, 1 as wireless and 2 as mobile. Any other
            // value falls to default and plays nothing.
            switch (NetworkUtils.getNetworkType(context)) {
                case 0:

                    // 无网络情况下
                    ToastUtils.showToast(context.getString(R.string.banner_no_net));
                    break;
                case 1:

                    // 无线情况下直接打开播放器播放
                    Intent intent = new Intent(context, PromoPlayerActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("mvFlag", true);
                    intent.putExtra("share", shareEntity);
                    if (newTaskFlag) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                // On mobile data, playback waits for the user to confirm. The context must be a
                // FragmentActivity, because the dialog is shown through its support fragment
                // manager.
                case 2:

                    // 移动网络情况下
                    new AlertDialogFragment(
                            context.getString(R.string.banner_dialog_mobile_get_data_title),
                            context.getString(R.string.banner_dialog_mobile_get_data_hint),
                            context.getString(R.string.banner_dialog_mobile_get_data_confirm),
                            context.getString(R.string.banner_dialog_mobile_get_data_cancel),
                            false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            // Builds the same intent as the wireless branch, but only after the
                            // positive button is pressed. Cancelling starts nothing.
                            Intent intent = new Intent(context, PromoPlayerActivity.class);
                            intent.putExtra("path", path);
                            intent.putExtra("mvFlag", true);
                            intent.putExtra("share", shareEntity);
                            if (newTaskFlag) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                    }).show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a native action name to one screen. The id is used only by the item actions, and the
     * url only by "to_order_goods". An empty or unknown action starts nothing.
     */
    private void openAction(Context context, String action, String id, String url) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "to_reserve":
                //预约
                MyCourseActivity.startActivity(context, newTaskFlag);
                break;
            case "to_reserve_personal":
                //私教预约完成
                BookPrivateCourseActivity.startActivity((Activity) context);
                break;
            case "to_order_goods":
                //保证金商品购买成功
                KKWebViewActivity.startWebViewActivity(context, url, "kk_eat_lost", newTaskFlag);
                break;
            case "remind_msg":
                //消息通知
                AnnounceActivity.startAnnounceActivity(context, 1, newTaskFlag);
                break;
            case "to_notice_item":
                //公告
                if (TextUtils.isEmpty(id) || "0".equals(id)) {
                    return;
                }
                break;
            case "to_gift_item":
                //商品详情(跳转后统一用id,不再需要区分类型)
                if (TextUtils.isEmpty(id) || "0".equals(id)) {
                    return;
                }
                GoodsDetailActivity.startGoodsDetailActivity(context, String.valueOf(id), 0, newTaskFlag);
                break;
            case "to_sport_report":
                //我的运动——》我的报告
                MyReportActivity.startMyReportActivity(context, newTaskFlag);
                break;
            case "to_example":
                //列表       课程介绍页
                Intent intent = new Intent((Activity) context, HotTopicActivity.class);
                intent.putExtra("article_type", 2);
                context.startActivity(intent);
                break;
            case "query_offline_subject":
                //燃脂体验课
                ExperienceDetailActivity.startActiveDetailActivity(context, newTaskFlag, "燃脂体验课");
                break;
            case "to_food":
                //跳转到食谱
                DietPlansActivity.startDietPlansActivity(context, newTaskFlag);
                break;
            case "to_weight_loss":
                //跳转到游戏界面
                WeightLoseGameActivity.startActivity(context);
                break;
            case "to_order_subject":
                CourseDetailActivity.startCourseDetailActivity(context, 1, newTaskFlag);
                break;
            case "all_shop":
                ShowAllGymActivity.startActivity((Activity) context);
                break;
            case "to_order_subject_code":
                //跳购买课程体验码
                BuyCourseCodeActivity.startBuyCourseCodeActivity(context, newTaskFlag);
                break;
            default:
                break;
        }
    }

    /**
     * 打开h5页面
     */

    public void goH5(Context context, String url, ShareEntity shareEntity) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("taobao")) {
                boolean isFirst = (boolean) SpHelper.get("first_into_taobao", true);
                if (isFirst) {
                    TaoBaoTipActivity.startTaoBaoTipActivity(context, "baby_detail", url);
                    SpHelper.put("first_into_taobao", false);
                } else {
                    KKWebViewActivity.startWebViewActivity(context, url, "baby_detail", true, newTaskFlag);
                }
                // Taobao links return here, so they never go through the relative-URL prefixing
                // below.
                return;
            }

            // Any URL starting with "http", which includes "https", is kept as is. Others, for
            // example "/page", are passed through CommonUtils.getReqeust.
            url = url.startsWith("http") ? url : CommonUtils.getReqeust(url);

            KKWebViewActivity.startWebViewActivity(context, url, "action_redirect", shareEntity, newTaskFlag);
        }
    }

    /**
     * An empty type falls back to the three-argument goH5, which includes the taobao handling. A
     * non-empty type skips that handling and picks "action_h5ad" or "action_h5gym". Any other
     * non-empty type, or an empty URL, opens nothing.
     */
    public void goH5(Context context, String url, ShareEntity shareEntity, String type) {
        if (TextUtils.isEmpty(type)) {
            goH5(context, url, shareEntity);
        } else if (!TextUtils.isEmpty(url)) {
            boolean isH5 = url.startsWith("http");
            url = isH5 ? url : CommonUtils.getReqeust(url);
            if ("h5ad".equals(type)) {
                KKWebViewActivity.startWebViewActivity(context, url, "action_h5ad", shareEntity, newTaskFlag);

            } else if ("h5gym".equals(type)) {
                KKWebViewActivity.startWebViewActivity(context, url, "action_h5gym", shareEntity, newTaskFlag);


            }
        }
    }
}
