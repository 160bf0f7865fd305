/*
 * Lists warehouses through the base list activity and lets the user narrow them by area, keyword
 * and size. Each filter control writes its value into the presenter and then calls
 * requestListData(true). Filters accumulate in the presenter: picking an area keeps the last
 * chosen size, and each reload path re-reads the search box, so the current text always goes
 * along. The size filter takes two steps. A click asks the presenter for the size dictionary, and
 * the presenter calls showHousePop back when it arrives.
 */
package com.belvozo.fenvidex.house;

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
import com.belvozo.fenvidex.bean.FoundHouseBean;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.bean.OtherType;
import com.belvozo.fenvidex.ui.CityPicker2Dialog;
import com.belvozo.fenvidex.ui.HousePickerDialog;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 找仓库：按地区、关键字、面积筛选
 */
@RequiresPresenter(FoundHousePresent.class)
public class FoundHouseActivity extends BaseListActivity<FoundHouseBean.FoundHouseBeanRows, FoundHousePresent> {
    private TextView tvOrigin;
    private TextView tvSpace;
    private EditText etSearch;
    private RelativeLayout rlSearchTop, rlSearch2;

    /**
     * Rows are bound by FoundHouseAdapter over the list that the base class passes in.
     */
    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List<FoundHouseBean.FoundHouseBeanRows> list) {
        return new FoundHouseAdapter(this, list);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_found_house, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        tvOrigin = findView(R.id.tvOrigin);
        tvSpace = findView(R.id.tvSpace);
        rlSearchTop = findView(R.id.rlSearchTop);
        etSearch = findView(R.id.etSearch);
        rlSearch2 = findView(R.id.rlSearch2);
    }

    /**
     * Returns the id of the view in activity_found_house that hosts the list.
     */
    @Override
    public int getListLayoutViewId(ListViewConfig config) {
        return R.id.flContent;
    }

    /**
     * Nothing sets filters here, so until the user picks one, the presenter's area, keywords and
     * space stay null.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        clicks(R.id.ivBack).subscribe(v -> finish());
        clicks(R.id.tvCancel).subscribe(v -> {
            // rlSearchTop becomes INVISIBLE and keeps its layout space, while the search click
            // below removes rlSearch2 with GONE.
            rlSearchTop.setVisibility(View.INVISIBLE);
            rlSearch2.setVisibility(View.VISIBLE);
            // Clearing the box does not reload, so the presenter keeps the last keyword until
            // another filter change or search calls requestListData.
            etSearch.setText("");
        });
        clicks(R.id.ivSearch).subscribe(v -> {
            rlSearchTop.setVisibility(View.VISIBLE);
            rlSearch2.setVisibility(View.GONE);
        });
        clicks(R.id.rlOrigin).subscribe(v -> {
            CityPicker2Dialog cityPicker2Dialog = new CityPicker2Dialog(this);
            cityPicker2Dialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // An areaId of "1" resets the label to the placeholder 地区 instead of a city
                    // name, but "1" is still sent as the area below.
                    if ("1".equals(city.areaId)) {
                        tvOrigin.setText("地区");
                    } else {
                        tvOrigin.setText(city.cityName);
                    }
                    // Falls back to cityId when areaId is null or empty: areaId "" with cityId
                    // "12" sends "12".
                    getPresenter().setArea(TextUtils.isEmpty(city.areaId) ? city.cityId : city.areaId);
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                }
            });
            cityPicker2Dialog.show();
        });
        clicks(R.id.rlSearch).subscribe(v -> {
            //先拉取面积字典，返回后弹出筛选框
            showLoadingDialog();
            getPresenter().dictList(OtherType.SPACE.getValue());
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Any other action returns false so
                // the default handling goes on. The keyboard is closed after the request starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                    PhoneUtils.closeKeyBoard(etSearch, FoundHouseActivity.this);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Public so FoundHousePresent.dictList can call it with the size dictionary. The chosen
     * entry's label goes to tvSpace and its id to the presenter before the reload.
     */
    public void showHousePop(List<HouseDialogBean> list) {
        HousePickerDialog housePickerDialog = new HousePickerDialog(this, list);
        housePickerDialog.setHouseSelectListener(new HousePickerDialog.OnHouseSelectListener() {
            @Override
            public void getBean(HouseDialogBean houseDialogBean) {
                tvSpace.setText(houseDialogBean.label);
                getPresenter().setSpace(houseDialogBean.id);
                getPresenter().setKeywords(etSearch.getText().toString().trim());
                getPresenter().requestListData(true);
            }
        });
        housePickerDialog.show();
    }
}
