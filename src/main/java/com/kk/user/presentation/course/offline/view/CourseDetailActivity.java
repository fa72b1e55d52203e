/*
 * Drives a purchase screen where the user picks a city, a gym and a price package for an offline
 * course, or tops up a prepaid card when the subject show id is 3, then hands the committed price
 * to payment. initData reads the intent. With a passed gym it applies it directly; otherwise it
 * asks for location permission, locates, reverse-geocodes the position into a city and then calls
 * loadData. loadData asks the presenter for course or card data, and the presenter fills shared
 * fields through the SubjectView callbacks (course list, cities, gyms, images). Grid clicks and
 * picker dialogs change the pending selection, setPrice commits it to currentPrice, and the buy
 * button requires that committed price plus a gym outside card mode.
 */
package com.kk.user.presentation.course.offline.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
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
import com.kk.user.core.session.LoginSession;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.common.web.jump.JumpHelper;
import com.kk.user.presentation.course.adapter.CourseTimeAdapter;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.SubjectCodeEntity;
import com.kk.user.presentation.course.offline.presenter.CourseDetailPresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.utils.CityUtils;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NoScrollGridView;
import com.kk.user.widget.carous.CarouselBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own grid item listener, AMap geocode listener, location callback and presenter view,
 * so all results funnel back into the shared fields below.
 */
public class CourseDetailActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener,
        GeocodeSearch.OnGeocodeSearchListener, LocationCallback, SubjectView {

    @BindView(R.id.ll_parent)
    RelativeLayout llParent;
    @BindView(R.id.ll_images)
    LinearLayout llImages;
    @BindView(R.id.banner)
    CarouselBanner cbBanner;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_gym)
    LinearLayout llGym;
    @BindView(R.id.tv_buy_code)
    TextView tvBuyCode;
    @BindView(R.id.tv_buy_right_now)
    TextView tvBuyRightNow;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_go_course_code)
    TextView tvGoCourseCode;
    @BindView(R.id.tv_gym)
    TextView tvGym;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_view_gym_detail)
    TextView tvViewGymDetail;

    @BindView(R.id.tv_view_map)
    TextView tvViewMap;
    @BindView(R.id.tv_view_all_map)
    TextView mTvViewAllMap;
    @BindView(R.id.my_gridView)
    NoScrollGridView gridView;
    @BindView(R.id.grid_view_top_line)
    View mGridViewTopLine;
    @BindView(R.id.grid_view_bottom_line)
    View mGridViewBottomLine;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Cast from mPresenter in initData; the cast relies on getPresenter returning a
     * CourseDetailPresenter.
     */
    private CourseDetailPresenter presenter;
    private CourseTimeAdapter priceAdapter;

    /**
     * Committed city sent with every query; starts as the default city string and is replaced by a
     * passed gym's city, a geocoded city or a confirmed picker choice.
     */
    private String city;//已经选择完成，真正的城市。
    /**
     * Pending city from the picker, copied into city only when OK is pressed and it differs from
     * the current one.
     */
    private String selectedCity;// user 选择城市。

    private List<PricesEntity> otherPrices;
    private List<String> cityList;

    private List<GymsEntity> gymList;
    /**
     * Stays null until a gym is applied and is reset to an empty string when the city changes.
     */
    private String gymId;//已经选择完成的场馆 id。
    /**
     * An empty name means no gym is chosen, which blocks buying outside card mode.
     */
    private String gymName = "";//已经选择完成的场馆 name。

    private String selectedOtherTime;//用户选择的
    /**
     * Grid index of the "other" cell, kept so the picker's OK button can relabel that cell.
     */
    private int selectedPosition;
    private String priceTitle;
    /**
     * Pending choice; it only reaches currentPrice through setPrice.
     */
    private PricesEntity selectedPrice;// 用户选择的价格

    /**
     * Committed price passed to payment; set only by setPrice and cleared by clearSelection.
     */
    private PricesEntity currentPrice;
    /**
     * True until the "other" cell's original label has been stored once for the current list;
     * setCourseList sets it back to true.
     */
    private boolean otherTitleFlag = true;//其他的title 是否需要智能更改过

    private GymsEntity gymEntity;//上课地点传递过来的对象

    /**
     * Distinct tags that tell showPickerDialog and setupPicker which dialog they are serving.
     */
    private final int cityPickerType = 1000;
    private final int coursePickerType = 1001;

    /**
     * Value 3 switches the whole screen to card top-up mode; it is 0 when the extra is missing.
     */
    private int subjectShowId;//课标

    /**
     * Boxed so that null means no location fix, in which case queries send empty strings.
     */
    private Double latitude;
    private Double longitude;
    private String cityCode;

    private GeocodeSearch geocodeSearch;
    private PermissionRequester permissionRequester;//动态权限申请

    /**
     * Passing a gym skips the location lookup, because initData applies the gym at once.
     */
    public static void startCourseDetailActivity(Context context, int subjectShowId, GymsEntity gymEntity) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("subject_show_id", subjectShowId);
        intent.putExtra("city_gym_entity", gymEntity);
        context.startActivity(intent);
    }

    public static void startCourseDetailActivity(Context context, int subjectShowId) {
        startCourseDetailActivity(context, subjectShowId, false);
    }

    /**
     * The NEW_TASK flag lets a non-Activity context start this screen.
     */
    public static void startCourseDetailActivity(Context context, int subjectShowId, boolean isFromOtherApp) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("subject_show_id", subjectShowId);
        if (isFromOtherApp)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new CourseDetailPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("购买课程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_course_detail;
    }

    @Override
    protected void findViews() {
        super.findViews();
        cbBanner.setVisibility(View.GONE);

        llCity.setOnClickListener(clickListener);
        llGym.setOnClickListener(clickListener);
        tvBuyCode.setOnClickListener(clickListener);
        tvBuyRightNow.setOnClickListener(clickListener);
        tvViewMap.setOnClickListener(clickListener);
        mTvViewAllMap.setOnClickListener(clickListener);
        tvViewGymDetail.setOnClickListener(clickListener);
        tvGoCourseCode.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = (CourseDetailPresenter) mPresenter;
        city = getString(R.string.public_default_city);

        priceAdapter = new CourseTimeAdapter();
        gridView.setAdapter(priceAdapter);
        gridView.setOnItemClickListener(this);

        // A missing extra yields 0, so every case other than 3 runs in course mode.
        subjectShowId = getIntent().getIntExtra("subject_show_id", 0);
        Logger.e(subjectShowId + "----");

        // Card top-up needs neither a city nor a gym, so both rows are hidden and the gym check on
        // buy is skipped.
        if (subjectShowId == 3) {
            //充卡
            mToolbar.setToolbarTitle("橙V充值");
            tvBuyRightNow.setText("立即充值");
            llGym.setVisibility(View.GONE);
            llCity.setVisibility(View.GONE);
        }
        // Only the three-argument starter puts this extra in the intent.
        gymEntity = getIntent().getParcelableExtra("city_gym_entity");
        // With a gym, its city replaces the default; applyGym then loads data itself in course
        // mode or fetches the price tag in card mode.
        if (gymEntity != null) {
            //指定 gym 的逻辑
            city = gymEntity.city;
            applyGym(gymEntity);
            loadData();
        } else {
            // Without a gym, loading waits for the geocode result or the location error callback.
            requestLocation();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes initData read the new extras instead of the ones from the
        // first launch.
        setIntent(intent);
        // Content stays hidden until querySubjectSuccess or getPrivatePriceSuccess shows it again.
        if (llParent != null)
            llParent.setVisibility(View.GONE);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner rotation runs only while the screen is in the foreground; onPause stops it.
        cbBanner.startBanner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cbBanner.stopTurning();
    }

    @Override
    public void onLocation(LocationInfo locationInfo) {
        latitude = locationInfo.getGeoLat();
        longitude = locationInfo.getGeoLng();
        Logger.e(latitude + "----" + longitude + locationInfo.getCity() + locationInfo.getAddress());
        // Reverse-geocodes the fix within a 200 metre radius using AMap coordinates; the answer
        // arrives in onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onLocationError(int errorCode) {
        // A denied permission also lands here with code 0, so data still loads with the current
        // city and no coordinates.
        loadData();

        Logger.e("onLocationError" + errorCode);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a successful result changes the city; any other code keeps the previous city, and
        // loadData runs in every case.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The city name is preferred; when it is empty the province is used instead, then
                // CityUtils maps the name.
                if (!TextUtils.isEmpty(result.getRegeocodeAddress().getCity())) {
                    city = result.getRegeocodeAddress().getCity();
                } else {
                    city = result.getRegeocodeAddress().getProvince();
                }
                city = CityUtils.getRealCity(city);
                cityCode = result.getRegeocodeAddress().getCityCode();
            }
            Logger.e(city + "city" + cityCode + result.getRegeocodeAddress().getFormatAddress() + "--"
                    + result.getRegeocodeAddress().getProvince());
        }
        loadData();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        Logger.e("onGeocodeSearched");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the location callback so no fix is delivered to a destroyed screen.
        LocationManager.getLocation().removeILocationCallback();
    }

    @Override
    public void setBanner(final List<JumpEntity> banners) {
        cbBanner.setBannerTitlePic(banners, new CarouselBanner.BannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the same list the banner was built from.
                JumpEntity jumpEntity = banners.get(position);
                JumpHelper.getInstance().jump(CourseDetailActivity.this, jumpEntity);
            }
        });
    }

    @Override
    public void setCourseList(List<PricesEntity> list) {
        // A fresh list needs the "other" label stored again. The first entry is read and committed
        // through setPrice, so the list must hold at least one entry, and buying works without any
        // tap.
        otherTitleFlag = true;
        priceAdapter.setData(list);
        priceTitle = list.get(0).price_title;
        selectedPrice = list.get(0);
        setPrice();
        tvPrice.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        mGridViewBottomLine.setVisibility(View.VISIBLE);
        mGridViewTopLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOtherCourse(List<PricesEntity> list) {
        otherPrices = list;
    }

    @Override
    public void setCityList(List<String> list) {
        cityList = list;
        // When the current city is not offered, the first listed city becomes the pending picker
        // choice; city itself only changes if the user confirms.
        if (!cityList.contains(city)) {
            selectedCity = cityList.get(0);
        }
    }

    @Override
    public void setCity(String content) {
        city = content;
        tvCity.setText(city);
    }

    @Override
    public void setGymList(List<GymsEntity> list) {
        gymList = list;
    }

    @Override
    public void setBottomImages(List<String> images) {
        Log.e("setBottomImages", images.toString());
        // Images are added only once; later reloads, for example after a city change, leave the
        // existing images in place.
        if (0 < llImages.getChildCount()) return;
        for (String url : images) {
            if (!TextUtils.isEmpty(url)) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                llImages.addView(imageView);
                ImageLoader.loadFullWidthImage(this, url, R.drawable.bg_kk_default_rectangle, imageView);
            }
        }
    }

    @Override
    public void setBuyCode(SubjectCodeEntity buyCode) {
        if (!TextUtils.isEmpty(buyCode.text)) {
            tvGoCourseCode.setText(CommonUtils.ChangeColor(buyCode.text, getString(R.string.offline_buy_course_code_color), 2));
            tvGoCourseCode.setVisibility(View.VISIBLE);
        } else {
            tvGoCourseCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String title) {
        mToolbar.setToolbarTitle(title);
    }

    @Override
    public void getPrivatePriceSuccess() {
        llParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void querySubjectSuccess() {
        // Card mode still has to fetch the price tag before content is shown; course mode reveals
        // the content at once.
        if (subjectShowId == 3) {
            //充卡
            presenter.getPriceTag();
        } else {
            llParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void querySubjectFaild() {
        // On failure only the loading dialog is closed, so the content stays hidden.
        DialogUtils.closeLoadingDialog();
    }

    //region 商品列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // is_other marks the cell that opens a picker over otherPrices instead of selecting a
        // price directly.
        boolean otherPrice = priceAdapter.getData().get(position).is_other;
        if (otherPrice) {
            if (otherPrices == null || otherPrices.isEmpty()) {
                ToastUtils.showToast("沒有更多");
                return;
            }
            List<String> otherData = new ArrayList<>();
            for (PricesEntity temp : otherPrices) {
                otherData.add(temp.classes_times);
            }
            if (otherData.isEmpty()) {
                ToastUtils.showToast("沒有更多");
                return;
            }
            // Stores the cell's original classes_times label once per list, before the picker can
            // relabel it.
            if (otherTitleFlag) {
                priceAdapter.setOtherTitle(position, priceAdapter.getData().get(position).classes_times);
                otherTitleFlag = false;
            }
            selectedPosition = position;
            //选择价格
            //other 多种选择有智能切换
            selectedOtherTime = otherPrices.get(0).classes_times;
            priceTitle = otherPrices.get(0).price_title;
            selectedPrice = otherPrices.get(0);
            showPickerDialog(coursePickerType, otherData, otherData.get(0));
        } else {
            //选择非其他价格
            priceAdapter.setChoosePosition(position);//设置选中
            selectedOtherTime = "其他";
            priceTitle = priceAdapter.getData().get(position).price_title;
            selectedPrice = priceAdapter.getData().get(position);
            setPrice();
        }
    }

    //endregion

    //弹出的地址选择框 城市与地址的pickerview
    private void showPickerDialog(final int dialogType, List<String> list, String select) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        NumberPicker picker = new NumberPicker(this);
        if (dialogType == cityPickerType) {
            builder.setTitle("选择城市");
            setupPicker(picker, dialogType, list, select, list.size());
        } else if (dialogType == coursePickerType) {
            builder.setTitle("选择课程");
            setupPicker(picker, dialogType, list, select, list.size());
        }

        LinearLayout container = new LinearLayout(this);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(picker);
        builder.setView(container);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (dialogType == cityPickerType) {
                            // selectedCity stays null if setCityList found the current city and
                            // the user pressed OK without scrolling, so nothing changes.
                            if (selectedCity == null) {
                                return;
                            }
                            // A new city invalidates the gym and the price list, so both are reset
                            // before reloading; picking the same city does nothing.
                            if (!TextUtils.equals(selectedCity, city)) {
                                //地址发生了改变
                                gymName = "";
                                gymId = "";
                                tvDistance.setText("");
                                tvGym.setText("请选择上课地点");
                                //重置view
                                clearSelection();//清空选择，课程列表
                                city = selectedCity;
                                tvCity.setText(city);
                                loadData();
                            }
                        } else if (dialogType == coursePickerType) {
                            // Relabels the "other" cell with the chosen times and commits the
                            // pending price picked in the wheel.
                            priceAdapter.setOtherChoosePosition(selectedPosition, selectedOtherTime);
                            setPrice();
                        }
                    }
                });

        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Resets the committed price and hides the price grid and its dividers until setCourseList
     * shows them again.
     */
    private void clearSelection() {
        currentPrice = null;
        tvPrice.setText("");
        if (gymList != null) gymList.clear();
        priceAdapter.ClearAll();
        gridView.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        mGridViewBottomLine.setVisibility(View.GONE);
        mGridViewTopLine.setVisibility(View.GONE);
    }

    private void setupPicker(final NumberPicker picker, final int dialogType, List<String> list, String select, int colNum) {

        final String[] items = list.toArray(new String[list.size()]);
        // An empty list leaves the picker unconfigured and attaches no listener, so OK applies
        // whatever was pending before.
        if (items.length == 0) return;
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The order keeps the displayed array at least as long as the value range: when growing
        // (current max 0, five items, 4 > 0) the values are set first and then max 4; when
        // shrinking, max is lowered first.
        if (colNum - 1 > picker.getMaxValue()) {
            picker.setDisplayedValues(items);
            picker.setMaxValue(items.length - 1);
        } else {
            picker.setMaxValue(items.length - 1);
            picker.setDisplayedValues(items);
        }
        picker.setMinValue(0);
        picker.setWrapSelectorWheel(false);
        // Preselects the entry equal to select; without a match the picker stays at its first
        // entry.
        if (!TextUtils.isEmpty(select)) {
            for (int i = 0; i < items.length; i++) {
                if (select.equals(items[i])) {
                    picker.setValue(i);
                    picker.invalidate();
                    break;
                }
            }
        }
        // Fires only when the wheel moves; pressing OK without scrolling keeps the pending values
        // chosen before the dialog opened.
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (dialogType == cityPickerType) {
                    selectedCity = items[newVal];
                } else if (dialogType == coursePickerType) {
                    selectedOtherTime = items[newVal];
                    // newVal also indexes otherPrices, because the displayed items were built from
                    // that list in the same order.
                    priceTitle = otherPrices.get(newVal).price_title;
                    selectedPrice = otherPrices.get(newVal);
                }
            }
        });
    }

    /**
     * Commits the pending choice: shows its title and makes it the price that buying uses.
     */
    public void setPrice() {
        tvPrice.setText(priceTitle);
        currentPrice = selectedPrice;
    }

    private void loadData() {
        // The loading dialog is closed by the presenter's result callbacks, for example
        // querySubjectFaild.
        DialogUtils.showLoadingDialog(this, getString(R.string.string_loading));
        if (subjectShowId != 3) {
            Log.e("getQuerySubject", "买课");
            //买课
            queryCourseDetail();
        } else {
            Log.e("getQuerySubject", "充卡");
            //充卡
            queryPrepaidCard();
        }
    }

    private void queryCourseDetail() {
        // Missing coordinates are sent as empty strings; the last argument is always empty here.
        presenter.getCourseDetail(city, gymId,
                String.valueOf(subjectShowId),
                latitude == null ? "" : String.valueOf(latitude),
                longitude == null ? "" : String.valueOf(longitude),
                "");
    }

    private void queryPrepaidCard() {
        presenter.getPrepaidCard(city,
                latitude == null ? "" : String.valueOf(latitude),
                longitude == null ? "" : String.valueOf(longitude));
    }


    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.ll_city:
                    // The city picker opens only after the presenter has delivered a non-empty
                    // city list.
                    if (cityList == null || cityList.isEmpty()) {
                        return;
                    }
                    showPickerDialog(cityPickerType, cityList, city);
                    break;
                case R.id.ll_gym:
                    if (null == gymList)
                        return;
                    // The chosen gym comes back as an event of type 9, which onEventMain passes to
                    // applyGym.
                    RecommendGymsActivity.startRecommendGymsActivity(CourseDetailActivity.this, gymList, false);
                    break;
                case R.id.tv_view_map:
                case R.id.tv_view_all_map:
                    DialogUtils.showLoadingDialog(CourseDetailActivity.this, getString(R.string.string_loading));
                    CourseMapActivity.startCourseMapActivity(CourseDetailActivity.this, gymName, false, true);
                    break;
                case R.id.tv_view_gym_detail:
                    // gymId is null before any gym has been applied; in that state nothing opens.
                    if (gymId != null) {
                        GymDetailActivity.startGymDetailActivity(CourseDetailActivity.this, gymId);
                    }
                    break;
                case R.id.tv_buy_code:
                case R.id.tv_go_course_code:
                    // 购买代金卷 不需要选择学校
                    judgeLogin();
                    Intent intent = new Intent(CourseDetailActivity.this, BuyCourseCodeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_buy_right_now:
                    // Course mode requires a chosen gym, and both modes require a committed price
                    // from setPrice.
                    if (subjectShowId != 3 && TextUtils.isEmpty(gymName)) {
                        ToastUtils.showToast("请选择上课地点！");
                        return;
                    }
                    if (currentPrice == null) {
                        ToastUtils.showToast("数据错误，请重新选择");
                        return;
                    }
                    MobclickAgent.onEvent(CourseDetailActivity.this, "3D1_PurchaseCourse_DetailedInformation_Buy");
                    judgeLogin();

                    Log.e("submit", currentPrice.price);
                    Log.e("submit__", currentPrice.price_cent + "");
                    PaymentActivity.startPaymentActivity(
                            CourseDetailActivity.this,
                            gymId,
                            city,
                            currentPrice,
                            0, subjectShowId);
                    break;
            }
        }
    };

    /**
     * Opens the login screen when there is no session; it does not stop the caller.
     */
    public void judgeLogin() {
        if (!LoginSession.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Types 37, 55 and 8 close this screen; type 9 carries a GymsEntity chosen on another
        // screen.
        switch (message.type) {
            case 37:
            case 55:
            case 8:
                finish();
                break;
            case 9:
                GymsEntity gymsEntity = (GymsEntity) message.data;
                applyGym(gymsEntity);
                break;
        }
    }

    private void applyGym(final GymsEntity gymsEntity) {
        // Going through runOnUiThread lets callers on any thread use it; on the UI thread the
        // runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null gym is ignored, leaving the previous gym and list in place.
                if (gymsEntity == null) return;
                if (!TextUtils.isEmpty(gymsEntity.name)) {
                    // 设置显示页面
                    gymName = gymsEntity.name;
                } else {
                    gymName = "";
                }

                if (!TextUtils.isEmpty(gymsEntity.distance_show)) {
                    tvDistance.setText(gymsEntity.distance_show);
                } else {
                    tvDistance.setText("");
                }
                gymId = String.valueOf(gymsEntity.id);
                tvGym.setText(gymName);
                // Course mode clears the old prices and reloads for the new gym; card mode only
                // refreshes the price tag.
                if (subjectShowId != 3) {
                    clearSelection();//清空选择，课程列表
                    loadData();
                } else {
                    presenter.getPriceTag();
                }
            }
        });
    }

    private void requestLocation() {
        // The requester is created once and reused on later calls, for example after onNewIntent.
        if (permissionRequester == null) {
            permissionRequester = new PermissionRequester(this);
        }
        permissionRequester
                .requestLocation_2()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean allGranted) {
                        // When granted, the location result arrives in onLocation; when denied,
                        // onLocationError(0) loads data without coordinates.
                        if (allGranted) {
                            DialogUtils.showLoadingDialog(CourseDetailActivity.this, getString(R.string.public_loading_location));
                            LocationManager.getLocation().onStartLocation(CourseDetailActivity.this);
                        } else {
                            onLocationError(0);
                        }
                    }
                });
    }
}
