/*
 * Lets the user pick one HouseDialogBean from twelve fixed TextView slots and reports it on
 * confirm. getContentView gathers the slots in tvList, hides them all and preselects the first
 * bean, then setListener labels and reveals one slot per bean. Tapping a slot runs upDateView,
 * which swaps the check icons and updates chooseHouse. Confirm passes chooseHouse to the listener,
 * and both buttons close the dialog.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.BaseAnimDialog;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class HousePickerDialog extends BaseAnimDialog {

    /**
     * Starts as the first bean, so confirming without tapping a slot returns
     * houseDialogBeans.get(0).
     */
    private HouseDialogBean chooseHouse;
    private OnHouseSelectListener onHouseSelectListener;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;
    private TextView tv12;
    private List<HouseDialogBean> houseDialogBeans;
    /**
     * Slots in tv1 to tv12 order; a slot's position here is the index used by setListener and
     * upDateView.
     */
    private List<TextView> tvList = new ArrayList<>();

    public HousePickerDialog(Context context, List<HouseDialogBean> houseDialogBeans) {
        super(context);
        this.houseDialogBeans = houseDialogBeans;
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_house_picker, null);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tvList.add(tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tvList.add(tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tvList.add(tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        tvList.add(tv4);
        tv5 = (TextView) view.findViewById(R.id.tv5);
        tvList.add(tv5);
        tv6 = (TextView) view.findViewById(R.id.tv6);
        tvList.add(tv6);
        tv7 = (TextView) view.findViewById(R.id.tv7);
        tvList.add(tv7);
        tv8 = (TextView) view.findViewById(R.id.tv8);
        tvList.add(tv8);
        tv9 = (TextView) view.findViewById(R.id.tv9);
        tvList.add(tv9);
        tv10 = (TextView) view.findViewById(R.id.tv10);
        tvList.add(tv10);
        tv11 = (TextView) view.findViewById(R.id.tv11);
        tvList.add(tv11);
        tv12 = (TextView) view.findViewById(R.id.tv12);
        tvList.add(tv12);

        // Everything is hidden first so only slots that setListener fills become visible; with 3
        // beans, tv4 to tv12 stay gone.
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setVisibility(View.GONE);
        }

        // Expects a non-empty list, as get(0) runs unconditionally.
        chooseHouse = houseDialogBeans.get(0);

        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        setListener();

        //根据父布局高度适配
        AutoUtils.auto(view);

        return view;
    }

    /**
     * Slot i shows bean i for the first twelve beans. Once i reaches the slot count, the last slot
     * is relabelled with the list's last bean and the loop stops. With 15 beans, slots 0 to 10
     * show beans 0 to 10, slot 11 shows bean 14, and beans 11 to 13 are not offered.
     */
    private void setListener() {
        for (int i = 0; i < houseDialogBeans.size(); i++) {
            if (i < tvList.size()) {
                // Copied into a final local so each anonymous listener keeps its own slot index.
                final int index = i;
                tvList.get(index).setText(houseDialogBeans.get(index).label);
                tvList.get(index).setVisibility(View.VISIBLE);
                tvList.get(index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upDateView(index);
                    }
                });
            } else {
                //条目超出时，最后一个位置显示最后一条数据
                final int index = i - 1;
                tvList.get(index).setText(houseDialogBeans.get(houseDialogBeans.size() - 1).label);
                tvList.get(index).setVisibility(View.VISIBLE);
                tvList.get(index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upDateView(index);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons reach this method, since slot taps have their own listeners; cancel
        // falls through to dismiss without notifying.
        switch (v.getId()) {

            case R.id.tvSure:
                if (onHouseSelectListener != null) {
                    onHouseSelectListener.getBean(chooseHouse);
                }
                break;
        }
        dismiss();
    }


    /**
     * Gives the tapped slot the selected icon and every other slot the unselected one. setBounds
     * is needed because setCompoundDrawables draws with the bounds the drawable already has.
     */
    private void upDateView(int index) {
        for (int i = 0; i < tvList.size(); i++) {
            if (i == index) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_xuanze);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvList.get(i).setCompoundDrawables(drawable, null, null, null);
                // The last slot maps to the last bean, matching setListener; with 15 beans,
                // tapping slot 11 picks bean 14, while other slots map index to index.
                chooseHouse = houseDialogBeans.get(i == tvList.size() - 1 ? houseDialogBeans.size() - 1 : i);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_weixuan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvList.get(i).setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    public void setHouseSelectListener(OnHouseSelectListener onHouseSelectListener) {
        this.onHouseSelectListener = onHouseSelectListener;
    }

    public interface OnHouseSelectListener {
        void getBean(HouseDialogBean houseDialogBean);
    }
}
