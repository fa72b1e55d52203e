/*
 * Lets the user pick a province, then a city, then a district from a bundled JSON asset, in one
 * RecyclerView whose contents are swapped after each tap. initData parses three levels: a flat
 * province list and two maps from parent id to child lists. The step field records which level is
 * on screen and which map the next tap reads. Chosen names build up in result as the province, a
 * bar, then the city and district joined together. That string is posted on the EventBus when a
 * district is tapped, or when back is pressed after a city was chosen.
 */
package com.kk.user.presentation.common.selectregion;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.kk.common.utils.Logger;
import com.kk.common.utils.M4FileUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.common.selectregion.adapter.RegionAdapter;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址选择器
 */

public class SelectRegionActivity extends BaseTitleActivity {
    private RecyclerView recyclerView;
    private RegionAdapter adapter;
    private List<City> provinces; //省份
    private LinkedList<City> priorityCities; //优先省份，比如北京 上海，广东，四川
    private Map<String, List<City>> cities; //市
    private Map<String, List<City>> districts; //区县
    /**
     * After initData this is the same object as priorityCities, so the clear in showChildren also
     * empties that list.
     */
    private List<City> currentList = null;

    private final int STEP_PROVINCE = 1; //省份
    private final int STEP_CITY = 2; //城市
    private final int STEP_DISTRICT = 3;//区县
    private int step = STEP_PROVINCE;
    /**
     * Holds the names chosen so far, in the format described at the click handler.
     */
    private StringBuffer result = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_region;
    }

    @Override
    public void findViews() {
        super.findViews();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.string_select_region_title));
    }

    @Override
    public void initData() {
        super.initData();
        RegionParser regionParser = new RegionParser();
        result = new StringBuffer();
        currentList = new ArrayList<>();
        cities = new HashMap<>();
        districts = new HashMap<>();
        // Read once; the same text feeds all three parser calls, under keys area0, area1 and
        // area2.
        final String provinceJson = M4FileUtil.readAssets(this, "city/area.json");
        provinces = regionParser.getJSONParserResult(provinceJson, "area0");
        priorityCities = new LinkedList<>();
        List<Integer> priorityCityIndexs = new ArrayList<>();
        // Collects the indexes of the four provinces that are listed first. They end up in their
        // order within the file, not the order of these checks. All four must be present, or the
        // get(3) below throws IndexOutOfBoundsException.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getCity_name().startsWith("北京市")) {
                priorityCityIndexs.add(i);
            }
            if (provinces.get(i).getCity_name().startsWith("上海市")) {
                priorityCityIndexs.add(i);
            }
            if (provinces.get(i).getCity_name().startsWith("广东省")) {
                priorityCityIndexs.add(i);
            }

            if (provinces.get(i).getCity_name().startsWith("四川省")) {
                priorityCityIndexs.add(i);
            }
        }
        priorityCities.add(provinces.get(priorityCityIndexs.get(0)));
        priorityCities.add(provinces.get(priorityCityIndexs.get(1)));
        priorityCities.add(provinces.get(priorityCityIndexs.get(2)));
        priorityCities.add(provinces.get(priorityCityIndexs.get(3)));
        // Appends the remaining provinces in file order, skipping every index already collected.
        for (int i = 0; i < provinces.size(); i++) {
            if (!priorityCityIndexs.contains(i)) {
                priorityCities.add(provinces.get(i));
            }
        }
        cities = regionParser.getJSONParserResultArray(provinceJson, "area1");
        districts = regionParser.getJSONParserResultArray(provinceJson, "area2");
        currentList = priorityCities;
        adapter = new RegionAdapter(new ArrayList<City>());
        adapter.setData(currentList);
        recyclerView.setAdapter(adapter);
        adapter.setSelectRegionItemClick(new RegionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // For example, tapping 北京市, then 市辖区, then a district gives "北京市|" followed by the
                // district name. The middle name normalizes to an empty string.
                if (step == STEP_PROVINCE) {
                    result.append(normalizeName(showChildren(cities, pos)) + "|");
                    step = STEP_CITY;
                } else if (step == STEP_CITY) {
                    result.append(normalizeName(showChildren(districts, pos)));
                    step = STEP_DISTRICT;
                } else if (step == STEP_DISTRICT) {
                    // Districts have no lower level, so the tapped name is used directly and the
                    // selection ends.
                    result.append(normalizeName(adapter.regions.get(pos).getCity_name()));
                    step = STEP_CITY;
                    finishWithResult();
                }
            }
        });
    }

    /**
     * Reads the tapped entry before the list is swapped, because pos indexes the list currently
     * shown. Returns the tapped entry's name and loads its children from dataSource into the
     * adapter.
     */
    private String showChildren(Map<String, List<City>> dataSource, int pos) {
        List<City> children = new ArrayList<>();
        String id = adapter.regions.get(pos).getId();
        String name = adapter.regions.get(pos).getCity_name();
        children = getChildrenById(dataSource, id);
        currentList.clear();
        currentList.addAll(children);
        adapter.setData(children);
        return name;
    }

    /**
     * 获取子city，并去掉与父级id相同的项
     */
    private List<City> getChildrenById(Map<String, List<City>> dataSource, String id) {
        Iterator<String> iterator = dataSource.keySet().iterator();
        List<City> result = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Map keys are unique, so at most one list matches. With no match the empty list is
            // returned and the screen shows no entries.
            if (key.equals(id)) {
                result = dataSource.get(key);
                synchronized (result) {
                    ListIterator<City> itCity = result.listIterator();
                    while (itCity.hasNext()) {
                        City city = itCity.next();
                        // Removes entries from the map's own list, so the pruned entries are also
                        // absent on later lookups of the same id.
                        if (city.getId().equals(id)) {
                            itCity.remove();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 去掉过度的名字
     */
    String normalizeName(String name) {
        return name.equals("市辖区") || name.equals("县") || name.equals("省直辖县级行政单位") ? "" : name;
    }

    @Override
    public void onBackPressed() {
        // Back with a city already chosen delivers the partial result; otherwise the screen closes
        // without posting anything.
        if (hasSubRegion()) {
            finishWithResult();
        } else {
            finish();
        }
    }

    /**
     * 是否已选择下级地址
     */
    private boolean hasSubRegion() {
        String resultStr = result.toString();
        if (TextUtils.isEmpty(resultStr)) {
            return false;
        }
        // After only a province, "广东省|" splits to one element because the trailing empty string is
        // dropped, so this returns false. "广东省|广州市" splits to two elements with a non-empty second
        // one, so it returns true. A city normalized to an empty string also gives false.
        String[] arr = resultStr.split("\\|");
        Logger.e("arr len:" + arr.length);
        if (arr.length <= 1) {
            return false;
        }
        Logger.e("arr 1:" + arr[1]);
        return !TextUtils.isEmpty(arr[1]);
    }

    private void finishWithResult() {
        // Posts the accumulated string under event code 23, then closes the screen.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(23, result.toString()));
        finish();
    }

    //json解析类
    public static class RegionParser {
        /**
         * Every key read goes into array, and every child id into arrayIds. This accumulates
         * across all calls on one instance, and neither list is ever cleared.
         */
        public ArrayList<String> array = new ArrayList<>();
        public ArrayList<String> arrayIds = new ArrayList<>();

        /**
         * Treats the object under areaKey as id-to-name pairs and returns them in the order keys()
         * yields them. Returns null if the JSON is malformed or has no areaKey entry.
         */
        public List<City> getJSONParserResult(String json, String areaKey) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                JSONObject areaObj = (JSONObject) jsonObj.get(areaKey);
                Iterator<String> iterator = areaObj.keys();
                List<City> list = new ArrayList<City>();
                while (iterator.hasNext()) {
                    City item = new City();
                    String key = iterator.next();
                    item.setId(key);
                    String itemValue = areaObj.getString(key);
                    item.setCity_name(itemValue);
                    array.add(key);
                    list.add(item);
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Reads the object under the given key, where each parent id maps to an array of
         * two-element arrays. The result is a map from parent id to its child list. Returns null
         * on any JSONException.
         */
        public HashMap<String, List<City>> getJSONParserResultArray(String json, String array) {
            HashMap<String, List<City>> ret = new HashMap<String, List<City>>();
            try {
                JSONObject jsonObj = new JSONObject(json);
                JSONObject areaObj = (JSONObject) jsonObj.get(array);
                Iterator<String> iteratorArray = areaObj.keys();
                while (iteratorArray.hasNext()) {
                    String key = iteratorArray.next();
                    JSONArray itemArray = areaObj.getJSONArray(key);
                    List<City> list = new ArrayList<City>();
                    for (int i = 0; i < itemArray.length(); i++) {
                        JSONArray item = itemArray.getJSONArray(i);
                        City temp = new City();
                        // Each pair holds the name at position 0 and the child's own id at
                        // position 1.
                        temp.setCity_name(item.get(0).toString());
                        temp.setId(item.get(1).toString());
                        arrayIds.add(item.get(1).toString());
                        list.add(temp);
                    }
                    ret.put(key, list);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return ret;
        }
    }

}
