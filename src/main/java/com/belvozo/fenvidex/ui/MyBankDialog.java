/*
 * Shows a bottom dialog listing bank cards by card number and returns the tapped card to a
 * callback. The constructor is protected, so callers go through show. show sets the list and
 * listener on the new instance before calling show(), and getContentView relies on that order,
 * since it builds the adapter from dataList. Tapping a row reports that card and closes the
 * dialog; cancel only closes it.
 */
package com.belvozo.fenvidex.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.BaseBottomDialog;
import com.fenvidex.basicframework.listgroup.CommonAdapter;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyBankBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

@SuppressWarnings("all")
public class MyBankDialog extends BaseBottomDialog implements View.OnClickListener {

    private RecyclerView rvList;
    private List<MyBankBean> dataList;
    private OnChoiceClickListener mOnChoiceClickListener;

    protected MyBankDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_map, null);
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the dataList reference as it stands when the content view is built.
        CommonAdapter adapter = new CommonAdapter<MyBankBean>(mContext, R.layout.item_map_name, dataList) {
            @Override
            protected void convert(ViewHolder holder, MyBankBean bean, final int position) {
                holder.setText(R.id.tvName, bean.cardNum);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Called without a null check, so show must be given a listener.
                        mOnChoiceClickListener.OnChoiceClick(dataList.get(position));
                        dismiss();
                    }
                });
            }
        };
        rvList.setAdapter(adapter);

        tvCancel.setOnClickListener(this);

        //根据父布局高度适配
        AutoUtils.auto(view);
        return view;
    }

    public static MyBankDialog show(Context context, List<MyBankBean> list, OnChoiceClickListener listener) {
        MyBankDialog dialog = new MyBankDialog(context);
        dialog.dataList = list;
        dialog.mOnChoiceClickListener = listener;
        dialog.show();
        return dialog;
    }

    /**
     * Only tvCancel is registered here; row taps close the dialog through their own listener.
     */
    @Override

    public void onClick(View v) {
        dismiss();
    }

    /**
     * 点击监听器
     */
    public interface OnChoiceClickListener {
        void OnChoiceClick(MyBankBean dialogBean);
    }
}
