/*
 * List adapter for the user's saved bank cards, where each MyBankBean is one row. A single
 * delegate handles every row: it loads the logo and background images, fills in the text fields,
 * and wires two buttons. The delete button only calls the DeleteBank callback after the user
 * confirms in a two-button dialog. The change button opens ModifyBankCardActivity with the row's
 * bean, packed by its build method.
 */
package com.belvozo.fenvidex.bank;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.dialog.RemindDoubleDialog;
import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.StringUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyBankBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.List;

public class BankAdapter extends MultiItemTypeAdapter {

    /**
     * Optional callback passed in from the constructor; when it is null, confirming a delete has
     * no effect.
     */
    private DeleteBank deleteBank;

    /**
     * Gets the id of the card the user confirmed for deletion.
     */
    public interface DeleteBank {
        void deleteItem(String str);
    }

    public BankAdapter(Context context, List<MyBankBean> datas, BankAdapter.DeleteBank deleteBank) {
        super(context, datas);
        addItemViewDelegate(new BankItem());
        this.deleteBank = deleteBank;
    }


    private class BankItem implements ItemViewDelegate<MyBankBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_bank;
        }

        /**
         * Always true, so this delegate handles every row and the adapter has a single row type.
         */
        @Override
        public boolean isForViewType(MyBankBean item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, MyBankBean item, int position) {
            ImageView ivHankLog = holder.getView(R.id.ivHankLog);
            TextView tvHankType = holder.getView(R.id.tvHankType);
            TextView tvHankName = holder.getView(R.id.tvHankName);
            TextView tvBankSum = holder.getView(R.id.tvBankSum);
            ImageView rlBack = holder.getView(R.id.rlBack);


            GlideUtils.loadImage(mContext, item.logoUrl, ivHankLog);
            GlideUtils.loadImage(mContext, item.backUrl, rlBack);
            tvHankType.setText(item.name);
            tvHankName.setText(item.bank);
            // Only the card number and 4 go to StringUtils.RightSubstring, so the full number is
            // never set on this view.
            tvBankSum.setText(StringUtils.RightSubstring(item.cardNum, 4));

            // A tap on delete only opens a confirmation dialog with the hint title and content.
            // The row's id is handed to the callback from the confirm listener.
            holder.setOnClickListener(R.id.ivHankDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemindDoubleDialog remindDoubleDialog = new RemindDoubleDialog(RemindDialogBuild.create(mContext).setTitle(
                            mContext.getResources().getString(R.string.my_bank_hint)).setContent(mContext.getResources().getString(R.string.my_bank_hint_content)).
                            setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (deleteBank != null)
                                        deleteBank.deleteItem(item.id);
                                }
                            }));
                    remindDoubleDialog.show();
                }
            });
            // Passes the whole bean to the edit screen through its build bundle, where
            // handleIntent reads it back under the same key.
            holder.setOnClickListener(R.id.ivHankChange, v -> {
                PageUtil.launchActivity(mContext, ModifyBankCardActivity.class, ModifyBankCardActivity.build(item));
            });
        }


    }
}
