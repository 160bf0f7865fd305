/*
 * Bottom dialog that lists banks by name and reports the tapped one to a callback. The static show
 * sets the list and listener before showing the dialog. A row tap calls the listener with that
 * row's bank and dismisses, while the cancel button dismisses without a choice.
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
import com.belvozo.fenvidex.bean.BankBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BankDialog extends BaseBottomDialog implements View.OnClickListener {

    private RecyclerView rvList;
    private List<BankBean> dataList;
    private OnChoiceClickListener mOnChoiceClickListener;

    /**
     * Protected, so code outside this package and its subclasses goes through show, which also
     * supplies dataList and the listener.
     */
    protected BankDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View ll_popup = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_bank, null);
        rvList =(RecyclerView)ll_popup.findViewById(R.id.rvList);
        TextView tvCancel = (TextView)ll_popup.findViewById(R.id.tvCancel);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter<BankBean> commonAdapter=new CommonAdapter<BankBean>(mContext,R.layout.item_map_name,dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, BankBean bankBean, int i) {
                viewHolder.setText(R.id.tvName,bankBean.name);
                // The click listener is replaced on every bind, so a recycled row view reports the
                // bank at its current position i.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnChoiceClickListener.OnChoiceClick(dataList.get(i));
                        dismiss();
                    }
                });
            }
        };
        rvList.setAdapter(commonAdapter);
        tvCancel.setOnClickListener(this);
        // Applies AutoLayout scaling to the inflated tree before it is returned.
        AutoUtils.auto(ll_popup);
        return ll_popup;
    }



    public static BankDialog show(Context mContext,List<BankBean> dataList,OnChoiceClickListener listener) {

        BankDialog bankDialog=new BankDialog(mContext);
        bankDialog.dataList=dataList;
        bankDialog.mOnChoiceClickListener=listener;
        bankDialog.show();
        return bankDialog ;

    }


    /**
     * Only tvCancel is registered with this listener, so any call here simply closes the dialog.
     */
    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    public interface OnChoiceClickListener{
        void OnChoiceClick(BankBean bankBean);
    }

}
