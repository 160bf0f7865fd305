/*
 * Shows a list of cars as rows with an image, plate number, length and type, load and volume, and
 * sends taps on a row to edit, detail or delete actions. The adapter registers a single row
 * delegate that accepts every item, so all rows share one layout. Delete first asks for
 * confirmation in a dialog and then passes the car id to the callback given at construction. The
 * adapter itself removes nothing from its data.
 */
package com.belvozo.fenvidex.car;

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
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyCarBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.List;

public class CarManagementAdapter extends MultiItemTypeAdapter {

    /**
     * Receives confirmed deletions. It may be null, and then confirming a delete does nothing.
     */
    private DeleteCar deleteCar;

    public CarManagementAdapter(Context context, List<MyCarBean> data,DeleteCar deleteCar) {
        super(context, data);
        addItemViewDelegate(new CarItem());
        this.deleteCar=deleteCar;
    }

    /**
     * The owner implements this to carry out the actual deletion for the given car id.
     */
    public interface DeleteCar{
        void onDeleteCar(String id);
    }

    private class CarItem implements ItemViewDelegate<MyCarBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_car_management;
        }

        @Override
        public boolean isForViewType(MyCarBean item, int position) {
            // Because this delegate accepts every item, it is the only view type in the list.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, final MyCarBean data, int position) {
            ImageView ivHead = holder.getView(R.id.tvHead);
            TextView tvCarNumber = holder.getView(R.id.tvCarNumber);
            TextView tvCarSize = holder.getView(R.id.tvCarSize);
            TextView tvWeight = holder.getView(R.id.tvWeight);
            TextView tvVolume = holder.getView(R.id.tvVolume);

            // carImg holds image paths separated by semicolons, and only the first is shown. For
            // example, "a.jpg;b.jpg" loads "a.jpg".
            GlideUtils.loadImage(mContext, data.carImg.split(";")[0], ivHead);
            tvCarNumber.setText(data.carNumber);
            tvCarSize.setText("车长: " + data.carLength + "  车型: " + data.carType);
            tvWeight.setText(data.shippingTon + "吨");
            tvVolume.setText(data.volume + "立方");

            //编辑
            holder.setOnClickListener(R.id.tvEditor, view -> {
                PageUtil.launchActivity(mContext, ModifyCarActivity.class, ModifyCarActivity.build(data));
            });

            //详情
            holder.getConvertView().setOnClickListener(view -> {
                PageUtil.launchActivity(mContext, CarDetailsActivity.class, CarDetailsActivity.build(data));
            });

            //删除
            holder.setOnClickListener(R.id.tvDelete, view -> {
                showDeleteHint(data.id);
            });
        }

        /**
         * The id is captured here so that the confirm listener deletes the row the user tapped.
         * Dismissing the dialog without confirming leaves the car untouched.
         */
        private void showDeleteHint(String id){
            new RemindDoubleDialog(RemindDialogBuild.create(mContext)
                    .setTitle(mContext.getResources().getString(R.string.my_bank_hint))
                    .setContent(mContext.getResources().getString(R.string.car_delete_hint))
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (deleteCar != null){
                                deleteCar.onDeleteCar(id);
                            }
                        }
                    })
            ).show();
        }
    }
}
