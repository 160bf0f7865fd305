/*
 * Collects a goods description (weight, volume, start and end times, and a way chosen from the
 * list passed in) and hands it back as one GoodsPickerBean when the confirm button is tapped.
 * getContentView caches the input views, routes the time fields, the way row and both buttons to
 * onClick, and creates a fresh bean. Times come from a TimePickerDialog written straight into the
 * tapped TextView. The way id goes into the bean as soon as it is chosen, while the other four
 * fields are copied only on confirm.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.BaseAnimDialog;
import com.fenvidex.basicframework.dialog.GoodsTwoDialog;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.GoodsPickerBean;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GoodsPickerDialog extends BaseAnimDialog {

    private LinearLayout llWay;
    /**
     * Filled in two stages, the way id when picked and the text fields on confirm; recreated each
     * time getContentView runs.
     */
    private GoodsPickerBean goodsPickerBean;
    private EditText etWeight;
    private EditText etVolume;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private onGoodsSelectListener onGoodsSelectListener;
    private TextView tvWay;
    /**
     * Options for GoodsTwoDialog; the chosen entry supplies both the shown label and the stored
     * id.
     */
    private List<HouseDialogBean> houseDialogBeans;

    public GoodsPickerDialog(Context context, List<HouseDialogBean> houseDialogBeans) {
        super(context);
        this.houseDialogBeans = houseDialogBeans;
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_goods_picker, null);
        etWeight = (EditText) view.findViewById(R.id.etWeight);
        etVolume = (EditText) view.findViewById(R.id.etVolume);

        tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
        tvWay = (TextView) view.findViewById(R.id.tvWay);
        llWay = (LinearLayout) view.findViewById(R.id.llWay);

        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        llWay.setOnClickListener(this);

        goodsPickerBean = new GoodsPickerBean();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//让输入框可以弹出软键盘
        //根据父布局高度适配
        AutoUtils.auto(view);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                ShowTime(tvStartTime);
                break;
            case R.id.tvEndTime:
                ShowTime(tvEndTime);
                break;
            case R.id.llWay:
                showType();
                break;
            case R.id.tvSure:
                // Without a listener nothing is copied, but the dialog still closes. An unpicked
                // time yields whatever text the layout gave that view, and every value is a
                // trimmed string, so " 12.5 " becomes "12.5".
                if (onGoodsSelectListener != null) {
                    goodsPickerBean.setmEndTime(tvEndTime.getText().toString().trim());
                    goodsPickerBean.setmStartTime(tvStartTime.getText().toString().trim());
                    goodsPickerBean.setmWeight(etWeight.getText().toString().trim());
                    goodsPickerBean.setmVolume(etVolume.getText().toString().trim());
                    onGoodsSelectListener.getGoods(goodsPickerBean);
                }
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * A fresh TimePickerDialog is made per tap, and its callback captures the tapped view, so one
     * method serves both fields and a later pick overwrites the earlier text.
     */
    private void ShowTime(final TextView tv) {
        TimePickerDialog pickerDialog = new TimePickerDialog(mContext);
        pickerDialog.OnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void time(String time) {
                tv.setText(time);
            }
        });
        pickerDialog.show();
    }

    /**
     * If no way is ever picked, the bean keeps its initial way value.
     */
    private void showType() {
        GoodsTwoDialog.show(mContext, houseDialogBeans, new GoodsTwoDialog.OnChoiceClickListener() {
            @Override
            public void onChoice(HouseDialogBean houseDialogBean) {
                tvWay.setText(houseDialogBean.label);
                goodsPickerBean.setmWay(houseDialogBean.id);
            }
        });
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnSingleSelectListener(onGoodsSelectListener onGoodsSelectListener) {
        this.onGoodsSelectListener = onGoodsSelectListener;
    }

    public interface onGoodsSelectListener {
        void getGoods(GoodsPickerBean goodsPickerBean);
    }
}
