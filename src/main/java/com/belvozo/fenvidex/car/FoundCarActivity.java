/*
 * Lists forklifts with filters for origin, destination, a keyword search and a tonnage/height
 * choice. BaseListActivity owns the list inside flContent, using FoundCarAdapter for rows and
 * FoundCarPresent for loading. This activity only stores filter values on the presenter and calls
 * requestListData(true) when one changes. The picker dialogs and the search field feed the
 * presenter, while the top bar switches between a plain header and a search box.
 */
package com.belvozo.fenvidex.car;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvidex.basicframework.base.list.BaseListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.FoundCarBean;
import com.belvozo.fenvidex.bean.LinePickerBean;
import com.belvozo.fenvidex.ui.ForkliftPickerDialog;
import com.belvozo.fenvidex.ui.CityPicker2Dialog;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

//找车
@RequiresPresenter(FoundCarPresent.class)
public class FoundCarActivity extends BaseListActivity<FoundCarBean.FoundCarBeanRows, FoundCarPresent> {
    private RelativeLayout rlSearchTop;
    TextView tvOrigin, tvDestination;
    EditText etSearch;
    private RelativeLayout rlSearch2;
    /**
     * Area or city ids chosen in the pickers; origin is resent to the presenter on every search
     * and forklift choice, so it is kept here. Both are null until a pick is made.
     */
    String origin, destination;

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List<FoundCarBean.FoundCarBeanRows> foundCarBeanRows) {
        return new FoundCarAdapter(this, foundCarBeanRows);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_found_car, null);
    }

    @Override
    protected void initView(Bundle bundle, View view) {
        tvOrigin = findView(R.id.tvOrigin);
        tvDestination = findView(R.id.tvDestination);
        rlSearchTop = findView(R.id.rlSearchTop);
        etSearch = findView(R.id.etSearch);
        rlSearch2 = findView(R.id.rlSearch2);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        // The list view goes into the flContent container of the inflated layout.
        return R.id.flContent;
    }

    @Override
    protected void setListener() {
        clicks(R.id.ivBack).subscribe(a -> {
            finish();
        });
        // Cancel hides the search bar and clears the keyword on the presenter but does not reload;
        // the empty keyword takes effect on the next request another control triggers.
        clicks(R.id.tvCancel).subscribe(a -> {
            rlSearchTop.setVisibility(View.INVISIBLE);
            rlSearch2.setVisibility(View.VISIBLE);
            etSearch.setText("");
            getPresenter().setKeywords("");
        });
        clicks(R.id.ivSearch).subscribe(a -> {
            rlSearchTop.setVisibility(View.VISIBLE);
            rlSearch2.setVisibility(View.GONE);
        });
        clicks(R.id.rlOrigin).subscribe(a -> {
            CityPicker2Dialog cityPicker2Dialog = new CityPicker2Dialog(this);
            cityPicker2Dialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City bean) {
                    tvOrigin.setText(bean.cityName);
                    // A non-empty area id is preferred; otherwise the city id is used, so picking
                    // a whole city sends its cityId.
                    if (!TextUtils.isEmpty(bean.areaId)) {
                        origin = bean.areaId;
                    } else {
                        origin = bean.cityId;
                    }
                    getPresenter().setDepartureId(origin);
                    // The current search text is pushed too, so a reload after an origin change
                    // keeps the typed keyword.
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                }
            });
            cityPicker2Dialog.show();
        });
        clicks(R.id.rlDestination).subscribe(a -> {
            CityPicker2Dialog cityPicker2Dialog = new CityPicker2Dialog(this);
            cityPicker2Dialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City bean) {
                    tvDestination.setText(bean.cityName);
                    if (!TextUtils.isEmpty(bean.areaId)) {
                        destination = bean.areaId;
                    } else {
                        destination = bean.cityId;
                    }
                    // Unlike the origin picker, keywords are not resent here before the reload.
                    getPresenter().setDestinationId(destination);
                    getPresenter().requestListData(true);
                }
            });
            cityPicker2Dialog.show();
        });
        clicks(R.id.rlSearch).subscribe(a -> {
            ForkliftPickerDialog forkliftPickerDialog = new ForkliftPickerDialog(this);
            forkliftPickerDialog.setOnLineSelectListener(new ForkliftPickerDialog.onLineSelectListener() {
                @Override
                public void getLine(LinePickerBean line) {
                    // Departure and keyword are set again before the ton and height from the
                    // picked line, so all filters are current when requestListData(true) runs.
                    getPresenter().setDepartureId(origin);
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    // Ton comes from getmLinePhone and height from getmLineName of the picked
                    // LinePickerBean.
                    getPresenter().setTon(line.getmLinePhone());
                    getPresenter().setHeight(line.getmLineName());
                    getPresenter().requestListData(true);
                }
            });
            forkliftPickerDialog.show();
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().setDepartureId(origin);
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                    // 关闭键盘
                    PhoneUtils.closeKeyBoard(etSearch, FoundCarActivity.this);
                    return true;
                }
                return false;

            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {

    }


}
