/*
 * Bottom dialog listing one text row per HouseDialogBean and reporting the tapped bean to a
 * listener. It can only be built through show, which sets the list and listener before showing,
 * because the rows are inflated in getContentView when the dialog is first created.
 */
package com.fenvidex.basicframework.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.HouseDialogBean;

import java.util.List;

/**
 * 底部选择对话框：每个选项显示 label，点击选项回调并关闭
 */
public class GoodsTwoDialog extends BaseBottomDialog {
    private List<HouseDialogBean> dataList;
    private OnChoiceClickListener mOnChoiceClickListener;

    private GoodsTwoDialog(Context context) {
        super(context);
    }

    public static GoodsTwoDialog show(Context context, List<HouseDialogBean> dataList, OnChoiceClickListener listener) {
        GoodsTwoDialog dialog = new GoodsTwoDialog(context);
        // Must be set before show(), since show runs onCreate and so getContentView, which reads
        // dataList.
        dialog.dataList = dataList;
        dialog.mOnChoiceClickListener = listener;
        dialog.show();
        return dialog;
    }

    @Override
    public View getContentView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.fw_dialog_choice, null);
        LinearLayout llChoice = (LinearLayout) view.findViewById(R.id.fw_choice_list);
        // A null list shows only the cancel button.
        if (dataList != null) {
            for (HouseDialogBean bean : dataList) {
                TextView tvItem = (TextView) inflater.inflate(R.layout.fw_item_choice, llChoice, false);
                tvItem.setText(bean.label);
                // Each row's lambda keeps its own bean; the listener is called before dismiss, and
                // a null listener just closes the dialog.
                tvItem.setOnClickListener(v -> {
                    if (mOnChoiceClickListener != null)
                        mOnChoiceClickListener.onChoice(bean);
                    dismiss();
                });
                llChoice.addView(tvItem);
            }
        }
        // Cancel closes the dialog without calling the listener.
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    public interface OnChoiceClickListener {
        void onChoice(HouseDialogBean houseDialogBean);
    }
}
