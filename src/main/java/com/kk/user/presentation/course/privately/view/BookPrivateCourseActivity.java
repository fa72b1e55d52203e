/*
 * Runs the private-course booking screen. On start it asks for location permission, turns the fix
 * into a city through AMap reverse geocoding (or keeps a default city), then asks the presenter to
 * query courses for that city and position. The presenter reports back through the view callbacks
 * (city, city list, gyms, dates, classes, start times, hint), and this class stores each result in
 * a field. User choices cascade: a new city clears gym and date, a gym chosen on another screen
 * arrives as an event-bus message that clears the date and queries again, and a picked date asks
 * the presenter for that day's detail. When the screen is opened in adjust mode, old class ids
 * from the intent make booking call adjustPrivateCourse instead of subscribePrivateCourse.
 */
package com.kk.user.presentation.course.privately.view;

import permission.core.request.PermissionRequester;
import permission.core.request.callback.PermissionCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.SpannableUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.location.LocationCallback;
import com.kk.user.core.location.LocationInfo;
import com.kk.user.core.location.LocationManager;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.view.GymDetailActivity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;
import com.kk.user.presentation.course.privately.model.NewPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;
import com.kk.user.presentation.course.privately.model.PrivateCourseDateEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.presenter.BookPrivateCoursePresenter;
import com.kk.user.utils.CityUtils;
import com.kk.user.utils.DialogUtils;
import com.kk.user.widget.ChoosePrivateMessageItem;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NumBerPickerDialog;
import com.kk.user.widget.PrivateCourseHintDialog;

import java.util.List;

/**
 * 预约私教页面
 */

public class BookPrivateCourseActivity extends BaseTitleActivity implements IBookPrivateCourseView, LocationCallback,
        GeocodeSearch.OnGeocodeSearchListener {


    /**
     * Intent extra keys. Only the five-argument startActivity writes them, and initData reads the
     * three id keys only when the tag is 1.
     */
    private static final String INTENT_TAG = "tag";
    private static final String INTENT_OLD_CLASS_ID = "old_class_id";
    private static final String INTENT_OLD_USER_CLASS_ID = "old_user_class_id";
    private static final String INTENT_USER_SUBJECT_UUID = "user_subject_uuid";

    /**
     * Values for the intent tag. initData compares with the literal 1, which equals TAG_ADJUST, so
     * both checks pick out the same mode.
     */
    public static final int TAG_NORMAL = 0;
    public static final int TAG_ADJUST = 1;

    @BindView(R.id.layout_choose_city)
    ChoosePrivateMessageItem mLayoutChooseCity;
    @BindView(R.id.layout_choose_gym)
    ChoosePrivateMessageItem mLayoutChooseGym;
    @BindView(R.id.layout_choose_date)
    ChoosePrivateMessageItem mLayoutChooseDate;

    @BindView(R.id.ll_have_course)
    LinearLayout mLLHaveCourse;

    @BindView(R.id.tv_new_private_course)
    TextView mTvNewPrivateCourse;

    @BindView(R.id.iv_introduce)
    ImageView mIvIntroduce;

    @BindView(R.id.tv_no_course)
    TextView mTvNoCourse;

    /**
     * Cities from the presenter. When this is null or empty, clicking the city row runs the query
     * again instead of opening a picker.
     */
    private List<String> mCityList;

    /**
     * Gyms for the confirmed city. It is cleared when another city is confirmed and handed to
     * RecommendGymsActivity when the gym row is clicked.
     */
    private List<GymsEntity> mGymsList;

    /**
     * Bookable dates. They map a picker label (reserve_date) to the reserve_date_str value that is
     * sent on for detail and booking.
     */
    private List<PrivateCourseDateEntity> mDateList;

    /**
     * Labels shown in the date picker. The list is cleared whenever the city or gym changes, so an
     * old date cannot be picked for a new gym.
     */
    private List<String> mDateNameList;

    /**
     * Starts as the default city string and is replaced by the geocoded city. It is used whenever
     * no city has been confirmed in the picker.
     */
    private String mCity;

    /**
     * Chosen gym name, id and address, all set in setGymDetail. After a city change the id is
     * null, so the next query is sent without a gym.
     */
    private String mConfirmGym;

    private String mConfirmGymId;

    private String mConfirmGymAddress;

    /**
     * Introduction image URL from setIntroduce, passed on to the new-course screen.
     */
    private String mURL;

    /**
     * Picker state for city and date. mConfirmItem is what the validation checks and the queries
     * read; mSelectItem is reset with it.
     */
    private NumberPickerEntity mCityNumberPickerEntity;

    private NumberPickerEntity mDateNumberPickerEntity;

    private BookPrivateCoursePresenter mBookPrivateCoursePresenter;

    /**
     * Start times for the chosen date. A non-empty list lets submit open NewPrivateCourseActivity;
     * setNoStartTime sets it to null, which sends submit to the hint branch.
     */
    private List<ResponsePrivateCourseEntity.SubjectsEntity>  mAvailableStartTimeEntities;

    /**
     * When present and isSubmit() is false, submit shows this entity in a hint dialog instead of
     * the generic no-time toast.
     */
    private ResponsePrivateCourseSubscribeEntity mButtonHintEntity;

    @BindView(R.id.rl_look_gym_detail)
    RelativeLayout mRlLookGymDetail;

    /**
     * Boxed so that null means no location fix. queryPrivateCourse then sends empty strings
     * instead of coordinates.
     */
    private Double mLon;
    private Double mLat;

    /**
     * Created lazily the first time startLocation runs.
     */
    private PermissionRequester ktPermission;

    private GeocodeSearch geocoderSearch;

    /**
     * Launch mode and the old booking's ids. The ids stay null unless the mode is 1.
     */
    private int mIntentTag;
    private String mOldClassId;
    private String mOldUserClassId;
    private String mUserSubjectUuid;


    /**
     * Opens the screen in normal mode; with no tag extra, initData reads 0.
     */
    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, BookPrivateCourseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with a mode tag and the old class ids. With TAG_ADJUST, a confirmed class
     * is booked through adjustPrivateCourse.
     */
    public static void startActivity(Activity activity, int tag, String oldClassId, String oldUserClassId, String userSubjectUuid){
        Intent intent = new Intent(activity, BookPrivateCourseActivity.class);
        intent.putExtra(INTENT_TAG, tag);
        intent.putExtra(INTENT_OLD_CLASS_ID, oldClassId);
        intent.putExtra(INTENT_OLD_USER_CLASS_ID, oldUserClassId);
        intent.putExtra(INTENT_USER_SUBJECT_UUID, userSubjectUuid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_private_course;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_book_private));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // initData casts mPresenter to BookPrivateCoursePresenter, so the presenter created here
        // must keep that type.
        return new BookPrivateCoursePresenter(this);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // All five clickable views share one listener, which dispatches on the view id.
        mLayoutChooseCity.setOnClickListener(mKKClickListener);
        mLayoutChooseDate.setOnClickListener(mKKClickListener);
        mLayoutChooseGym.setOnClickListener(mKKClickListener);
        mTvNewPrivateCourse.setOnClickListener(mKKClickListener);
        mRlLookGymDetail.setOnClickListener(mKKClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // The fallback city. It is used if location is denied, fails, or the geocode gives no
        // address.
        mCity = getString(R.string.public_default_city);
        mCityNumberPickerEntity = new NumberPickerEntity();
        mDateNumberPickerEntity = new NumberPickerEntity();

        Intent intent = getIntent();
        mIntentTag = intent.getIntExtra(INTENT_TAG, 0);
        // Only adjust mode reads the old ids, so in normal mode they are never forwarded.
        if (mIntentTag == 1){
            mOldClassId = intent.getStringExtra(INTENT_OLD_CLASS_ID);
            mOldUserClassId = intent.getStringExtra(INTENT_OLD_USER_CLASS_ID);
            mUserSubjectUuid = intent.getStringExtra(INTENT_USER_SUBJECT_UUID);
        }
        mBookPrivateCoursePresenter = (BookPrivateCoursePresenter) mPresenter;
        mLayoutChooseCity.initLayoutTypeOne("我的城市", getString(R.string.private_course_choose_city_hint), getResources().getColor(R.color.black));
        mLayoutChooseGym.initLayoutTypeOne("推荐店面", getString(R.string.private_course_choose_gym_hint), getResources().getColor(R.color.black));
        mLayoutChooseDate.initLayoutTypeOne("选择日期", getString(R.string.private_course_choose_date_hint), getResources().getColor(R.color.public_primary_color));
        // Runs last because the location callbacks end in queryPrivateCourse, which needs the
        // presenter and picker entities set above.
        startLocation();
    }



    /**
     * 查询私教课程
     * @param city
     */
    private void queryPrivateCourse(String city){
        // Missing coordinates become empty strings. For example, with no fix and no gym, the call
        // is QueryPrivateCourse(null, city, "", "").
        mBookPrivateCoursePresenter.QueryPrivateCourse(mConfirmGymId, city, mLat == null ? "" : String.valueOf(mLat), mLon == null ? "" : String.valueOf(mLon));
    }

    /**
     * Left empty because only reverse geocoding (getFromLocationAsyn) is requested.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Closes the loading dialog that startLocation opened before the fix.
        DialogUtils.closeLoadingDialog();
        // If the code is not success or the address is missing, mCity keeps its earlier value and
        // the query below still runs.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                Logger.e("onRegeocodeSearched() result-->> Enter");
                // An empty city name falls back to the province before the value goes through
                // CityUtils.getRealCity.
                if(!TextUtils.isEmpty(result.getRegeocodeAddress().getCity())){
                    mCity = result.getRegeocodeAddress().getCity();
                }else{
                    mCity = result.getRegeocodeAddress().getProvince();
                }
                mCity = CityUtils.getRealCity(mCity);
            }
        }
        // Runs whatever the geocode outcome, so the page always loads courses for some city.
        queryPrivateCourse(mCity);
    }

    @Override
    public void onLocation(LocationInfo locationInfo) {
        // The coordinates are kept for every later queryPrivateCourse call, not only for the
        // geocode.
        mLat = locationInfo.getGeoLat();
        mLon = locationInfo.getGeoLng();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(mLat, mLon);
        // A 200-meter search radius, with the point in AMap's own "autonavi" coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        // Asynchronous: the result comes back in onRegeocodeSearched, which closes the dialog and
        // queries.
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onLocationError(int errorCode) {
        DialogUtils.closeLoadingDialog();
        queryPrivateCourse(mCity);
    }

    private KKClickListener mKKClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            // The first switch handles submit and gym detail and returns. Any other id falls
            // through to the second switch, which handles the three picker rows.
            switch (view.getId()) {
                case R.id.tv_new_private_course:

                    // Checks city, then gym, then date. The first missing one gets a toast and
                    // stops the submit.
                    if(TextUtils.isEmpty(mCityNumberPickerEntity.mConfirmItem)){
                        ToastUtils.showToast("请选择城市！");
                        return;
                    }
                    if(TextUtils.isEmpty(mConfirmGym)){
                        ToastUtils.showToast("请选择店面！");
                        return;
                    }
                    if(TextUtils.isEmpty(mDateNumberPickerEntity.mConfirmItem)){
                        ToastUtils.showToast("请选择日期！");
                        return;
                    }
                    // If start times exist, the choices are packed into one entity for the next
                    // screen. Otherwise the hint dialog or a toast explains why booking is not
                    // possible.
                    if(mAvailableStartTimeEntities != null && !mAvailableStartTimeEntities.isEmpty()){
                        NewPrivateCourseEntity newPrivateCourseEntity = new NewPrivateCourseEntity();
                        newPrivateCourseEntity.mIntentTag = mIntentTag;
                        if (mIntentTag == 1){
                            newPrivateCourseEntity.mOldClassId = mOldClassId;
                            newPrivateCourseEntity.mOldUserClassId = mOldUserClassId;
                            newPrivateCourseEntity.mUserSubjectUuid = mUserSubjectUuid;
                        }
                        newPrivateCourseEntity.mGymAddress = mConfirmGymAddress;
                        newPrivateCourseEntity.mGym = mConfirmGym;
                        newPrivateCourseEntity.mGymId = mConfirmGymId;
                        newPrivateCourseEntity.mDate = mDateNumberPickerEntity.mConfirmItem;
                        newPrivateCourseEntity.mAvailableStartTimeEntities = mAvailableStartTimeEntities;
                        newPrivateCourseEntity.url = mURL;
                        // Finds the date entry whose reserve_date equals the confirmed label and
                        // copies its reserve_date_str. The loop stops at the first match; with no
                        // match, mDateValue is left unset.
                        for (PrivateCourseDateEntity item : mDateList) {
                            if (item.reserve_date.equals((mDateNumberPickerEntity.mConfirmItem))) {
                                newPrivateCourseEntity.mDateValue = item.reserve_date_str;
                                break;
                            }
                        }
                        NewPrivateCourseActivity.startActivity(BookPrivateCourseActivity.this, newPrivateCourseEntity);
                    }else{
                        // The hint dialog shows only when the presenter supplied an entity that
                        // reports not submittable. In every other case the generic toast appears.
                        if(mButtonHintEntity != null && !mButtonHintEntity.isSubmit()){
                            PrivateCourseHintDialog privateCourseHintDialog = PrivateCourseHintDialog.createDialogFragment(mButtonHintEntity);
                            privateCourseHintDialog.show(getSupportFragmentManager(), "hint");
                        }else{
                            ToastUtils.showToast("当天已经没有可预约的私教课时间！");
                        }
                    }

                    return;
                case R.id.rl_look_gym_detail:
                    // Needs both id and name. After a city change the id is null and the name is
                    // empty, so the toast shows.
                    if(!TextUtils.isEmpty(mConfirmGymId) && !TextUtils.isEmpty(mConfirmGym)){
                        GymDetailActivity.startGymDetailActivity(BookPrivateCourseActivity.this,mConfirmGymId);
                    }else{
                        ToastUtils.showToast(getString(R.string.book_course_no_choose_gym_tip));
                    }
                    return;
                default:
                    break;
            }
            switch (view.getId()) {
                case R.id.layout_choose_city:
                    if (mCityList != null && !mCityList.isEmpty()){
                        mCityNumberPickerEntity.mChooseList = mCityList;
                        // Opens the picker on the city list. The picker writes the chosen city
                        // into mCityNumberPickerEntity before OnConfirmClick runs.
                        NumBerPickerDialog.createDialog(mCityNumberPickerEntity).showDialog(getSupportFragmentManager(), "choose")
                                .setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {
                                    @Override
                                    public void OnConfirmClick() {
                                        // Gym, date and course views belong to the old city, so
                                        // they are reset before querying the newly confirmed city.
                                        mLLHaveCourse.setVisibility(View.GONE);
                                        mTvNoCourse.setVisibility(View.GONE);
                                        mLayoutChooseGym.setContent(getString(R.string.private_course_choose_gym_hint));
                                        mLayoutChooseGym.setRightContent("");
                                        if(mGymsList != null){
                                            mGymsList.clear();
                                        }
                                        mConfirmGym = "";
                                        mConfirmGymId = null;
                                        mLayoutChooseDate.setContent(getString(R.string.private_course_choose_date_hint));
                                        if(mDateNameList != null){
                                            mDateNameList.clear();
                                        }

                                        mDateNumberPickerEntity.mSelectItem = "";
                                        mDateNumberPickerEntity.mConfirmItem = "";
                                        queryPrivateCourse(mCityNumberPickerEntity.mConfirmItem);
                                    }
                                });
                    }else{
                        // With no city list yet, the query runs again with mCity, which lets the
                        // presenter supply the list.
                        queryPrivateCourse(mCity);
                    }
                    break;
                case R.id.layout_choose_gym:
                    if (mGymsList != null && mGymsList.size() > 0){
                        // The chosen gym comes back as event type 9 in onEventMain, which calls
                        // setGymDetail.
                        RecommendGymsActivity.startRecommendGymsActivity(BookPrivateCourseActivity.this, mGymsList, true);
                    }else{
                        ToastUtils.showToast("请选择城市！");
                    }
                    break;
                case R.id.layout_choose_date:

                    // Same city-then-gym checks as submit, because dates exist only for a chosen
                    // gym.
                    if(TextUtils.isEmpty(mCityNumberPickerEntity.mConfirmItem)){
                        ToastUtils.showToast("请选择城市！");
                        return;
                    }
                    if(TextUtils.isEmpty(mConfirmGym)){
                        ToastUtils.showToast("请选择店面！");
                        return;
                    }

                    if (mDateNameList != null && !mDateNameList.isEmpty()){
                        mDateNumberPickerEntity.mChooseList = mDateNameList;
                        NumBerPickerDialog.createDialog(mDateNumberPickerEntity).showDialog(getSupportFragmentManager(), "choose")
                                .setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {
                                    @Override
                                    public void OnConfirmClick() {
                                        mLLHaveCourse.setVisibility(View.GONE);
                                        mTvNoCourse.setVisibility(View.GONE);
                                        // The row shows the picked label. The detail request below
                                        // uses the matching reserve_date_str, not the label.
                                        mLayoutChooseDate.setContent(mDateNumberPickerEntity.mConfirmItem);
                                        if (!TextUtils.isEmpty(mConfirmGymId) && !TextUtils.isEmpty(mDateNumberPickerEntity.mConfirmItem)){
                                            if (mDateList != null && !mDateList.isEmpty()){
                                                for (PrivateCourseDateEntity item : mDateList) {
                                                    // The loop has no break, so every entry whose
                                                    // reserve_date matches the label triggers its own
                                                    // detail request. Entries with a null
                                                    // reserve_date_str are skipped.
                                                    if (item.reserve_date_str != null && item.reserve_date.equals((mDateNumberPickerEntity.mConfirmItem))){
                                                        mBookPrivateCoursePresenter.getPrivatePrivateCourseDetail(mConfirmGymId, item.reserve_date_str);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });

                    }else{
                        ToastUtils.showToast("本店暂无课程！");
                    }
                    break;
                    
                default:
                    break;
            }
        }
    };

    @Override
    public void setCity(String city) {
        // The presenter's city counts as both selected and confirmed, so submit validation passes
        // without the user opening the city picker.
        mCityNumberPickerEntity.mSelectItem = city;
        mCityNumberPickerEntity.mConfirmItem = city;
        mLayoutChooseCity.setContent(city);
    }

    @Override
    public void setCityList(List<String> city) {
        mCityList = city;
    }

    @Override
    public void setGyms(List<GymsEntity> mGymsList) {
        // Only the reference is stored. The later clear() on city change empties this same list
        // object.
        this.mGymsList = mGymsList;
    }

    @Override
    public void setDates(List<PrivateCourseDateEntity> mDateList) {
        this.mDateList = mDateList;
    }

    @Override
    public void setDateNames(List<String> mDateNameList) {
        this.mDateNameList = mDateNameList;
    }


    /**
     * 有课，展示课程列表
     * @param abstractEntities
     */
    @Override
    public void setClasses(List<ResponsePrivateCourseEntity.SubjectsEntity> abstractEntities) {
        mTvNoCourse.setVisibility(View.GONE);
        mLLHaveCourse.setVisibility(View.VISIBLE);
        mLLHaveCourse.removeAllViews();

        TextView tvHeader = new TextView(this);
        tvHeader.setText("本店已开课");
        tvHeader.setGravity(Gravity.CENTER);
        int topx = DensityUtils.dpTopx(this, 15);
        tvHeader.setPadding(0,topx, 0, topx);
        mLLHaveCourse.addView(tvHeader);
        for (int i=0;i<abstractEntities.size();i++){
             View view = View.inflate(this, R.layout.item_private_course_class, null);
             TextView tvTitle = view.findViewById(R.id.tv_title);
             TextView tvDate = view.findViewById(R.id.tv_date);
             TextView tvTime = view.findViewById(R.id.tv_time);
             TextView tvBookPeople = view.findViewById(R.id.tv_book_people);
            TextView tvBook = view.findViewById(R.id.tv_book);
            ImageView ivBookWhole = view.findViewById(R.id.iv_book_whole);

            final ResponsePrivateCourseEntity.SubjectsEntity classEntity = abstractEntities.get(i);

            // Block-booking classes show an icon in place of the book button. The button's
            // listener is still attached but hidden.
            if(classEntity.isBlock_booking()){
                ivBookWhole.setVisibility(View.VISIBLE);
                tvBook.setVisibility(View.GONE);
            }else{
                ivBookWhole.setVisibility(View.GONE);
                tvBook.setVisibility(View.VISIBLE);
            }

            // A full class shows the can_not_pinke text and cannot be clicked. Other classes keep
            // their layout text and stay enabled.
            if(classEntity.isFull()){
                tvBook.setText(R.string.can_not_pinke);
                tvBook.setEnabled(false);
            }else{
                tvBook.setEnabled(true);
            }

            tvBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entity gets the current gym name and address so the hint dialog can show
                    // them. This changes the shared entity in place.
                    classEntity.setGym_name(mConfirmGym);
                    classEntity.setGym_location(mConfirmGymAddress);
                    PrivateCourseHintDialog privateCourseHintDialog = PrivateCourseHintDialog.createDialogFragment(classEntity);
                    privateCourseHintDialog.setOnConfirmClickListener(new PrivateCourseHintDialog.OnConfirmClickListener() {
                        @Override
                        public void onClick(String value) {
                            // Adjust mode sends the old booking's ids together with the new class
                            // id. Normal mode subscribes with the class id only.
                            if(mIntentTag == TAG_ADJUST){
                                mBookPrivateCoursePresenter.adjustPrivateCourse(mOldUserClassId, mOldClassId, mUserSubjectUuid, String.valueOf(classEntity.getClasses_id()));
                            }else{
                                mBookPrivateCoursePresenter.subscribePrivateCourse(String.valueOf(classEntity.getClasses_id()));
                            }
                        }
                    });
                    privateCourseHintDialog.show(getSupportFragmentManager(), "hint");
                }
            });

             // Only non-empty fields replace the row's layout text. The enrollment number is
             // recolored through SpannableUtils.ChangeColor.
             if(classEntity!=null){
                 if(!TextUtils.isEmpty(classEntity.getTitle())){
                     tvTitle.setText(classEntity.getTitle());
                 }
                 if(!TextUtils.isEmpty(classEntity.getClasses_date())){
                     tvDate.setText(classEntity.getClasses_date());
                 }
                 if(!TextUtils.isEmpty(classEntity.getClasses_start_time())){
                     tvTime.setText(classEntity.getClasses_start_time());
                 }
                 if(!TextUtils.isEmpty(classEntity.getEnroll_number())){
                     tvBookPeople.setText(SpannableUtils.ChangeColor(classEntity.getEnroll_number(), "#EA5500", 1));
                 }
             }
             mLLHaveCourse.addView(view);
        }
    }

    @Override
    public void setNoClass(String string) {
        mTvNoCourse.setText(string);
        mTvNoCourse.setVisibility(View.VISIBLE);
        mLLHaveCourse.setVisibility(View.GONE);
    }

    @Override
    public void setAvailableStartTime(List<ResponsePrivateCourseEntity.SubjectsEntity> strings) {
        mAvailableStartTimeEntities = strings;
    }

    /**
     * Clearing this makes the next submit take the hint/toast branch instead of navigating.
     */
    @Override
    public void setNoStartTime(){
        mAvailableStartTimeEntities = null;
    }

    @Override
    public void setButtonHint(ResponsePrivateCourseSubscribeEntity entity) {
        mButtonHintEntity = entity;
    }

    @Override
    public void showLoadingDialog(String loadingText) {
        // An empty text means no loading dialog is shown at all.
        if(TextUtils.isEmpty(loadingText)){
            return;
        }
        DialogUtils.showLoadingDialog(this, loadingText);
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);

        // Type 9 carries the GymsEntity chosen on the gym list. Type 51 closes this screen.
        switch (message.type){
            case 9:
                GymsEntity entity = (GymsEntity) message.data;
                setGymDetail(entity);
                break;
            case 51:
                Log.e("onEventMain", "TYPE_PRIVATE_COURSE_SUCCESS");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the date choice and course views before the null check, so the date state resets even
     * when no gym arrives.
     */
    private void setGymDetail(GymsEntity entity){
        mLayoutChooseDate.setContent(getString(R.string.private_course_choose_date_hint));
        if(mDateNameList != null){
            mDateNameList.clear();
        }
        mLLHaveCourse.setVisibility(View.GONE);
        mTvNoCourse.setVisibility(View.GONE);

        mDateNumberPickerEntity.mSelectItem = "";
        mDateNumberPickerEntity.mConfirmItem = "";

        if (entity == null){
            return;
        }
        // Missing name or address become empty strings. That keeps the emptiness checks in submit
        // and gym detail consistent.
        if(!TextUtils.isEmpty(entity.name)){
            mConfirmGym = entity.name;
        }else{
            mConfirmGym = "";
        }

        if(!TextUtils.isEmpty(entity.distance_show)){
            mLayoutChooseGym.setRightContent(entity.distance_show);
        }else{
            mLayoutChooseGym.setRightContent("");
        }

        if(!TextUtils.isEmpty(entity.location)){
            mConfirmGymAddress = entity.location;
        }else{
            mConfirmGymAddress = "";
        }
        // The numeric id becomes text; for example, id 12 gives "12". That makes the gym-detail
        // and date checks pass.
        mConfirmGymId = String.valueOf(entity.id);
        // Queries with the confirmed city, which may be empty if neither the presenter nor the
        // picker has confirmed one.
        queryPrivateCourse(mCityNumberPickerEntity.mConfirmItem);
        mLayoutChooseGym.setContent(mConfirmGym);
    }

    /**
     * 预约结果
     */
    @Override
    public void subscribeResult(ResponsePrivateCourseSubscribeEntity entity){
        // Shows the booking result returned by subscribe or adjust in a dialog.
        DialogUtils.showSubscribeCourseDialog(this, entity);
    }

    @Override
    public void setIntroduce(String url) {
        // Kept for the new-course screen, as well as loaded into the introduction image.
        this.mURL = url;
        ImageLoader.loadFullWidthImage(this, url, -1, mIvIntroduce);
    }



    /**
     * When permission is granted, location starts and a loading dialog covers the wait until
     * onRegeocodeSearched or onLocationError closes it. When it is denied, the dialog is closed
     * and onLocationError(0) runs, so courses are still queried with the default city.
     */
    private void startLocation() {
        if (null == ktPermission) {
            ktPermission = new PermissionRequester(this);
        }


        ktPermission.requestLocationAccess().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean accept) {
                if (accept) {
                    // This activity is passed as the LocationCallback, so results arrive in
                    // onLocation or onLocationError.
                    LocationManager.getLocation().onStartLocation(BookPrivateCourseActivity.this);
                    //定位弹框
                    DialogUtils.showLoadingDialog(BookPrivateCourseActivity.this, getString(R.string.public_loading_location));
                } else {
                    DialogUtils.closeLoadingDialog();
                    onLocationError(0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the location callback that startLocation registered with LocationManager.
        LocationManager.getLocation().removeILocationCallback();
    }
}
