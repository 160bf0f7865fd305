/*
 * Shows a searchable list of lines whose filters come from three pickers and the keyboard search
 * action. Each picker or search action copies the current keyword and ids into FoundLinePresent
 * and then calls requestListData(true). The origin and destination ids are kept here between picks
 * so that later actions can send them again. The header switches between a keyword bar and a
 * picker row, and BaseListActivity builds the list from the layout id and adapter supplied here.
 */
package com.belvozo.fenvidex.home;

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
import com.belvozo.fenvidex.bean.LinePickerBean;
import com.belvozo.fenvidex.ui.CityPicker2Dialog;
import com.belvozo.fenvidex.ui.LinePickerDialog;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(FoundLinePresent.class)
public class FoundLineActivity extends BaseListActivity<String, FoundLinePresent> {

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_found_line, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * rlSearchTop holds the keyword bar and rlSearch2 holds the picker row, and the click handlers
     * show only one of them at a time.
     */
    private RelativeLayout rlSearchTop;
    EditText etSearch;
    private RelativeLayout rlSearch2;
    TextView tvOrigin ,tvDestination;
    /**
     * Selected area or city ids. They stay null until a picker returns, yet the keyboard and line
     * actions still send them.
     */
    String origin ,destination;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        rlSearchTop = (RelativeLayout) view.findViewById(R.id.rlSearchTop);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        rlSearch2 = (RelativeLayout) view.findViewById(R.id.rlSearch2);
        tvOrigin = (TextView) view.findViewById(R.id.tvOrigin);
        tvDestination = (TextView) view.findViewById(R.id.tvDestination);
    }

    @Override
    protected void setListener() {
        clicks(R.id.ivBack).subscribe(v -> {
            finish();
        });
        clicks(R.id.tvCancel).subscribe(v -> {
            // Cancel hides the keyword bar with INVISIBLE, so it keeps its space, shows the picker
            // row and clears the typed text. The presenter keeps the old keyword until the next
            // action sends a new one.
            rlSearchTop.setVisibility(View.INVISIBLE);
            rlSearch2.setVisibility(View.VISIBLE);
            etSearch.setText("");
        });
        clicks(R.id.ivSearch).subscribe(v -> {
            // The search icon hides the picker row with GONE, which releases that row's space.
            rlSearchTop.setVisibility(View.VISIBLE);
            rlSearch2.setVisibility(View.GONE);
        });
        clicks(R.id.rlOrigin).subscribe(v -> {
            CityPicker2Dialog c = new CityPicker2Dialog(this);
            c.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // An areaId of "1" brings back the placeholder label instead of a city name,
                    // but "1" is still sent as the id because it is not empty.
                    if(city.areaId.equals("1")){
                        tvOrigin.setText("出发地");
                    }else {
                        tvOrigin.setText(city.cityName);
                    }
                    // The area id is used first, with the city id as the fallback. For example,
                    // areaId "" with cityId "12" sends "12".
                    if (!TextUtils.isEmpty(city.areaId)) {
                        origin = city.areaId;
                    } else {
                        origin = city.cityId;
                    }
                    // Only the departure is updated here, so any destination already held by the
                    // presenter from an earlier pick stays as it is.
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setDepartureId(origin);
                    getPresenter().requestListData(true);
                }
            });
            c.show();
        });

        clicks(R.id.rlDestination).subscribe(v -> {
            CityPicker2Dialog c = new CityPicker2Dialog(this);
            c.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // Follows the same rules as the origin picker, with the destination
                    // placeholder label.
                    if(city.areaId.equals("1")){
                        tvDestination.setText("目的地");
                    }else {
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
            c.show();
        });
        clicks(R.id.rlSearch).subscribe(v -> {
            LinePickerDialog c = new LinePickerDialog(this);
            c.setOnLineSelectListener(new LinePickerDialog.onLineSelectListener() {
                @Override
                public void getLine(LinePickerBean data) {
                    // A picked line adds its company name and phone as filters, and the keyword,
                    // origin and destination are sent again together with them.
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setCompanyName(data.getmLineName());
                    getPresenter().setRouteTel(data.getmLinePhone());
                    getPresenter().setDepartureId(origin);
                    getPresenter().setDestinationId(destination);
                    getPresenter().requestListData(true);
                }
            });
            c.show();
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a query and consumes the event. Other actions
                // return false so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().setDepartureId(origin);
                    getPresenter().setDestinationId(destination);
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                    // The keyboard is closed after the request has started.
                    PhoneUtils.closeKeyBoard(etSearch, FoundLineActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        // Turns on both refresh options of the list config and places the list inside flContent.
        listViewConfig.setRefreshEnable(true, true);
        return R.id.flContent;
    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView mRecyclerView, List dataList) {
        // The raw data list is passed to FoundLineAdapter, which treats its items as FoundLineBean
        // rows.
        return new FoundLineAdapter(FoundLineActivity.this, dataList);
    }
}
