/*
 * Presents a three-wheel province, city and area picker built from the address.txt asset and
 * returns the picked names and ids in one City object on confirm. getContentView parses the JSON
 * with Gson into a CityModel, then updateProvince fills the province wheel, may preselect the
 * province of defaultCity, and cascades into updateCities and updateAreas. Wheel scrolls arrive at
 * onItemSelected, which rewrites the matching fields of mCity and rebuilds the wheels below the
 * one moved. Wheel positions map directly onto the order of provinces, cities and areas in the
 * parsed model.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.dialog.BaseAnimDialog;
import com.fenvidex.basicframework.utils.FileUtils;
import com.fenvidex.basicframework.widget.wheelpicker.WheelPicker;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.Areas;
import com.belvozo.fenvidex.bean.Cities;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.CityModel;
import com.belvozo.fenvidex.bean.Province;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends BaseAnimDialog implements WheelPicker.OnItemSelectedListener {
    private WheelPicker wpProvince, wpCity, wpArea;
    /**
     * Both hold wheel positions, not ids; they index cityModel.province and its cities list in
     * getCity and getArea.
     */
    private int cityId, provinceId;
    /**
     * One City object collects the current province, city and area names and ids; the same object
     * is passed to the listener on confirm.
     */
    private City mCity;
    private OnCitySelectListener mOnCitySelectListener;
    private List<City> mProvinceList, mCityList, mAreaList;
    private CityModel cityModel;
    /**
     * Read only by updateProvince, which runs from getContentView, so it has to be set before then
     * to change the first selection.
     */
    private City defaultCity;
    private boolean isAll;
    private Context context;

    public CityPickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_city_picker, null);
        wpProvince = (WheelPicker) view.findViewById(R.id.wpProvince);
        wpCity = (WheelPicker) view.findViewById(R.id.wpCity);
        wpArea = (WheelPicker) view.findViewById(R.id.wpArea);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        AutoUtils.auto(view);
        wpProvince.setOnItemSelectedListener(this);
        wpCity.setOnItemSelectedListener(this);
        wpArea.setOnItemSelectedListener(this);
        mProvinceList = new ArrayList<City>();
        mCityList = new ArrayList<City>();
        mAreaList = new ArrayList<City>();
        mCity = new City();
        // Whatever model setData received earlier is replaced here by the one parsed from
        // address.txt.
        String json = FileUtils.getJson("address.txt", mContext);
        Gson gson = new Gson();
        CityModel citys = gson.fromJson(json, CityModel.class);
        setData(citys);
        // Needs the wheels, the lists, mCity and cityModel prepared above.
        updateProvince();
        return view;
    }

    public void setCitySelectListener(OnCitySelectListener onCitySelectListener) {
        mOnCitySelectListener = onCitySelectListener;
    }

    public void setData(CityModel cityModel) {
        this.cityModel = cityModel;
    }

    public void setDefaultCity(City city) {
        this.defaultCity = city;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSure:
                if (mOnCitySelectListener != null) {
                    mOnCitySelectListener.address(mCity);
                }
                break;
        }
        dismiss();
    }

    private void updateProvince() {
        mProvinceList = getProvince();
        List<String> provinces = new ArrayList<>();
        int selectProvinceIndex = 0;
        for (int i = 0; i < mProvinceList.size(); i++) {
            City city = mProvinceList.get(i);
            provinces.add(city.provinceName);
            try {
                // Preselection applies only when both ids are non-empty and at least one starts
                // with a digit.
                if (defaultCity != null
                        && !TextUtils.isEmpty(defaultCity.cityId)
                        && !TextUtils.isEmpty(defaultCity.provinceId)
                        && (Character.isDigit(defaultCity.provinceId.charAt(0)) || Character.isDigit(defaultCity.cityId.charAt(0)))) {
                    // A non-numeric provinceId is replaced by the city id with its last four
                    // digits zeroed: cityId "110105" gives 110105 / 10000 = 11, times 10000,
                    // giving "110000". A cityId that Integer.valueOf cannot parse throws, and the
                    // empty catch keeps the current index.
                    String defaultProvinceId = Character.isDigit(defaultCity.provinceId.charAt(0)) ? defaultCity.provinceId : (Integer.valueOf(defaultCity.cityId) / 10000) * 10000 + "";
                    if (defaultProvinceId.equals(city.provinceId)) {
                        // Without a break the last matching province wins; with no match the first
                        // province stays selected.
                        selectProvinceIndex = i;
                    }
                }
            } catch (Exception e) {
            }
        }
        wpProvince.setData(provinces);
        wpProvince.setSelectedItemPosition(selectProvinceIndex);
        mCity.provinceName = mProvinceList.get(selectProvinceIndex).provinceName;
        mCity.provinceId = mProvinceList.get(selectProvinceIndex).provinceId;
        // Only the province follows defaultCity; the city and area wheels start at their first
        // entries.
        updateCities(selectProvinceIndex);
        updateAreas(selectProvinceIndex, 0);
    }

    private void updateCities(int index) {
        // Keeps the wheel index so onItemSelected can reuse it when the city wheel moves.
        provinceId = index;
        mCityList = getCity(index);
        List<String> cities = new ArrayList<>();
        for (City city : mCityList) {
            cities.add(city.cityName);
        }
        wpCity.setData(cities);
        wpCity.setSelectedItemPosition(0);
        // With an empty city list mCity keeps its previous city name and id.
        if (mCityList.size() > 0) {
            mCity.cityName = mCityList.get(0).cityName;
            mCity.cityId = mCityList.get(0).cityId;
        }
    }

    private void updateAreas(int provinceIndex, int cityIndex) {
        mAreaList = getArea(provinceIndex, cityIndex);
        List<String> areas = new ArrayList<>();
        for (City city : mAreaList) {
            areas.add(city.areaName);
        }
        wpArea.setData(areas);
        wpArea.setSelectedItemPosition(0);
        // With an empty area list mCity keeps its previous area name and id.
        if (mAreaList.size() > 0) {
            mCity.areaName = mAreaList.get(0).areaName;
            mCity.areaId = mAreaList.get(0).areaId;
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == wpProvince && mProvinceList != null) {
            mCity.provinceName = mProvinceList.get(position).provinceName;
            mCity.provinceId = mProvinceList.get(position).provinceId;
            updateCities(position);
            // updateCities has just set provinceId to this position, and the area list follows the
            // first city.
            updateAreas(provinceId, 0);
        } else if (picker == wpCity && mCityList != null) {
            cityId = position;
            mCity.cityName = mCityList.get(position).cityName;
            mCity.cityId = mCityList.get(position).cityId;
            updateAreas(provinceId, cityId);
        } else {
            // Reached by the area wheel; a position outside mAreaList sets both area fields to
            // null.
            mCity.areaId = mAreaList != null && mAreaList.size() > position ? mAreaList.get(position).areaId : null;
            mCity.areaName = mAreaList != null && mAreaList.size() > position ? mAreaList.get(position).areaName : null;
        }
    }

    public interface OnCitySelectListener {
        void address(City city);
    }

    /**
     * Returns one City per province carrying only its name and id, in the model's order, or
     * returns null when the model has no province list.
     */
    public List<City> getProvince() {
        List<City> mProvinceList = new ArrayList<>();
        List<Province> mProvinceEntity = cityModel.province;

        if (mProvinceEntity != null) {
            for (int i = 0; i < mProvinceEntity.size(); i++) {
                City city = new City();
                city.provinceName = mProvinceEntity.get(i).name;
                city.provinceId = mProvinceEntity.get(i).id;
                mProvinceList.add(city);
            }
            return mProvinceList;
        }
        return null;
    }

    /**
     * Lists the names and ids of the cities under the province at that index, or returns null when
     * that province has no city list.
     */
    public List<City> getCity(int provinceIndex) {
        List<City> mCityList = new ArrayList<>();
        List<Cities> mCityEntity = cityModel.province.get(provinceIndex).cities;
        if (mCityEntity != null) {
            for (int i = 0; i < mCityEntity.size(); i++) {
                City city = new City();
                city.cityName = mCityEntity.get(i).name;
                city.cityId = mCityEntity.get(i).id;
                mCityList.add(city);
            }
            return mCityList;
        }
        return null;
    }

    /**
     * Lists the names and ids of the areas under the given province and city indexes, or returns
     * null when that city has no area list.
     */
    public List<City> getArea(int provinceIndex, int cityIndex) {
        List<City> mAreasList = new ArrayList<>();
        List<Areas> mAreasEntity = cityModel.province.get(provinceIndex).cities.get(cityIndex).areas;
        if (mAreasEntity != null) {
            for (int i = 0; i < mAreasEntity.size(); i++) {
                City city = new City();
                city.areaName = mAreasEntity.get(i).name;
                city.areaId = mAreasEntity.get(i).id;
                mAreasList.add(city);
            }
            return mAreasList;
        }
        return null;
    }

}
