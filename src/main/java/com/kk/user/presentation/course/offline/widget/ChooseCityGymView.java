/*
 * Shows a two-column picker with a city list and a gym list, each a RecyclerView backed by
 * ChooseCityGymAdapter, and the view acts as the item listener for both. Callers must call
 * setCityDataList before setCityGymTable, because the gym list is built only once a selected city
 * exists. Clicking a city clears the gym choice and rebuilds the gym list from the stored table.
 * Clicking a gym finds the matching CityGymMap and passes it to the GymChooseCallback.
 */
package com.kk.user.presentation.course.offline.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.kk.user.R;
import com.kk.user.presentation.course.adapter.ChooseCityGymAdapter;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ChooseCityGymView extends LinearLayout implements ChooseCityGymAdapter.OnItemSelectListener {
    private RecyclerView gymRecycler;
    private RecyclerView cityRecycler;
    private ChooseCityGymAdapter gymAdapter;
    private ChooseCityGymAdapter cityAdapter;
    private List<String> gymNames;
    private List<String> cityNames;
    /**
     * Maps a city name to its gym entries; set by setCityGymTable and read again whenever a city
     * is clicked.
     */
    private Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymTable;
    /**
     * Gym entries of the selected city, in the same order as gymNames, so a gym click's name can
     * be matched back to its entry.
     */
    private List<GymShowlistResult.ResBean.CityGymMap> gymMapsOfCity;
    private GymChooseCallback callback;
    /**
     * Stays null until a clicked gym name matches an entry of the selected city.
     */
    private GymShowlistResult.ResBean.CityGymMap selectedGymMap;
    private String selectedCity;
    private String selectedGym;

    public void setCallBack(GymChooseCallback callback) {
        this.callback = callback;
    }

    public ChooseCityGymView(Context context) {
        this(context, null);
    }

    public ChooseCityGymView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCityGymView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_choose_city_gym, this, true);
        initViews();
    }

    private void initViews() {
        cityRecycler = (RecyclerView) findViewById(R.id.recycler_view_city);
        gymRecycler = (RecyclerView) findViewById(R.id.recycler_view_gym);
        // adapter type 0: gym list, 1: city list
        gymAdapter = new ChooseCityGymAdapter(0, gymNames);
        cityAdapter = new ChooseCityGymAdapter(1, cityNames);
        gymAdapter.setCallBack(this);
        cityAdapter.setCallBack(this);
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        gymRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        cityRecycler.setAdapter(cityAdapter);
        gymRecycler.setAdapter(gymAdapter);
        selectedGymMap = null;
    }

    /**
     * A null or empty table is ignored and the previous table is kept. The gym selection is chosen
     * in this order: the gym already selected, then cityChoosed, then the first gym of the city.
     */
    public void setCityGymTable(Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymTable, String cityChoosed) {
        if (cityGymTable == null || cityGymTable.isEmpty()) {
            return;
        }
        this.cityGymTable = cityGymTable;
        if (TextUtils.isEmpty(selectedCity)) {
            return;
        }
        // A city missing from the table gives null here, which leaves the gym list empty.
        gymMapsOfCity = this.cityGymTable.get(selectedCity);
        if (gymNames == null) {
            gymNames = new ArrayList<>();
        }
        if (!gymNames.isEmpty()) {
            gymNames.clear();
        }
        if (gymMapsOfCity != null && !gymMapsOfCity.isEmpty()) {
            for (int i = 0; i < gymMapsOfCity.size(); i++) {
                String gymName = gymMapsOfCity.get(i).getName();
                gymNames.add(gymName);
            }
        }
        if (TextUtils.isEmpty(selectedGym)) {
            selectedGym = cityChoosed;
        }
        if (TextUtils.isEmpty(selectedGym) && !gymNames.isEmpty()) {
            selectedGym = gymNames.get(0);
        }
        // If the selected gym is not in the list, indexOf gives -1, and that value goes unchanged
        // to the adapter and to the scroll call.
        int position = gymNames.indexOf(selectedGym);
        gymAdapter.setDataList(gymNames);
        gymAdapter.setChoosePosition(position);
        gymRecycler.scrollToPosition(position);
    }

    /**
     * The gym selection is cleared first and null is passed as the fallback, so the first gym of
     * the new city gets highlighted. For a city with gyms [x, y], the result is selectedGym x at
     * position 0. The callback is not fired for this automatic choice.
     */
    public void refreshChooseCity(String city) {
        selectedCity = city;
        selectedGym = null;
        setCityGymTable(cityGymTable, selectedGym);
    }

    /**
     * Scans the gyms linearly and keeps the first entry whose name matches. If nothing matches,
     * the callback still runs and receives null.
     */
    public void refreshChooseGym(String gym) {
        selectedGym = gym;
        selectedGymMap = null;
        for (int i = 0; i < gymMapsOfCity.size(); i++) {
            String gymName = gymMapsOfCity.get(i).getName();
            if (selectedGym.equals(gymName)) {
                selectedGymMap = gymMapsOfCity.get(i);
                break;
            }
        }
        if (callback != null) {
            callback.onChooseGymListener(selectedGymMap);
        }
    }

    /**
     * A city already selected survives later calls, cityChoosed applies only when none is
     * selected, and otherwise the first city is used. An empty or null list is ignored.
     */
    public void setCityDataList(ArrayList<String> cityDataList, String cityChoosed) {
        if (cityDataList == null || cityDataList.isEmpty()) {
            return;
        }
        cityNames = cityDataList;
        if (TextUtils.isEmpty(selectedCity)) {
            selectedCity = cityChoosed;
        }
        if (TextUtils.isEmpty(selectedCity)) {
            selectedCity = cityNames.get(0);
        }
        int index = cityNames.indexOf(selectedCity);
        cityAdapter.setDataList(cityNames);
        cityAdapter.setChoosePosition(index);
        cityRecycler.scrollToPosition(index);
    }

    /**
     * The type values match the ones given to the adapter constructors, and pos indexes the list
     * currently shown. The row is highlighted before the selection is refreshed.
     */
    @Override
    public void onItemClick(int type, int pos) {
        switch (type) {
            case 0:
                gymAdapter.setChoosePosition(pos);
                refreshChooseGym(gymNames.get(pos));
                break;
            case 1:
                cityAdapter.setChoosePosition(pos);
                refreshChooseCity(cityNames.get(pos));
                break;
            default:
                break;
        }
    }

    public interface GymChooseCallback {
        void onChooseGymListener(GymShowlistResult.ResBean.CityGymMap gymMap);
    }
}
