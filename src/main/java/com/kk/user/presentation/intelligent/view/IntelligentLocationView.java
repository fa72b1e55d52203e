/*
 * Shows the selected gym's name and a spinner of course types whose first entry is a fixed
 * all-courses label, and reports the user's choices to an OnLocationListener. The spinner names
 * come from one of two sources: setSpinnerData fills them from a subject list result, and
 * setDefaultGymBean fills them from the gym's own subjects. Each of these clears the other source,
 * so a selection is matched against the list that produced the names. Choosing an entry turns its
 * name into an id and passes it to onCourseTypeChoose, or passes 0 for the first entry. The two
 * header areas forward clicks only after a non-empty city-to-gym map has been supplied.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class IntelligentLocationView extends FrameLayout {
    @BindView(R.id.all_district)
    LinearLayout allDistrict;
    @BindView(R.id.intelligent_title_name)
    TextView intelligentTitleName;
    @BindView(R.id.spinner)
    AppCompatSpinner mAppCompatSpinner;
    @BindView(R.id.location_district)
    LinearLayout locationDistrict;

    /**
     * Holds the exact strings shown in the spinner, index for index, so a selected position maps
     * back to its name here.
     */
    private List<String> districtNames;

    private ArrayAdapter spinnerAdapter;
    private Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymMapBean;
    private GymShowlistResult.ResBean.CityGymMap defaultGymBean;
    /**
     * Kept across selections: if a chosen name matches no entry, the previous id is sent again,
     * and it starts at 0.
     */
    private int selectedId;
    private List<SubjectShowListNewResult.ResBean> subjectShowList;
    private List<GymShowlistResult.ResBean.CityGymMap.SubjectShowListBean> gymSubjectList;

    public IntelligentLocationView(@NonNull Context context) {
        super(context);
        initIntelligentContentDisplay();
    }

    public IntelligentLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIntelligentContentDisplay();
    }

    public void initIntelligentContentDisplay() {
        inflate(getContext(), R.layout.intelligent_location_view, this);
        ButterKnife.bind(this);
        initSpinner();
    }

    private void initSpinner() {
        mAppCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("---" + position);
                // For example, with entries [first label, "A", "B"] and a subject list holding A
                // with id 7 and B with id 9, picking position 2 looks up "B" and sends 9.
                if (position == 0) {
                    locationListener.onCourseTypeChoose(0);
                } else {
                    // The subject list result is searched first, and the gym's subject list only
                    // when the first is null or empty. Names are compared with equals, and the
                    // first matching entry wins.
                    if (subjectShowList != null && !subjectShowList.isEmpty())
                        for (int i = 0; i < subjectShowList.size(); i++) {
                            if (subjectShowList.get(i).getName().equals(districtNames.get(position))) {
                                selectedId = subjectShowList.get(i).getId();
                                break;
                            }
                        }
                    else if (gymSubjectList != null && !gymSubjectList.isEmpty())
                        for (int i = 0; i < gymSubjectList.size(); i++) {
                            if (gymSubjectList.get(i).getName().equals(districtNames.get(position))) {
                                selectedId = gymSubjectList.get(i).getId();
                                break;
                            }
                        }
                    locationListener.onCourseTypeChoose(selectedId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.e("---666");
            }
        });

        // The adapter starts empty and is filled only through setSpinnerDataList. It uses separate
        // layouts for the closed spinner and its drop-down rows.
        spinnerAdapter = new ArrayAdapter(getContext(), R.layout.spinner_item_select);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_drop);
        mAppCompatSpinner.setAdapter(spinnerAdapter);


    }

    public void setSpinnerData(SubjectShowListNewResult data) {
        List<String> list = new ArrayList<>();
        list.add("全部课程");
        // When the result has no subjects, both stored lists stay as they were and the spinner
        // shows only the first entry.
        if (data != null && data.getRes() != null && !data.getRes().isEmpty()) {
            gymSubjectList = null;
            subjectShowList = data.getRes();
            for (int i = 0; i < data.getRes().size(); i++) {
                list.add(data.getRes().get(i).getName());
            }
        }
        setSpinnerDataList(list, 0);
    }

    /**
     * Replaces the entries in place and selects the given index. The two setters above pass 0,
     * which resets the choice to the first entry.
     */
    public void setSpinnerDataList(List<String> data, int selected) {
        districtNames = data;
        spinnerAdapter.clear();
        spinnerAdapter.addAll(data);
        spinnerAdapter.notifyDataSetChanged();
        mAppCompatSpinner.setSelection(selected, true);
    }

    @OnClick({R.id.all_district, R.id.location_district})
    public void onViewClicked(View view) {
        // Clicks are ignored until a listener is set and a non-empty map has been supplied through
        // setCityGymMapBean.
        if (locationListener == null) return;
        if (cityGymMapBean == null || cityGymMapBean.size() == 0) return;
        switch (view.getId()) {
            case R.id.all_district:
                locationListener.onCourseTypeClicked();
                break;
            case R.id.location_district:
                locationListener.onLocationCityClicked();
                break;
        }
    }

    public void setLocationCityTitle(String value) {
        intelligentTitleName.setText(value);
    }

    public void setCourseTypeTitle(String value) {

    }

    public void setCityGymMapBean(Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymMapBean) {
        this.cityGymMapBean = cityGymMapBean;
    }

    public Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> getCityGymMapBean() {
        return cityGymMapBean;
    }

    public GymShowlistResult.ResBean.CityGymMap getDefaultGymBean() {
        return defaultGymBean;
    }

    /**
     * The argument must not be null, since its name is read at once. A gym without subjects leaves
     * the previous source lists in place and shows only the first entry.
     */
    public void setDefaultGymBean(GymShowlistResult.ResBean.CityGymMap defaultGymBean) {
        this.defaultGymBean = defaultGymBean;
        intelligentTitleName.setText(defaultGymBean.getName());
        List<String> list = new ArrayList<>();
        list.add("全部课程");
        if (defaultGymBean.getSubject_show_list() != null && !defaultGymBean.getSubject_show_list().isEmpty()) {
            subjectShowList = null;
            gymSubjectList = defaultGymBean.getSubject_show_list();
            for (int i = 0; i < defaultGymBean.getSubject_show_list().size(); i++) {
                list.add(defaultGymBean.getSubject_show_list().get(i).getName());
            }
        }
        setSpinnerDataList(list, 0);
    }

    public void setOnLocationClickListener(OnLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    private OnLocationListener locationListener;

    public interface OnLocationListener {
        void onCourseTypeClicked();

        void onLocationCityClicked();

        void onCourseTypeChoose(int type);
    }
}
