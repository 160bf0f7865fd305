/*
 * Lets the user pick one to three car types from up to 18 labelled slots. getContentView collects
 * the slots into tvList, hides them all and preselects the first car type under key 0. setListener
 * then labels, shows and wires one slot per entry of houseDialogBeans. Each tap goes to
 * upDateView, which toggles the slot's key in chooseCar within the one-to-three limit, and the
 * confirm button hands that map to the listener before the dialog closes.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.BaseAnimDialog;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarPicker3Dialog extends BaseAnimDialog {
    private OnCarSelectListener onCarSelectListener;
    private List<HouseDialogBean> houseDialogBeans;
    private List<TextView> tvList=new ArrayList<>();
    /**
     * Selected car types keyed by slot index; slot 17 maps to the last entry of houseDialogBeans,
     * and every other slot maps to the entry with its own index.
     */
    private Map<Integer,HouseDialogBean> chooseCar;
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17,tv18;

    public CarPicker3Dialog(Context context, List<HouseDialogBean> houseDialogBeans) {
        super(context);
        this.houseDialogBeans=houseDialogBeans;
    }

    @Override
    public View getContentView() {
        View ll_popup = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_car_picker, null);
        tv1=(TextView) ll_popup.findViewById(R.id.tv1);tvList.add(tv1);
        tv2=(TextView) ll_popup.findViewById(R.id.tv2);tvList.add(tv2);
        tv3=(TextView) ll_popup.findViewById(R.id.tv3);tvList.add(tv3);
        tv4=(TextView) ll_popup.findViewById(R.id.tv4);tvList.add(tv4);
        tv5=(TextView) ll_popup.findViewById(R.id.tv5);tvList.add(tv5);
        tv6=(TextView) ll_popup.findViewById(R.id.tv6);tvList.add(tv6);
        tv7=(TextView) ll_popup.findViewById(R.id.tv7);tvList.add(tv7);
        tv8=(TextView) ll_popup.findViewById(R.id.tv8);tvList.add(tv8);
        tv9=(TextView) ll_popup.findViewById(R.id.tv9);tvList.add(tv9);
        tv10=(TextView) ll_popup.findViewById(R.id.tv10);tvList.add(tv10);
        tv11=(TextView) ll_popup.findViewById(R.id.tv11);tvList.add(tv11);
        tv12=(TextView) ll_popup.findViewById(R.id.tv12);tvList.add(tv12);
        tv13=(TextView) ll_popup.findViewById(R.id.tv13);tvList.add(tv13);
        tv14=(TextView) ll_popup.findViewById(R.id.tv14);tvList.add(tv14);
        tv15=(TextView) ll_popup.findViewById(R.id.tv15);tvList.add(tv15);
        tv16=(TextView) ll_popup.findViewById(R.id.tv16);tvList.add(tv16);
        tv17=(TextView) ll_popup.findViewById(R.id.tv17);tvList.add(tv17);
        tv18=(TextView) ll_popup.findViewById(R.id.tv18);tvList.add(tv18);
        // Every slot starts hidden, so only the ones setListener fills become visible.
        for (int i=0;i<tvList.size();i++){
            tvList.get(i).setVisibility(View.GONE);
        }
        chooseCar=new HashMap<>();
        // Requires at least one car type; entry 0 starts selected so the minimum-of-one rule holds
        // from the start.
        chooseCar.put(0,houseDialogBeans.get(0));
        (ll_popup.findViewById(R.id.tvSure)).setOnClickListener(this);
        (ll_popup.findViewById(R.id.tvCancel)).setOnClickListener(this);
        setListener();
        AutoUtils.auto(ll_popup);
        return ll_popup;
    }

    private void setListener(){
        for (int i=0;i<houseDialogBeans.size();i++){
            if (i<tvList.size()){
                tvList.get(i).setText(houseDialogBeans.get(i).label);
                tvList.get(i).setVisibility(View.VISIBLE);
            }else {
                // more car types than slots: the last slot shows the last car type
                i--;
                tvList.get(i).setText(houseDialogBeans.get(houseDialogBeans.size()-1).label);
                tvList.get(i).setVisibility(View.VISIBLE);
                // A copy is needed because the anonymous listener can only capture an effectively
                // final value, and i changes.
                int j=i;
                tvList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upDateView(j);
                    }
                });
                break;
            }
            int j=i;
            tvList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upDateView(j);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports the selection; the cancel button just falls through to
        // dismiss.
        if (v.getId()==R.id.tvSure){
            if (null!=onCarSelectListener){
                onCarSelectListener.getString(chooseCar);
            }
        }
        CarPicker3Dialog.this.dismiss();
    }

    private void upDateView(int i){
        // Only the slot equal to i is touched; the loop changes nothing else.
        for (int j=0;j<tvList.size();j++){
            if (j==i){
                if (chooseCar.containsKey(j)){//取消
                    // Refuses to deselect the last selected type, so chooseCar never drops below
                    // one entry.
                    if (chooseCar.size()<=1){
                        ToastUtil.showToast("最少只能选择1种车型!");
                        return;
                    }
                    Drawable drawable=mContext.getResources().getDrawable(R.drawable.icon_weixuan);
                    // setCompoundDrawables uses the drawable's bounds as given, so they are set to
                    // its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvList.get(j).setCompoundDrawables(drawable,null,null,null);
                    chooseCar.remove(j);
                }else {
                    // Refuses a fourth selection, keeping at most three types.
                    if (chooseCar.size()>=3){
                        ToastUtil.showToast("最多只能选择3种车型!");
                        return;
                    }
                    Drawable drawable=mContext.getResources().getDrawable(R.drawable.icon_xuanze);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvList.get(j).setCompoundDrawables(drawable,null,null,null);
                    // Mirrors setListener's mapping: with 25 types, tapping slot 17 stores entry
                    // 24 under key 17.
                    chooseCar.put(j,houseDialogBeans.get(j==tvList.size()-1?houseDialogBeans.size()-1:j));
                }
            }
        }
    }

    public void setCarSelectListener(OnCarSelectListener onCarSelectListener) {
        this.onCarSelectListener = onCarSelectListener;
    }

    public interface OnCarSelectListener {
        void getString( Map<Integer,HouseDialogBean> chooseCar);
    }
}
