/*
 * Shows a list of balance records through one item delegate, added in the constructor, that
 * accepts every item. Each row binds the record's title, detail, amount and formatted creation
 * time.
 */
package com.belvozo.fenvidex.home;

import android.content.Context;
import android.widget.TextView;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.ConvertUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.BalanceBean;

import java.util.List;

public class AccountBalanceAdapter extends MultiItemTypeAdapter<BalanceBean.BalanceBeanItem> {

    public AccountBalanceAdapter(Context context, List<BalanceBean.BalanceBeanItem> datas) {
        super(context, datas);
        // This is the only delegate and its isForViewType returns true, so every row uses the same
        // layout.
        addItemViewDelegate(new AccountBalanceItem());
    }


    private class AccountBalanceItem implements ItemViewDelegate<BalanceBean.BalanceBeanItem> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_accound_balance;
        }

        @Override
        public boolean isForViewType(BalanceBean.BalanceBeanItem item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, BalanceBean.BalanceBeanItem item, int position) {
            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvOrderNo = holder.getView(R.id.tvOrderNo);
            TextView tvPrice = holder.getView(R.id.tvPrice);
            TextView tvTime = holder.getView(R.id.tvTime);
            tvTitle.setText(item.title);
            tvOrderNo.setText(item.detail);
            tvPrice.setText(item.money);
            // createTime is parsed with Long.valueOf and shown as a millisecond timestamp. It must
            // be a decimal number string, because null or non-numeric text throws
            // NumberFormatException while the row is bound.
            tvTime.setText(ConvertUtils.millis2DateTime(Long.valueOf(item.createTime)));
        }
    }
}
