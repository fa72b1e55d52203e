/*
 * Shows one destination on an AMap map and hands navigation to an installed map app. startActivity
 * packs the name, address and coordinates into extras. setupMap and initinfoWindow prepare the map
 * and a reusable info-window view, then initMapData reads the extras, adds a marker with its
 * window open and centres the camera. Tapping the window asks a MapAppLauncher for the installed
 * apps, then shows a toast, launches the only one, or offers a chooser. The MapView's lifecycle
 * calls are forwarded from the activity's own.
 */
package com.kk.user.presentation.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.KKAppBar.TitleViewConfig;

import java.util.List;

public class Navigation extends BaseTitleActivity implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {

    @BindView(R.id.map_view)
    MapView mMapView;

    private AMap aMap;
    private TextView gymNameView;
    private TextView gymAddressView;
    private View infoWindowView;
    private TextView selectView;
    private MapAppLauncher mapAppLauncher;
    private LatLng destination;

    /**
     * 带经纬度的方式
     */
    public static void startActivity(Activity activity, String name, Double lon, Double lat, String address) {
        // The extra keys here must match the ones initMapData reads back.
        Intent intent = new Intent(activity, Navigation.class);
        intent.putExtra("intent_name", name);
        intent.putExtra("intent_address", address);
        intent.putExtra("intent_lon", lon);
        intent.putExtra("intent_lat", lat);
        activity.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // setupMap assigns aMap, which initMapData needs in order to add the marker.
        setupMap();
        initinfoWindow();
    }

    @Override
    protected void initData() {
        super.initData();
        initMapData();
    }

    @Override
    protected void onBundleSavedInstance(Bundle savedInstanceState) {
        if (null != mMapView) {
            // The MapView must receive onCreate with the saved state before it is used; this is
            // skipped while the view field is still null.
            mMapView.onCreate(savedInstanceState);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_navigation;
    }

    @Override
    public KKAppBar.TitleViewConfig buildDefaultConfig(String title) {
        TitleViewConfig config = new TitleViewConfig(title);
        config.leftClickListener = finishListener;
        return config;
    }


    @Override
    public TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("查看位置");
    }

    /**
     * 设置一些amap的属性
     */
    private void setupMap() {
        // The guard registers the adapter and the click listener once, even if this method is
        // called again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setInfoWindowAdapter(this);
            aMap.setOnInfoWindowClickListener(this);
        }
    }

    public void initMapData() {
        // Without extras no marker is added, and destination keeps its initial null value.
        if (getIntent().getExtras() == null) return;
        String name = getIntent().getExtras().getString("intent_name");
        Double lat = getIntent().getExtras().getDouble("intent_lat");
        Double lon = getIntent().getExtras().getDouble("intent_lon");
        String address = getIntent().getExtras().getString("intent_address");
        if (lat == null || lon == null) return;


        // 添加 marker
        destination = new LatLng(lat, lon);
        BitmapDescriptorFactory.fromResource(R.drawable.ic_map_location);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(destination)
                .title(name)
                .snippet(address).draggable(true);
        // Showing the window right away makes the map ask getInfoWindow for this marker's view;
        // the camera then centres on the destination at zoom level 12.
        aMap.addMarker(markerOptions).showInfoWindow();
        mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 12f));
    }

    public void initinfoWindow() {
        // One view is inflated and kept; getInfoWindow rewrites its three text fields for each
        // marker instead of inflating a new view.
        infoWindowView = LayoutInflater.from(this).inflate(R.layout.item_amap_info_window, null);
        gymNameView = (TextView) infoWindowView.findViewById(R.id.tv_gym_name);
        gymAddressView = (TextView) infoWindowView.findViewById(R.id.tv_gym_address);
        selectView = (TextView) infoWindowView.findViewById(R.id.tv_window_select);
    }

    @Override
    protected void onDestroy() {
        // Drops the launcher reference; the MapView's own teardown runs after the base class's.
        if (mapAppLauncher != null)
            mapAppLauncher = null;
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow supplies the whole window, so no separate contents view is given.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // 设置infowindow标题内容
        gymNameView.setText(marker.getTitle());
        gymAddressView.setText(marker.getSnippet());
        selectView.setText("导航");
        return infoWindowView;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The launcher is created on the first tap and then reused, and from then on onKeyDown
        // consults it as well.
        if (mapAppLauncher == null) {
            mapAppLauncher = new MapAppLauncher(this);
        }
        List<String> maps = mapAppLauncher.maps();
        // The number of installed map apps picks the path: two names open the chooser, one name
        // launches directly, and none shows a toast.
        switch (maps.size()) {
            case 0:
                ToastUtils.showToast("您当前没有安装地图");
                break;
            case 1:
                mapAppLauncher.execute(new Coordinate(destination.latitude, destination.longitude), maps.get(0));
                break;
            default:
                showDialog(maps);
                break;
        }


    }

    public void showDialog(List<String> maps) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // items keeps the list order, so the dialog's which index maps straight to the chosen app
        // name.
        final String[] items = maps.toArray(new String[0]);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mapAppLauncher.execute(new Coordinate(destination.latitude, destination.longitude), items[which]);
            }
        });
        builder.setTitle("打开方式");
        builder.show();
    }

    public View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Navigation.this.finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through the launcher's back() only once a launcher exists; a true result
        // lets the normal key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mapAppLauncher != null) {
            return mapAppLauncher.back() ? super.onKeyDown(keyCode, event) : mapAppLauncher.back();
        }
        return super.onKeyDown(keyCode, event);
    }

}
