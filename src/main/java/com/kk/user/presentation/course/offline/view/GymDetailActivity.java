/*
 * Shows a gym's detail page. It reads the gym id from the launching intent, asks for location
 * permission, gets the device position and a reverse geocode, and then asks GymDetailPresenter for
 * the gym's details with those coordinates. The presenter answers through the GymDetailView
 * setters, which fill the banner, name, address, arrival notes, coach list and navigation row. If
 * permission is denied or locating fails, the same request still goes out with whatever
 * coordinates are stored. Clicks open the gym's course page or a navigation screen, and certain
 * bus events close the page.
 */
package com.kk.user.presentation.course.offline.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.location.LocationCallback;
import com.kk.user.core.location.LocationInfo;
import com.kk.user.core.location.LocationManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.offline.model.CityGymEntity;
import com.kk.user.presentation.course.offline.model.CoachEntity;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.presenter.GymDetailPresenter;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.map.Navigation;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.carous.CarouselBanner;

import java.util.List;

/**
 * Function: 场馆详情页面
 */

public class GymDetailActivity extends BaseTitleActivity implements GeocodeSearch.OnGeocodeSearchListener, LocationCallback, GymDetailView {
    /**
     * Cast from mPresenter in initData and set only when a gym id is present. That is also the
     * only case that calls locate(), which is where the location callbacks that use it are
     * started.
     */
    private GymDetailPresenter presenter;
    @BindView(R.id.banner)
    CarouselBanner cbBanner;
    @BindView(R.id.tv_gym_name)
    TextView tvGymName;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_method_title)
    TextView tvMethodTitle;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.ll_arrival_title)
    LinearLayout llArrivalTitle;
    @BindView(R.id.ll_coach_list)
    LinearLayout llCoachList;
    @BindView(R.id.tv_look_course)
    TextView tvLookCourse;
    @BindView(R.id.rl_navigation)
    RelativeLayout rlNavigation;
    @BindView(R.id.tv_navigation_name)
    TextView tvNavigationName;
    @BindView(R.id.navigation_line)
    View navigationLine;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * Value of the "gym_id" extra; it is sent to the presenter and parsed as a long when the
     * course page is opened.
     */
    private String gymId;
    /**
     * Boxed, so they stay null until a location fix arrives; onLocationError passes them as they
     * are, so a denied permission sends nulls to the presenter.
     */
    private Double latitude;
    private Double longitude;
    private GeocodeSearch geocodeSearch;
    private PermissionRequester locationHelper;
    /**
     * Read from the "is_show" extra, false when absent, and passed to the presenter unchanged.
     */
    private boolean isShow;
    private CityGymEntity cityGymEntity;

    public static void startGymDetailActivity(Context context, String gymId) {
        Intent intent = new Intent(context, GymDetailActivity.class);
        intent.putExtra("gym_id", gymId);
        context.startActivity(intent);
    }

    /**
     * Takes the id from the entity's id field as a string, and also puts the entity itself under
     * "city_gym_entity".
     */
    public static void startGymDetailActivity(Context context, CityGymEntity cityGymEntity) {
        Intent intent = new Intent(context, GymDetailActivity.class);
        intent.putExtra("gym_id", String.valueOf(cityGymEntity.id));
        intent.putExtra("city_gym_entity", cityGymEntity);
        context.startActivity(intent);
    }

    public static void startGymDetailActivity(Context context, String gymId, boolean isShow) {
        Intent intent = new Intent(context, GymDetailActivity.class);
        intent.putExtra("gym_id", gymId);
        intent.putExtra("is_show", isShow);
        context.startActivity(intent);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_offline_course_gym_detail_title));
    }


    /**
     * The banner rotates only while the page is in the foreground: it starts here and stops in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cbBanner.startBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cbBanner.stopTurning();
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The banner is sized and kept hidden at first; setBanner gives it pages later.
        cbBanner.setBannerSize();
        cbBanner.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        gymId = getIntent().getStringExtra("gym_id");
        isShow = getIntent().getBooleanExtra("is_show", false);
        cityGymEntity = getIntent().getParcelableExtra("city_gym_entity");
        // Without a gym id the page stays as laid out, with no course button, no click handlers,
        // no location request and no detail load.
        if (TextUtils.isEmpty(gymId)) return;
        //展示跳转
        tvLookCourse.setVisibility(View.VISIBLE);
        presenter = (GymDetailPresenter) mPresenter;
        tvLookCourse.setOnClickListener(clickListener);
        rlNavigation.setOnClickListener(clickListener);
        locate();
    }


    @Override
    protected BasePresenter2 getPresenter() {
        return new GymDetailPresenter(this);
    }

    @Override
    public void setBanner(List<String> banner) {
        cbBanner.setBannerPage(banner);
    }

    @Override
    public void setGymName(String gymName) {
        tvGymName.setText(gymName);
    }

    @Override
    public void setGymLoaction(String address) {
        tvAddress.setText(address);
    }

    /**
     * Last location passed to setLocation; the navigation click needs it and shows an error toast
     * while it is null.
     */
    private GymsEntity gymEntity;

    /**
     * A null location is ignored. Otherwise the navigation row and its divider are made visible,
     * and this is the only place that does so.
     */
    @Override
    public void setLocation(GymsEntity location) {
        if (location == null) return;
        gymEntity = location;
        tvNavigationName.setText(location.location);
        tvDistance.setText(location.distance_show);
        rlNavigation.setVisibility(View.VISIBLE);
        navigationLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGymLoactionTitle(String addressTitle) {
        tvAddressTitle.setText(addressTitle);
    }

    @Override
    public void setGymLoactionDec(String addressDec) {
        tvMethod.setText(addressDec);
    }

    /**
     * Setting the arrival title is also what reveals the arrival block.
     */
    @Override
    public void setGymLoactionDecTitle(String decTitle) {
        tvMethodTitle.setText(decTitle);
        llArrivalTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        //设置标题
        mToolbar.setToolbarTitle(title);
    }

    /**
     * Rebuilds the coach list from scratch, one inflated row per list entry in order, and each row
     * opens its coach's detail page on click.
     */
    @Override
    public void setCoachInfo(final List<CoachEntity> coachList) {
        llCoachList.removeAllViews();
        for (int i = 0; i < coachList.size(); i++) {
            View inflate = View.inflate(this, R.layout.item_coach_info2, null);
            TextView tv_coach_name = (TextView) inflate.findViewById(R.id.tv_coach_name);
            TextView tv_coach_info = (TextView) inflate.findViewById(R.id.tv_coach_info);
            TextView tv_phone = (TextView) inflate.findViewById(R.id.tv_phone);
            TextView tvLikeNum = (TextView) inflate.findViewById(R.id.tv_like_num);
            ImageView iv_coach_avatar = (ImageView) inflate.findViewById(R.id.iv_coach_avatar);
            // The final copy lets the listener read the coach at this row's index when the row is
            // clicked.
            final int position = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoachDetailActivity.startActivity(GymDetailActivity.this, coachList.get(position));
                }
            });
            final CoachEntity coachEntity = coachList.get(i);

            if (coachEntity != null) {
                if (coachEntity.coach_name != null) {
                    tv_coach_name.setText(coachEntity.coach_name);
                }
                // Star label rules: hidden when the rounded value is 0, "5" above 5, otherwise the
                // rounded value. For example, 0.4 hides it, 3.5 shows "4", 4.8 rounds to "5", and
                // 6.2 is capped at "5".
                if (Math.round(coachEntity.coach_star) != 0) {
                    tvLikeNum.setVisibility(View.VISIBLE);
                    if (coachEntity.coach_star > 5) {
                        tvLikeNum.setText("5");
                    } else {
                        tvLikeNum.setText(Math.round(coachEntity.coach_star) + "");
                    }
                } else {
                    tvLikeNum.setVisibility(View.GONE);
                }
                if (coachEntity.coach_intro != null) {
                    tv_coach_info.setText(coachEntity.coach_intro);

                }
                ImageLoader.loadNormalImage(this, coachEntity.coach_avatar, R.drawable.ic_default_user_avatar, iv_coach_avatar);
            }

            llCoachList.addView(inflate);
        }
    }

    @Override
    public void showLoadingView(String loadingText) {
        DialogUtils.showLoadingDialog(this, loadingText);
    }

    /**
     * Types 8, 37 and 55 close the page after the base handling; other types get only the base
     * handling.
     */
    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        switch (message.type) {
            case 8:
            case 37:
            case 55:
                finish();
                break;
        }
    }

    /**
     * Reached after the reverse geocode started in onLocation. A failure code is only logged, and
     * the detail request always goes out with the stored coordinates.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        if (i != AMapException.CODE_AMAP_SUCCESS) {
            Logger.e("onRegeocodeSearched" + i);
        }
        presenter.getGymDetail(gymId, isShow, latitude, longitude);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
        Logger.e("onGeocodeSearched");
    }

    /**
     * Stores the fix and starts an asynchronous reverse geocode with this activity as the
     * listener. The detail request is sent from onRegeocodeSearched, not here.
     */
    @Override
    public void onLocation(LocationInfo locationInfo) {

        latitude = locationInfo.getGeoLat();
        longitude = locationInfo.getGeoLng();
        Logger.e(latitude + "----" + longitude + locationInfo.getCity() + locationInfo.getAddress());
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        //坐标系使用火星系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                "autonavi");
        geocodeSearch.getFromLocationAsyn(query);


    }

    /**
     * Also reached with code 0 when permission is denied; it requests details with the coordinates
     * as stored, which are null if no fix ever arrived.
     */
    @Override
    public void onLocationError(int errorCode) {
        Logger.e("onLocationError" + errorCode);
        presenter.getGymDetail(gymId,isShow,latitude,longitude);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gym_detail;
    }

    /**
     * When permission is granted it shows a loading dialog and starts locating, which reports to
     * onLocation or onLocationError. When denied it goes straight to onLocationError(0).
     */
    private void locate() {
        if (locationHelper == null) {
            locationHelper = new PermissionRequester(this);
        }
        locationHelper.requestLocationPermission().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isGranted) {
                if (isGranted) {
                    DialogUtils.showLoadingDialog(GymDetailActivity.this, getString(R.string.public_loading_location));
                    LocationManager.getLocation().onStartLocation(GymDetailActivity.this);
                } else {
                    onLocationError(0);
                }
            }
        });
    }


    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_look_course:
                    Intent intent = new Intent(GymDetailActivity.this, KKIntelligentCourse.class);
                    // Passed as a long extra, so gymId must be numeric text here.
                    intent.putExtra("gymId", Long.valueOf(gymId));
                    startActivity(intent);
                    break;
                case R.id.rl_navigation:
                    if (gymEntity != null) {
                        // Coordinates are converted with Double.valueOf and passed longitude
                        // first, then latitude, between the gym name and the place text.
                        Navigation.startActivity(GymDetailActivity.this, gymEntity.name, Double.valueOf(gymEntity.lon), Double.valueOf(gymEntity.lat), gymEntity.location);
                    } else {
                        ToastUtils.showToast(getString(R.string.error_data));
                    }
                    break;
            }
        }
    };

}
