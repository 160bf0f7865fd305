/*
 * Fills a list of withdrawal records through the framework's multi-type adapter, using one row
 * delegate for every item. Each row shows the bank name, the creation time formatted from
 * milliseconds, the amount with a currency sign and a review status label.
 */
package com.belvozo.fenvidex.bank;

import android.content.Context;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.WithdrawalRecordBean;

import java.util.List;

public class WithdrawalRecordAdapter extends MultiItemTypeAdapter {

    public WithdrawalRecordAdapter(Context context, List<WithdrawalRecordBean> datas) {
        super(context, datas);
        // Only one delegate is registered, and it accepts every item, so all rows use the same
        // layout.
        addItemViewDelegate(new WithdrawalRecordItem());
    }
    private class WithdrawalRecordItem implements ItemViewDelegate<WithdrawalRecordBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_withdrawal_record;
        }

        @Override
        public boolean isForViewType(WithdrawalRecordBean item, int position) {
            // Always true, since records have no other row type.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, WithdrawalRecordBean item, int position) {
            TextView tvBankName=  holder.getView(R.id.tvBankName);
            TextView tvTime=  holder.getView(R.id.tvTime);
            TextView tvPrice=  holder.getView(R.id.tvPrice);
            TextView tvState=  holder.getView(R.id.tvState);
            tvBankName.setText(item.bankName);
            // createTime holds epoch milliseconds as a string, parsed to a long before formatting.
            tvTime.setText(ConvertUtils.millis2DateTime(Long.valueOf(item.createTime)));
            tvPrice.setText("¥"+item.amount);
            // Status 1 shows pending review, 2 approved and 3 rejected; any other value sets no
            // text.
            if(item.status==1){
                tvState.setText("待审核");
            }else if(item.status==2){
                tvState.setText("审核通过");
            }else if(item.status==3){
                tvState.setText("审核拒绝");
            }

        }
    }
}
