/*
 * Drives the smart-course screen: it finds a gym, loads that gym's course flow and courses, and
 * opens detail, purchase or signing screens from what the user taps. On start it either uses a
 * gymId passed in the intent or asks for location permission and locates the user. Every start
 * path ends in the presenter's getGymShowList, whose result fills the header views and sets gymId.
 * Choosing a course type, or a gym from the city popup, updates gymId and courseTypeId and
 * requests a new course list. The presenter's callbacks then feed the date view, which reports
 * positions back so the date picker can be placed and content shown; event 60 collects course ids
 * that are marked as agreed when signing.
 */
package com.kk.user.presentation.intelligent;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.location.LocationCallback;
import com.kk.user.core.location.LocationInfo;
import com.kk.user.core.location.LocationManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.entity.AgreementInfoEntity;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;
import com.kk.user.presentation.course.offline.view.ChooseCourseRelationActivity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.ExperienceDetailActivity;
import com.kk.user.presentation.course.offline.widget.ChooseCityGymView;
import com.kk.user.presentation.course.offline.widget.CityGymPopup;
import com.kk.user.presentation.fight.view.CourseDatePickers;
import com.kk.user.presentation.intelligent.adapter.GymTitleAdapter;
import com.kk.user.presentation.intelligent.adapter.IntelligentContentAdapter;
import com.kk.user.presentation.intelligent.presenter.IntelligentPresenter;
import com.kk.user.presentation.intelligent.view.IntelligentContentDisplay;
import com.kk.user.presentation.intelligent.view.IntelligentLocationView;
import com.kk.user.presentation.intelligent.view.IntelligentSelecteDateView;
import com.kk.user.presentation.intelligent.view.IntelligentTypeView;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as the listener for each child view, the city popup and the presenter, so all their
 * callbacks land here and share the fields below.
 */
public class KKIntelligentCourse extends BaseTitleActivity implements LocationCallback,
        ChooseCityGymView.GymChooseCallback, GymTitleAdapter.OnUnitClickListener,
        IntelligentContentAdapter.CourseActionListener, IntelligentPresenter.ViewCallback,
        IntelligentLocationView.OnLocationListener, IntelligentSelecteDateView.DateListener {
    @BindView(R.id.intelligentTypeView)
    IntelligentTypeView intelligentTypeView;

    @BindView(R.id.intelligentLocationView)
    IntelligentLocationView intelligentLocationView;

    @BindView(R.id.intelligentSelecteDateView)
    IntelligentSelecteDateView intelligentSelecteDateView;

    @BindView(R.id.intelligentContentDisplay)
    IntelligentContentDisplay intelligentContentDisplay;

    @BindView(R.id.courseDatePickers)
    CourseDatePickers courseDatePickers;

    // 定位
    private PermissionRequester locationRequester;
    private IntelligentPresenter intelligentPresenter;
    /**
     * -1 means no gym yet; once a gym list loads or a gym is chosen it holds that gym's id, and
     * every course-type and course request reads it.
     */
    private long gymId;
    /**
     * 0 until a course type is chosen, and reset to 0 whenever a new gym is picked from the popup.
     */
    private long courseTypeId;
    //弹窗
    private CityGymPopup cityPopup;
    private ArrayList<String> cityNames;
    /**
     * Read by courseBuy and handed to the purchase screen, so a gym list must have loaded, or a
     * popup choice been made, before a purchase tap.
     */
    private GymShowlistResult.ResBean.CityGymMap selectedCityGym;
    private int popupOffsetPx; // 45dp 对应的像素值

    // 签约
    private AgreementInfoEntity agreementInfo;
    private ArrayList<IntelligentCourseListResult.UserSubjectListBean> userSubjectList;
    /**
     * Filled from event 60 messages; stays null until the first one arrives.
     */
    private List<String> agreedCourseIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activitiy_intelligent_course;
    }

    @Override
    protected void findViews() {
        super.findViews();

        intelligentSelecteDateView.setOnFightCityListener(this);
        intelligentTypeView.setOnUnitClickListener(this);
        intelligentLocationView.setOnLocationClickListener(this);
        intelligentContentDisplay.setOnContentListener(this);
        // Converted once here; at density 2.0 this gives 90 px.
        popupOffsetPx = dpToPx(this, 45f);
    }

    @Override
    protected void initData() {
        super.initData();

        // The cast holds because the getPresenter override below returns an IntelligentPresenter;
        // registering this activity as its ViewCallback is how results get back here.
        intelligentPresenter = (IntelligentPresenter) getPresenter();
        intelligentPresenter.setOnCoursePresenterListener(this);

        gymId = getIntent().getLongExtra("gymId", -1);
        // -1 is the default when the intent carries no gymId; in that case the gym is found from
        // the device location instead.
        if (gymId == -1) { // 没有 获取定位信息
            requestLocationAndLoad();
        } else { // 默认直接获取，后台接口处理需要定位的gymId
            // Zero coordinates together with a real gymId ask for that gym directly, skipping
            // location.
            intelligentPresenter.getGymShowList(0, 0, gymId);
        }

    }

    /**
     * 获取定位权限
     */
    private void requestLocationAndLoad() {
        // Created on first use and reused for any later request.
        if (locationRequester == null) {
            locationRequester = new PermissionRequester(KKIntelligentCourse.this);
        }

        locationRequester.requestLocation_2().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean granted) {
                // When granted, this shows a loading dialog that onLocation or onLocationError
                // closes. When denied, it goes straight to the error path, which loads a gym list
                // without location.
                if (granted) { // 同意权限
                    DialogUtils.showLoadingDialog(KKIntelligentCourse.this,
                            getString(R.string.public_loading_location));
                    LocationManager.getLocation().onStartLocation(KKIntelligentCourse.this);
                } else { // 拒绝权限
                    onLocationError(0);
                }
            }
        });
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new IntelligentPresenter();
    }

    @Override
    public void showGymShowLis(GymShowlistResult result) {
        // A null result or body leaves the screen unchanged; the default gym itself is not checked
        // below.
        if (result == null || result.getRes() == null)
            return;

        // 顶部流程列表加载完成
        intelligentTypeView.setDate(result.getRes().getTopSubjectShowList());

        // 左侧城市显示
        intelligentLocationView.setDefaultGymBean(result.getRes().getDefaultGym());
        // The city-to-gyms map stored here is what the city popup is later built from.
        intelligentLocationView.setCityGymMapBean(result.getRes().getCityGymMap());

        // 更新顶部信息
        gymId = result.getRes().getDefaultGym().getId();
        selectedCityGym = result.getRes().getDefaultGym(); // 把选中的城市缓存，购买界面用到了
    }

    /************************* 流程 **************************/

    /**
     * 请求课程
     */
    public void getShowCourselist() {
        // Uses the current gymId and courseTypeId; choosing a gym resets courseTypeId to 0 before
        // calling this.
        DialogUtils.showLoadingDialog(KKIntelligentCourse.this,
                "正在刷新课程...");

        intelligentPresenter.getIntelligentCourseList(gymId, courseTypeId);
    }

    @Override
    public void subjectShowListNew(SubjectShowListNewResult result) {
        // 左侧流程显示
        intelligentLocationView.setSpinnerData(result);
    }

    @Override
    public void intelligentCourseList(IntelligentCourseListResult result) {
        // Cached for courseRelation, which passes it to the signing screen; each new course list
        // replaces it.
        agreementInfo = result.getRes().getEleAgreementInfo();
        intelligentSelecteDateView.setIntelligentCourseList(result);
    }

    /************************* 日期选择联动器 **************************/
    @Override
    public void positions(int dateHigh, int top, final int id, String title1, String title2, String title3, List<IntelligentCourseListResult.ClassVoMap> classVoMaps, String defaultBgPic) {

        // Vertical place of the picker is the two header heights minus half the gap between
        // dateHigh and top. With header views 200 and 150 high, dateHigh 120 and top 40, bottom =
        // 350 - 40 = 310.
        int bottom = intelligentTypeView.getHeight() + intelligentLocationView.getHeight() - (dateHigh - top) / 2;
        // With id 3 and dateHigh 120, left = 360.
        int left = id * dateHigh + (dateHigh - dateHigh) / 2;
        courseDatePickers.setLayoutParams(bottom, left);

        courseDatePickers.setDateTitle1(title1);
        courseDatePickers.setDateTitle2(title2);

        // A date with classes shows them; a date without classes shows the default background
        // picture.
        if (classVoMaps != null) {
            intelligentContentDisplay.setClassVoMaps(classVoMaps);
        } else {
            intelligentContentDisplay.setDefaultBgPic(defaultBgPic);
        }
    }

    @Override
    public void dateViewShow(String defaultBgPic) {
        intelligentContentDisplay.setDefaultBgPic(defaultBgPic);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("云帆智能课");
    }

    /************************* 点击事件 **************************/
    @Override
    public void onLocationCityClicked() {
        // The popup is built from the city map of the last gym list, so a tap before any list has
        // loaded only shows an error toast.
        if (intelligentLocationView.getCityGymMapBean() == null) {
            ToastUtils.showToast(getString(R.string.error_data));
            return;
        }

        // 隐藏选择器
        courseDatePickers.setVisibility(View.GONE);

        // The picker is hidden just above so it doesn't sit over the popup, and this dismiss
        // listener shows it again. The popup and listener are created once and reused; the
        // listener's null check covers a dismiss after the field was cleared by unbind.
        if (cityPopup == null) {
            cityPopup = new CityGymPopup(KKIntelligentCourse.this);
            cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (courseDatePickers != null) {
                        courseDatePickers.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        cityPopup.showPopupWindow(intelligentLocationView);

        if (cityNames == null) {
            cityNames = new ArrayList<>();
        }

        // Rebuilt from the map keys on every open so cities from an earlier gym list don't linger;
        // Hashtable key order is unspecified, so city order can differ between opens.
        if (!cityNames.isEmpty()) {
            cityNames.clear();
        }

        Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymMapBean = intelligentLocationView.getCityGymMapBean();
        for (String key : cityGymMapBean.keySet()) {
            System.out.println("key-----" + key);
            cityNames.add(key);
        }

        // The default gym's city and name tell the popup which entries to mark as current.
        cityPopup.setCityDataList(cityNames, intelligentLocationView.getDefaultGymBean().city);
        cityPopup.setCityGymTable(cityGymMapBean, intelligentLocationView.getDefaultGymBean().getName());
        cityPopup.setCallBack(KKIntelligentCourse.this);
    }

    @Override
    public void onCourseTypeClicked() {
        intelligentPresenter.getSubjectShowListNew(gymId);
    }

    @Override
    public void onCourseTypeChoose(int id) {
        courseTypeId = id;
        getShowCourselist();
    }

    @Override
    public void onUnit(boolean shiYongFlag, int classId, String title) {
        // true opens the trial-class detail; false opens the purchase detail for a normal class.
        if (shiYongFlag) {
            ExperienceDetailActivity.startActiveDetailActivity(this, false, title, classId);
        } else {
            onNormalCourse(title, classId);
        }
    }

    /**
     * 非体验课
     *
     * @param title
     * @param classId
     */
    public void onNormalCourse(String title, int classId) {
        CourseBuyDetailActivity.startActivity(this, title, classId);
    }

    /**
     * 签约
     *
     * @param userSubjectListBeans
     * @param classId
     * @param signDetail
     */
    @Override
    public void courseRelation(List<IntelligentCourseListResult.UserSubjectListBean> userSubjectListBeans,
                               long classId, String signDetail) {
        userSubjectList = (ArrayList) userSubjectListBeans;

        // Any course whose id arrived with event 60 gets its agreement flag set to 1 before the
        // list goes to the signing screen. Ids match by string equality, and a duplicate id only
        // sets the flag again.
        if (agreedCourseIds != null && !agreedCourseIds.isEmpty()) {
            for (IntelligentCourseListResult.UserSubjectListBean bean : userSubjectList){
                for (String agreedId : agreedCourseIds) {
                    if (agreedId.equals(bean.getId())) {
                        bean.setEle_agreement_flag(1);
                    }
                }
            }
        }

        // classId travels as a string, so 42 becomes "42".
        ChooseCourseRelationActivity.startActivity(this, agreementInfo, userSubjectList, String.valueOf(classId), signDetail);
    }

    @Override
    public void courseBuy(int coursePrice) {
        // Passes the gym chosen most recently, either the default gym or a popup choice.
        CourseDetailActivity.startCourseDetailActivity(KKIntelligentCourse.this, coursePrice, selectedCityGym);
    }

    @Override
    public void courseDetail(int classId) {
        CourseBuyDetailActivity.startActivity(this, "", classId);
    }

    @Override
    public void onLocation(LocationInfo mLocationInfo) {
        DialogUtils.closeLoadingDialog();
        // The located coordinates with gymId -1 let the gym be chosen from location; the result
        // arrives in showGymShowLis.
        intelligentPresenter.getGymShowList(mLocationInfo.getGeoLat(), mLocationInfo.getGeoLng(), -1);
    }

    @Override
    public void onLocationError(int error) {
        // Also reached when permission is denied, in which case no loading dialog was shown.
        DialogUtils.closeLoadingDialog();
        // 定位失败 获取各地的推荐城市
        intelligentPresenter.getGymShowList(0, 0, -1);
    }

    /**
     * Popwindow 选择前往那个城市地址
     */
    @Override
    public void onChooseGymListener(GymShowlistResult.ResBean.CityGymMap cityGym) {
        // Dismissing first also makes the date picker visible again through the popup's dismiss
        // listener, and it means the popup closes even when the choice is null.
        if (cityPopup != null && cityPopup.isShowing()) {
            cityPopup.dismiss();
        }

        if (cityGym == null) {
            ToastUtils.showToast(getString(R.string.error_data));
            return;
        }

        selectedCityGym = cityGym;
        // gymId must be set before the flow and course requests below, which read it; courseTypeId
        // is reset to 0 before the course request so it doesn't carry a type chosen at the
        // previous gym.
        gymId = cityGym.getId();
        intelligentLocationView.setLocationCityTitle(cityGym.getName());
        // 拉选择流程
        onCourseTypeClicked();
        // 重置课程id
        courseTypeId = 0;
        // 请求新的课程
        getShowCourselist();
    }


    private int dpToPx(Context context, float dpValues) {

        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 45dp at density 1.5 gives 67.5 + 0.5 = 68.
        return (int) (dpValues * scale + 0.5f);
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        // super runs first, so the base class still handles every event.
        super.onEventMain(message);

        switch (message.code) {
            // Codes 8, 37 and 55 all close this screen.
            case 8:
            case 37:
            case 55:
                finish();
                break;

            case 60:
                // The payload is a course id string; a null payload is ignored, and a repeated id
                // is added again.
                if (message.data != null) {
                    String errorFightClassId = (String) message.data;
                    if (agreedCourseIds == null) {
                        agreedCourseIds = new ArrayList<>();
                    }
                    agreedCourseIds.add(errorFightClassId);
                }
                break;
        }

    }
}
