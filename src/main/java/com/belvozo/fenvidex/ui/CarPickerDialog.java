/*
 * Shows up to eighteen fixed text slots as a single-choice list of HouseDialogBean labels and
 * reports the chosen bean when the confirm button is tapped. getContentView hides every slot, then
 * setListener fills, shows and wires one slot per bean, and the first bean is preselected. Tapping
 * a slot runs upDateView, which redraws the check icons and updates chooseCar. onClick passes
 * chooseCar to the registered listener on confirm and closes the dialog for either button.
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

public class CarPickerDialog extends BaseAnimDialog{
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17,tv18;
    /**
     * Slots are added in layout order tv1 to tv18, so list index i is both slot i+1 and the index
     * of the bean that slot shows.
     */
    private List<TextView> tvList = new ArrayList<>();

    private OnCarSelectListener onCarSelectListener;
    private List<HouseDialogBean> houseDialogBeans;
    /**
     * Bean passed to the listener on confirm; it starts as the first bean and changes only through
     * slot taps.
     */
    private HouseDialogBean chooseCar;

    /**
     * The bean list must hold at least one entry by the time getContentView runs, because that
     * method reads index 0.
     */
    public CarPickerDialog(Context context, List<HouseDialogBean> houseDialogBeans) {
        super(context);
        this.houseDialogBeans = houseDialogBeans;
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_picker, null);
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
        tv13 = (TextView) view.findViewById(R.id.tv13);
        tvList.add(tv13);
        tv14 = (TextView) view.findViewById(R.id.tv14);
        tvList.add(tv14);
        tv15 = (TextView) view.findViewById(R.id.tv15);
        tvList.add(tv15);
        tv16 = (TextView) view.findViewById(R.id.tv16);
        tvList.add(tv16);
        tv17 = (TextView) view.findViewById(R.id.tv17);
        tvList.add(tv17);
        tv18 = (TextView) view.findViewById(R.id.tv18);
        tvList.add(tv18);
        // Every slot starts hidden so that only slots given a bean by setListener appear; with 5
        // beans, slots 6 to 18 stay gone.
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setVisibility(View.GONE);
        }
        // Default choice before any tap; no check icon is drawn yet, because icons are set only in
        // upDateView.
        chooseCar = houseDialogBeans.get(0);
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        setListener();
        AutoUtils.auto(view);
        return view;
    }

    private void setListener() {
        // Example with 20 beans: i = 0 to 17 fill all 18 slots, then i = 18 takes the else branch
        // with j = 17, so slot 18 is relabelled with the bean at index 19 and the loop stops; the
        // beans at indices 17 and 18 are never shown.
        for (int i = 0; i < houseDialogBeans.size(); i++) {
            if(i<tvList.size()){
                // The index is copied into a final local so each click listener keeps its own slot
                // number.
                final int j = i;
                tvList.get(i).setText(houseDialogBeans.get(i).label);
                tvList.get(i).setVisibility(View.VISIBLE);
                tvList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upDateView(j);
                    }
                });
            }else{
                // more items than slots: the last slot shows the last item
                int j = i-1;
                tvList.get(j).setText(houseDialogBeans.get(houseDialogBeans.size() - 1).label);
                tvList.get(j).setVisibility(View.VISIBLE);
                tvList.get(j).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        upDateView(j);
                        // upDateView(17) has just set chooseCar to the bean at index 17; this line
                        // replaces it with the last bean, matching the label the slot shows.
                        chooseCar = houseDialogBeans.get(houseDialogBeans.size() - 1);
                    }
                });
                // Stops here, since every remaining bean would land in the same last slot.
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports a choice; cancel and confirm both dismiss.
        if (v.getId() == R.id.tvSure) {
            if (onCarSelectListener != null) {
                onCarSelectListener.getString(chooseCar);
            }
        }
        dismiss();
    }


    /**
     * Walks all 18 slots, hidden ones included, giving the slot at position the selected icon and
     * every other slot the unselected icon.
     */
    private void upDateView(int position) {
        for (int i = 0; i < tvList.size(); i++) {
            if (i == position) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_xuanze);
                // setCompoundDrawables draws a drawable within its own bounds, so they are set to
                // its minimum size first; with its default empty bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvList.get(i).setCompoundDrawables(drawable,null,null,null);
                // Position is both slot and bean index; only slots that setListener made visible
                // can be tapped, so the index stays within the bean list.
                chooseCar = houseDialogBeans.get(i);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_weixuan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvList.get(i).setCompoundDrawables(drawable,null,null,null);
            }
        }
    }

    /**
     * Callback that receives the chosen bean when confirm is tapped.
     */
    public interface OnCarSelectListener {
        void getString(HouseDialogBean houseDialogBean);
    }

    public void setCarSelectListener(OnCarSelectListener listener) {
        this.onCarSelectListener = listener;
    }
}
