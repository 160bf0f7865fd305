/*
 * Shows a list of message beans in one row layout, with each message's time, title and content.
 * Tapping a row reports an unread message's id through the callback passed to the constructor,
 * then opens a screen chosen by the message's url code. Tapping the delete view first asks for
 * confirmation in a two-button dialog, then passes the id to the same callback. The callback does
 * the actual marking and deleting; this adapter's code never changes the list or a bean's read
 * flag.
 */
package com.belvozo.fenvidex.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.dialog.RemindDoubleDialog;
import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyMessageBean;
import com.belvozo.fenvidex.car.DriverCertificationActivity;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.goods.GoodsCertificationActivity;
import com.belvozo.fenvidex.goods.GoodsDetailsActivity;
import com.belvozo.fenvidex.order.MyOrderActivity;
import com.belvozo.fenvidex.single.SingleCertificationActivity;
import com.belvozo.fenvidex.utils.TimeUtils;

import java.util.List;

public class MessageAdapter extends MultiItemTypeAdapter {

    /**
     * Receives read and delete requests. When it is null, row taps do nothing and confirmed
     * deletes are dropped.
     */
    private IsReadInterFace isReadInterFace;

    public MessageAdapter(Context context, List<MyMessageBean> data, IsReadInterFace isReadInterFace) {
        super(context, data);
        // Only one delegate is registered, and it accepts every item, so all rows share the same
        // layout.
        addItemViewDelegate(new messageItem());
        this.isReadInterFace = isReadInterFace;
    }

    public interface IsReadInterFace {
        void isRead(String id);

        void delete(String id);
    }

    private class messageItem implements ItemViewDelegate<MyMessageBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_message;
        }

        @Override
        public boolean isForViewType(MyMessageBean item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, MyMessageBean bean, int position) {

            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvDay = holder.getView(R.id.tvDay);
            TextView tvMessageDetail = holder.getView(R.id.tvMessageDetail);

            // createTime goes through Long.valueOf before formatting, so it must hold a numeric
            // value that TimeUtils can read.
            tvDay.setText(TimeUtils.getTimeData(Long.valueOf(bean.createTime)));
            tvTitle.setText(bean.title);
            tvMessageDetail.setText(bean.content);

            //标记已读并按消息类型跳转
            holder.getConvertView().setOnClickListener(view -> {
                if (isReadInterFace != null) {
                    // Only unread messages (isRead 0) are reported. The local bean is not updated
                    // here, so a second tap before the list is reloaded reports the same id again.
                    if (bean.isRead==0) {
                        isReadInterFace.isRead(bean.id);
                    }

                    // url is a numeric target code: 1 opens orders, 2 opens margin payment with
                    // the parameter, 3 opens certification for the current user type, and 4 opens
                    // goods details with the parameter. Any other code only marks the message
                    // read.
                    if (bean.url == 1) {
                        PageUtil.launchActivity(mContext,
                                MyOrderActivity.class);
                    } else if (bean.url == 2) {
                        PageUtil.launchActivity(mContext, PayMarginActivity.class,
                                PayMarginActivity.build(bean.parameter,2,""));
                    } else if (bean.url == 3) {
                        // User types 2, 1 and 3 open goods, driver and single certification in
                        // that order. Any other type opens nothing, although the message is still
                        // reported as read.
                        if (UserManager.getInstance().getUserInfo().type == 2) {
                            PageUtil.launchActivity(mContext, GoodsCertificationActivity.class);
                        } else if (UserManager.getInstance().getUserInfo().type == 1) {
                            PageUtil.launchActivity(mContext, DriverCertificationActivity.class);
                        } else if (UserManager.getInstance().getUserInfo().type == 3) {
                            PageUtil.launchActivity(mContext, SingleCertificationActivity.class);
                        }
                    } else if (bean.url == 4) {
                        PageUtil.launchActivity(mContext, GoodsDetailsActivity.class,
                                GoodsDetailsActivity.build(bean.parameter));
                    }
                }
            });

            //删除
            holder.setOnClickListener(R.id.tvDelete, view ->
                    {
                        // Deletion is not immediate. The id reaches the callback only after the
                        // dialog's confirm button is pressed.
                        showDeleteHint(bean.id);
                    }
            );

        }
    }

    private void showDeleteHint(String id) {
        new RemindDoubleDialog(
                RemindDialogBuild.create(mContext)
                        .setTitle(mContext.getResources().getString(R.string.my_bank_hint)).
                        setContent("是否删除该条消息!")
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This repeats the null check from the row click handler, so
                                // without a callback the confirmation is silently ignored.
                                if (isReadInterFace != null) {
                                    isReadInterFace.delete(id);
                                }
                            }
                        })).show();
    }

}
