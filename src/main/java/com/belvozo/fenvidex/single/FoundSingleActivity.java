/*
 * Shows a searchable list of FoundSingleBean rows, filtered by origin, destination, keywords and
 * shipping options. Each filter control writes its values into FoundSinglePresent and then calls
 * requestListData(true) to reload the list. Every reload re-sends the current text of the search
 * box, and the picked origin and destination ids stay in fields for later requests. The filter
 * button asks the presenter for a dictionary list, showSinglePop opens the shipping-option picker,
 * and FoundSingleAdapter draws the rows.
 */
package com.belvozo.fenvidex.single;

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
import com.belvozo.fenvidex.bean.FoundSingleBean;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.bean.OtherType;
import com.belvozo.fenvidex.bean.SinglePickerBean;
import com.belvozo.fenvidex.ui.CityPicker2Dialog;
import com.belvozo.fenvidex.ui.SinglePickerDialog;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(FoundSinglePresent.class)
public class FoundSingleActivity extends BaseListActivity<FoundSingleBean.FoundSingleBeanRows, FoundSinglePresent> {
    TextView tvOrigin, tvDestination;
    EditText etSearch;
    private RelativeLayout rlSearchTop, rlSearch2;
    /**
     * Selected area or city ids. They are null until a city is picked, and showSinglePop reuses
     * them in its combined filter request.
     */
    String origin, destination;

    /**
     * Called by the list base class to build the adapter over its row list.
     */
    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List<FoundSingleBean.FoundSingleBeanRows> list) {
        return new FoundSingleAdapter(this, list);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_found_single2, null);
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle, View rootView) {
        tvOrigin = findView(R.id.tvOrigin);
        tvDestination = findView(R.id.tvDestination);
        rlSearchTop = findView(R.id.rlSearchTop);
        etSearch = findView(R.id.etSearch);
        rlSearch2 = findView(R.id.rlSearch2);
    }

    @Override
    protected void setListener() {
        clicks(R.id.ivBack).subscribe(v -> {
            finish();
        });
        // Cancel hides the search bar, shows the normal header again and clears the typed text. It
        // does not reload the list.
        clicks(R.id.tvCancel).subscribe(v -> {
            rlSearchTop.setVisibility(View.INVISIBLE);
            rlSearch2.setVisibility(View.VISIBLE);
            etSearch.setText("");
        });
        // Opens the search bar and removes the normal header from the layout.
        clicks(R.id.ivSearch).subscribe(v -> {
            rlSearchTop.setVisibility(View.VISIBLE);
            rlSearch2.setVisibility(View.GONE);
        });
        clicks(R.id.rlOrigin).subscribe(v -> {
            CityPicker2Dialog cityPicker2Dialog = new CityPicker2Dialog(this);
            cityPicker2Dialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // An areaId of "1" resets the label to the placeholder text instead of showing
                    // a city name.
                    if (city.areaId.equals("1")) {
                        tvOrigin.setText("出发地");
                    } else {
                        tvOrigin.setText(city.cityName);
                    }
                    // Uses the area id and falls back to the city id when the area id is empty, so
                    // areaId "" with cityId "10" gives origin "10".
                    if (!TextUtils.isEmpty(city.areaId)) {
                        origin = city.areaId;
                    } else {
                        origin = city.cityId;
                    }

                    // Keywords are read from the search box before the reload, so a typed but
                    // unsubmitted query is also applied.
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setDepartureId(origin);
                    getPresenter().requestListData(true);
                }
            });
            cityPicker2Dialog.show();
        });
        clicks(R.id.rlDestination).subscribe(v -> {
            CityPicker2Dialog cityPicker2Dialog = new CityPicker2Dialog(this);
            cityPicker2Dialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // Applies the same rules as the origin picker, to the destination label and
                    // id.
                    if (city.areaId.equals("1")) {
                        tvDestination.setText("目的地");
                    } else {
                        tvDestination.setText(city.cityName);
                    }
                    if (!TextUtils.isEmpty(city.areaId)) {
                        destination = city.areaId;
                    } else {
                        destination = city.cityId;
                    }
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setDestinationId(destination);
                    getPresenter().requestListData(true);
                }
            });
            cityPicker2Dialog.show();
        });
        // Shows a loading dialog and asks the presenter for the SHIPPINGWAY dictionary.
        clicks(R.id.rlSearch).subscribe(v -> {
            showLoadingDialog();
            getPresenter().dictList(OtherType.SHIPPINGWAY.getValue());
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list. Returning false for other
                // actions leaves them to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                    PhoneUtils.closeKeyBoard(etSearch, FoundSingleActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        // The list is placed inside this layout's flContent container.
        return R.id.flContent;
    }

    /**
     * Builds two shipping ways with ids "1" and "2" rather than from the list argument, then shows
     * a picker. On selection, every filter, including origin, destination and keywords, is passed
     * to the presenter before a single reload.
     */
    public void showSinglePop(List<HouseDialogBean> list) {
        List<HouseDialogBean> shippingWays = new ArrayList<>();
        HouseDialogBean bean = new HouseDialogBean();
        bean.id = "1";
        bean.label = "泡货";
        HouseDialogBean bean1 = new HouseDialogBean();
        bean1.id = "2";
        bean1.label = "重货";

        shippingWays.add(bean);
        shippingWays.add(bean1);
        SinglePickerDialog singlePickerDialog = new SinglePickerDialog(this, shippingWays);
        singlePickerDialog.setOnSingleSelectListener(new SinglePickerDialog.onSingleSelectListener() {
            @Override
            public void getSingle(SinglePickerBean single) {
                getPresenter().setDepartureId(origin);
                getPresenter().setDestinationId(destination);
                getPresenter().setKeywords(etSearch.getText().toString().trim());

                // The time range, shipping way and volume come from the picker's selection object.
                getPresenter().setShippingTimeBegin(single.getmStartTime());
                getPresenter().setShippingTimeEnd(single.getmEndTime());
                getPresenter().setShippingWay(single.getmWay());
                getPresenter().setVolume(single.getmSize());
                getPresenter().requestListData(true);
            }
        });
        singlePickerDialog.show();
    }
}
