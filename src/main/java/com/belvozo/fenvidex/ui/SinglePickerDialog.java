/*
 * Bottom dialog that collects filter values for cargo type, volume, and start and end time, and
 * hands them to a listener when confirmed. The views and a new SinglePickerBean are created in
 * getContentView, which runs on the first show, and all clicks go to this dialog's own onClick.
 * Cargo type is written into the bean as soon as it is picked, while the times and volume are read
 * from their views only on confirm.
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
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.bean.SinglePickerBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 拼单筛选：货物类型、体积、发货时间段
 */
public class SinglePickerDialog extends BaseAnimDialog {

    private LinearLayout llWay;
    private SinglePickerBean singlePickerBean;
    private EditText etSize;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvWay;
    private onSingleSelectListener onSingleSelectListener;
    /**
     * List of options shown by showType; kept as given and passed to GoodsTwoDialog each time the
     * type row is tapped.
     */
    private List<HouseDialogBean> houseDialogBeans;

    public SinglePickerDialog(Context context, List<HouseDialogBean> houseDialogBeans) {
        super(context);
        this.houseDialogBeans = houseDialogBeans;
    }

    @Override
    public View getContentView() {
        // Runs from BaseAnimDialog.onCreate, so every view field and singlePickerBean stays null
        // until the dialog is first shown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_picker, null);
        etSize = (EditText) view.findViewById(R.id.etSize);
        tvStartTime = (TextView) view.findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
        tvWay = (TextView) view.findViewById(R.id.tvWay);
        llWay = (LinearLayout) view.findViewById(R.id.llWay);

        // The dialog implements View.OnClickListener through BaseAnimDialog, so passing this sends
        // every click to onClick below.
        view.findViewById(R.id.tvSure).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        llWay.setOnClickListener(this);

        // A new bean per content view, so the way id chosen in showType and the values copied on
        // confirm all go into one object.
        singlePickerBean = new SinglePickerBean();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//让输入框可以弹出软键盘
        //根据父布局高度适配
        AutoUtils.auto(view);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                showTime(tvStartTime);
                break;
            case R.id.tvEndTime:
                showTime(tvEndTime);
                break;
            case R.id.llWay:
                showType();
                break;
            case R.id.tvSure:
                // Without a listener, Sure still closes the dialog but the values are dropped.
                if (onSingleSelectListener != null) {
                    singlePickerBean.setmStartTime(tvStartTime.getText().toString().trim());
                    singlePickerBean.setmEndTime(tvEndTime.getText().toString().trim());
                    // Size is passed on as trimmed text, so an empty field gives an empty string,
                    // not a number.
                    singlePickerBean.setmSize(etSize.getText().toString().trim());
                    onSingleSelectListener.getSingle(singlePickerBean);
                }
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * The chosen time goes only into the given TextView; confirm then reads it back from that
     * view.
     */
    private void showTime(final TextView tv) {
        TimePickerDialog pickerDialog = new TimePickerDialog(mContext);
        pickerDialog.OnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void time(String time) {
                tv.setText(time);
            }
        });
        pickerDialog.show();
    }

    private void showType() {
        GoodsTwoDialog.show(mContext, houseDialogBeans, new GoodsTwoDialog.OnChoiceClickListener() {
            @Override
            public void onChoice(HouseDialogBean houseDialogBean) {
                // Label and id are stored at pick time, so choosing again replaces both.
                tvWay.setText(houseDialogBean.label);
                singlePickerBean.setmWay(houseDialogBean.id);
            }
        });
    }

    public void setOnSingleSelectListener(onSingleSelectListener onSingleSelectListener) {
        this.onSingleSelectListener = onSingleSelectListener;
    }

    public interface onSingleSelectListener {
        void getSingle(SinglePickerBean singlePickerBean);
    }
}
