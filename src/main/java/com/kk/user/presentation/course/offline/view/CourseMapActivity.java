/*
 * Shows gyms as markers on an AMap map, tracks the user's position, and lets the user pick a gym
 * or open its details. initData asks GymListPresenter for the gym list, reads the launch extras
 * and sets up the map. The list comes back in queryGymlistResult, which adds one marker per gym;
 * each marker carries the gym's stage value, which render draws as stars in the info window. In
 * select mode a tap on a window sends the chosen gym over EventBus and closes the screen;
 * otherwise it opens GymDetailActivity. The MapView is forwarded onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.base.BasePresenter2;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;
import com.kk.user.presentation.course.offline.presenter.GymListPresenter;
import com.kk.user.widget.KKAppBar;

import java.util.List;

/**
 * Function: 场馆地图页面; MapView = 地图容器; AMap = 地图核心操作类
 */
public class CourseMapActivity
        extends BaseTitleActivity
        implements GymListView,
        AMapLocationListener,
        AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.OnMapClickListener,
        AMap.OnMapLoadedListener,
        LocationSource {

    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Taken from mapView in initData and null before that, so every map call must come after
     * initData.
     */
    private AMap aMap;
    /**
     * savedInstanceState is kept from onCreate so that initData can hand it to mapView.onCreate.
     */
    private Bundle bundle;
    /**
     * The map hands this in through activate; each valid fix is passed on to it so the my-location
     * dot moves.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    /**
     * Null until the presenter's result arrives in queryGymlistResult.
     */
    private List<GymsEntity> gyms;
    /**
     * The last marker whose window was opened, either by a tap or by addGymMarkers for the
     * preselected gym; onMapClick hides its window.
     */
    private Marker selectedMarker;
    private String gymSelect = "";         //选中的场馆
    private boolean isSelectMode = false;   //地图选择模式
    /**
     * Set once the delayed camera move from onResume has run, so later resumes schedule no further
     * move.
     */
    private boolean hasMovedCamera = false;   //地图已定位到
    private boolean showMarkerWindow = false;   //是否显示Window


    @Override
    protected BasePresenter2 getPresenter() {
        return new GymListPresenter(this);
    }

    /**
     * @param gymName      选中场馆
     * @param isSelectMode 是否是选择模式
     * @param shwoMaker    是否显示选中场馆的Marker窗口
     */
    public static void startCourseMapActivity(Context context, String gymName,
                                              boolean isSelectMode, boolean shwoMaker) {
        // initData reads these three extras back under the same keys. The short overload below
        // sets none of them, so those reads give null, false and false.
        Intent intent = new Intent(context, CourseMapActivity.class);
        intent.putExtra("is_select", isSelectMode);
        intent.putExtra("is_show_marker", shwoMaker);
        intent.putExtra("gym_select", gymName);
        context.startActivity(intent);
    }

    public static void startCourseMapActivity(Context context) {
        Intent intent = new Intent(context, CourseMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is not touched here; all map setup waits for initData.
        bundle = savedInstanceState;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_map;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.activity_offline_course_view_map_title));
    }

    @Override
    public void initData() {
        super.initData();

        ((GymListPresenter) mPresenter).getGymList();

        // gymSelect is null here when the short launcher was used.
        gymSelect = getIntent().getStringExtra("gym_select");
        isSelectMode = getIntent().getBooleanExtra("is_select", false);
        showMarkerWindow = getIntent().getBooleanExtra("is_show_marker", false);

        //地图初始化
        mapView.onCreate(bundle);

        aMap = mapView.getMap();

        // Registering this activity as the location source makes the map call activate once
        // my-location is enabled below.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setScaleControlsEnabled(true);

        aMap.setMyLocationEnabled(true);
        // LOCATION_TYPE_LOCATE locates once and moves the view to that fix.
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapClickListener(this);

        /**
         * 自定义infowindow窗口
         */
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // A fresh view is inflated for every window, so the stars render adds never pile
                // up on top of another marker's stars.
                View infoWindow = getLayoutInflater().inflate(
                        R.layout.item_amap_info_window, null);

                TextView windowSelect = ((TextView) infoWindow.findViewById(R.id.tv_window_select));
                // The action text depends on the mode: select wording when picking a gym, view
                // wording otherwise.
                windowSelect.setText(getString(isSelectMode ? R.string.string_course_map_select_gym : R.string.string_course_map_view_gym));

                render(marker, infoWindow);
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Consulted only when getInfoWindow returns null, which it never does here.
                return null;
            }
        });
    }

    /**
     * 为每个场馆添加一个标记
     */
    private void addGymMarkers(List<GymsEntity> gyms) {
        for (int i = 0; i < gyms.size(); i++) {

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location);

            MarkerOptions markerOption = new MarkerOptions().
                    position(new LatLng(gyms.get(i).lat, gyms.get(i).lon))
                    .title(gyms.get(i).name)
                    .snippet(gyms.get(i).location)
                    .icon(icon)
                    .draggable(true);

            Marker marker = aMap.addMarker(markerOption);
            // The stage value stored here is read back as an int in render to draw stars, so it
            // must be an integer.
            marker.setObject(gyms.get(i).stage);


            // Matched by exact name. With showMarkerWindow false the preselected gym gets no open
            // window and is not recorded in selectedMarker.
            if (gyms.get(i).name.equals(gymSelect)) {

                if (showMarkerWindow) {
                    marker.showInfoWindow();
                    selectedMarker = marker;
                }
            }

        }
    }

    /**
     * 自定义InfoWindow
     */
    public void render(Marker marker, View view) {

        //标题
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.tv_gym_name));
        // A null title or snippet leaves the layout's default text in place.
        if (title != null) {

            titleUi.setText(title);
        }
        //内容
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.tv_gym_address));
        if (snippet != null) {

            snippetUi.setText(snippet);
        }


        LinearLayout voteLL = (LinearLayout) view.findViewById(R.id.ll_start);

        // 星级：十位为整星数，个位不为0时加半星
        int starNum = (int) marker.getObject();
        if (starNum > 0) {

            int starA = starNum / 10;
            if (starA != 0) {

                // One params object is shared by every star view; each addView call still gets a
                // new ImageView.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imageView;
                for (int i = 0; i < starA; i++) {

                    imageView = new ImageView(this);
                    imageView.setBackgroundResource(R.drawable.ic_star_all);
                    voteLL.addView(imageView, params);
                }

                int starB = starNum % 10;
                if (starB != 0) {

                    imageView = new ImageView(this);
                    imageView.setBackgroundResource(R.drawable.ic_star_half);
                    voteLL.addView(imageView, params);
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map write its own state into the bundle that onCreate later passes on through
        // initData.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        //如果未定位到，1000毫秒后定位
        if (!hasMovedCamera && showMarkerWindow) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    moveCameraToGym();
                    hasMovedCamera = true;
                }
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client, so no fixes arrive while paused. Because
        // deactivate nulls locationClient, a later activate call builds a new client.
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }




    /*列表******************************************************************************************/

    @Override
    public void queryGymlistResult(ResponseGymListEntity data) {   //获取健身房列表

        gyms = data.gyms;
        // An empty list adds no markers, but gyms is still kept, so later lookups see an empty
        // list.
        if (!gyms.isEmpty()) {

            addGymMarkers(gyms);
        }
    }

    /*InfoWindow******************************************************************************************/

    @Override
    public void onInfoWindowClick(Marker marker) {

        // The tapped marker is matched to a gym by its title, which is the gym name; the first
        // matching gym is used.
        for (int i = 0; i < gyms.size(); i++) {

            if (marker.getTitle().equals(gyms.get(i).name)) {

                if (isSelectMode) {     //选择模式

                    Intent intent = new Intent();
                    intent.setAction("select_course_data_from_map");
                    intent.putExtra("gym_name", marker.getTitle());
                    intent.putExtra("gym_location", marker.getSnippet());
                    // Event type 9 carries the whole gym entity to any listener, and the map
                    // screen then closes.
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(9, gyms.get(i)));
                    finish();
                } else {               //非选择模式

                    // The gym id is passed as a string.
                    GymDetailActivity.startGymDetailActivity(this, String.valueOf(gyms.get(i).id),false);    //查看场馆
                }
                break;
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

        if (selectedMarker != null) {

            // Hides the window only if it is still shown. After a tap on another marker,
            // onMarkerClick has already replaced selectedMarker, so that marker's window is the
            // one hidden.
            if (selectedMarker.isInfoWindowShown()) {

                selectedMarker.hideInfoWindow();
            }
        }
    }

    /**
     * 点击Marker回调，记录当前Marker
     * return false  保留默认的点击处理
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        selectedMarker = marker;
        return false;
    }


    /*定位******************************************************************************************/


    @Override
    public void onMapLoaded() {
    }


    @Override
    public void activate(OnLocationChangedListener listener) {

        Logger.i("-------activate");
        locationListener = listener;
        // Only one client exists at a time; a repeated activate call only swaps the listener.
        if (locationClient == null) {

            locationClient = new AMapLocationClient(this);
            locationClientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (locationListener != null) {
            locationListener = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            // onDestroy releases the client; nulling it below lets the next activate create a new
            // one.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            // Error code 0 means a valid fix; failed fixes are dropped without telling the map.
            if (aMapLocation.getErrorCode() == 0) {

                locationListener.onLocationChanged(aMapLocation);
            }
        }
    }

    private void moveCameraToGym() {

        if (gyms == null) {
            return;
        }
        for (int i = 0; i < gyms.size(); i++) {

            if (gymSelect.equals(gyms.get(i).name)) {

                // Centres on the gym at zoom level 12, with no tilt and no rotation.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(gyms.get(i).lat, gyms.get(i).lon), 12, 0, 0));
                aMap.animateCamera(cameraUpdate);
                break;
            }
        }
    }


    /*Event事件定义区域******************************************************************************************/

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Any of these three event types closes the map.
        switch (message.type) {
            case 8:
            case 37:
            case 55:
                finish();
                break;
        }
    }
}
