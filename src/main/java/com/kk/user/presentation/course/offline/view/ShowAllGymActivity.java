/*
 * Lists gyms grouped by city, starting from the device's own city. On start it asks for location
 * permission and gets a position fix. It reverse-geocodes that position with AMap into a city name
 * and asks GymListPresenter2 for that city's gyms; results fill the header and the adapter. A
 * denied permission, a location error or a failed geocode each load with an empty city name
 * instead. The shared cityPicker holds the city choices from the last result and the confirmed
 * city, which comes from geocoding or the picker dialog. The top button shows that confirmed city
 * and reloads when another city is chosen.
 */
package com.kk.user.presentation.course.offline.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.location.LocationCallback;
import com.kk.user.core.location.LocationInfo;
import com.kk.user.core.location.LocationManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.adapter.ShowAllGymAdapter;
import com.kk.user.presentation.course.offline.model.CityGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.presentation.course.offline.presenter.GymListPresenter2;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;
import com.kk.user.utils.CityUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NumBerPickerDialog;

/**
 * 展示所有的体育馆的位置
 * 做个定位权限
 */
public class ShowAllGymActivity extends BaseTitleActivity implements GeocodeSearch.OnGeocodeSearchListener, LocationCallback, ShowAllGymAdapter.GymClickListener, AllGymView {
    @BindView(R.id.iv_top_background)
    ImageView mTvTopBackGround;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;
    @BindView(R.id.tv_city_info)
    TextView mTvCityInfo;
    @BindView(R.id.tv_gym_info)
    TextView mTvGymInfo;

    /**
     * The one presenter instance through which getGyms sends every load request.
     */
    private GymListPresenter2 presenter;

    private ShowAllGymAdapter gymAdapter;
    /**
     * Shared by the geocode callback, the success handler and the picker dialog. mChooseList is
     * replaced from each result, and mConfirmItem holds the city currently shown.
     */
    private NumberPickerEntity cityPicker;
    /**
     * 定位权限管理类
     */
    private PermissionRequester locationHelper;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ShowAllGymActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("示例健身店");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_all_gym;
    }

    /**
     * Returns a new presenter on every call. initData keeps one of these in the presenter field.
     */
    @Override
    protected BasePresenter2 getPresenter() {
        return new GymListPresenter2(this);
    }

    @Override
    protected void initData() {
        super.initData();
        cityPicker = new NumberPickerEntity();
        presenter = (GymListPresenter2) getPresenter();
        gymAdapter = new ShowAllGymAdapter(this);
        mRecyclerView.setAdapter(gymAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTvChoose.setOnClickListener(chooseClickListener);
        // Started last, so the adapter and the click listener already exist when location or gym
        // results arrive.
        requestLocation();
    }

    // 进行定位
    private void requestLocation() {
        // The requester is created on first use and reused if location is requested again.
        if (locationHelper == null) {
            locationHelper = new PermissionRequester(this);
        }
        locationHelper.requestLocation_2().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean hasPermission) {
                if (hasPermission) {
                    DialogUtils.showLoadingDialog(ShowAllGymActivity.this, getString(R.string.public_loading_location));
                    LocationManager.getLocation().onStartLocation(ShowAllGymActivity.this);
                } else {
                    // A denied permission goes through the location-error path with code 0, so the
                    // screen still loads gyms, using an empty city name.
                    onLocationError(0);
                }
            }
        });
    }

    @Override
    public void getAllGymSuccess(ResponseALlGymEntity result) {
        // A null result leaves the header, the list and the picker as they were.
        if (result == null) {
            return;
        }
        // The header image and the count texts update only when back_pic_info is present.
        // Otherwise the previous header stays on screen.
        if (result.back_pic_info != null) {
            ImageLoader.loadFullWidthImage(this, result.back_pic_info.back_pic, -1, mTvTopBackGround);
            mTvCityInfo.setText(result.back_pic_info.city_count_str);
            mTvGymInfo.setText(result.back_pic_info.gym_count_str);
        }
        gymAdapter.setData(result);
        // Scrolls back to the top so a newly chosen city's list starts at its first item.
        mRecyclerView.smoothScrollToPosition(0);
        cityPicker.mChooseList = result.city_list;
        // The label shows the confirmed city, or "全部门店" when none is set. For example, after a
        // denied permission mConfirmItem was never set, so the label reads "全部门店". After geocoding
        // found a city, it shows that city.
        mTvChoose.setText(TextUtils.isEmpty(cityPicker.mConfirmItem) ? "全部门店" : cityPicker.mConfirmItem);
    }

    @Override
    public void getAllGymFail(String error_msg) {
        ToastUtils.showToast(error_msg);
    }

    /**
     * 点击进入体育馆详情页
     */
    @Override
    public void onRecyclerItemClick(CityGymEntity cityGymEntity) {
        GymDetailActivity.startGymDetailActivity(this, cityGymEntity);
    }

    /**
     * Shows a loading dialog and asks the presenter for gyms. The presenter answers through
     * getAllGymSuccess or getAllGymFail. The fallback paths pass an empty string here.
     */
    public void getGyms(String cityName) {
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        presenter.getAllGym(cityName);
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // these event types close this screen
        switch (msg.type) {
            case 8:
            case 37:
            case 55:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the city picker built on cityPicker. On confirm, it reloads with whatever
     * cityPicker.mConfirmItem holds at that moment.
     */
    private KKClickListener chooseClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_choose:
                    NumBerPickerDialog.createDialog(cityPicker).showDialog(getSupportFragmentManager(), "choose_city")
                            .setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {
                                @Override
                                public void OnConfirmClick() {
                                    getGyms(cityPicker.mConfirmItem);
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any other code, or a result without a formatted address, loads the gyms with an empty city name.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // When the geocoder returns an empty city, the province name is used instead. The
                // name then goes through CityUtils.getRealCity before it is stored.
                String city = TextUtils.isEmpty(result.getRegeocodeAddress().getCity()) ?
                        result.getRegeocodeAddress().getProvince() : result.getRegeocodeAddress().getCity();
                city = CityUtils.getRealCity(city);
                // Stored before loading so that getAllGymSuccess shows this city on the button.
                cityPicker.mConfirmItem = city;
                getGyms(city);
                return;
            }
        }
        getGyms("");
    }

    /**
     * Forward geocoding is never requested here; this callback only logs.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        Logger.e("onGeocodeSearched");
    }

    /**
     * Each position fix starts a new reverse-geocode search with this activity as its listener.
     * The result arrives asynchronously in onRegeocodeSearched, which then loads the gyms.
     */
    @Override
    public void onLocation(LocationInfo locationInfo) {
        double latitude = locationInfo.getGeoLat();
        double longitude = locationInfo.getGeoLng();
        Logger.e(latitude + "----" + longitude + locationInfo.getCity() + locationInfo.getAddress());
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        //定位结束之后进行地址匹配
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The query uses a 200 metre search radius around the point, in AMap's coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

    }

    @Override
    public void onLocationError(int code) {
        // Loads gyms with an empty city name, so a failed location still fills the screen.
        getGyms("");
        Logger.e("onLocationError" + code);
    }

    /**
     * The location callback is removed on destroy so the location manager no longer reports to a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放监听
        LocationManager.getLocation().removeILocationCallback();
    }

}
