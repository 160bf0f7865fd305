/*
 * Renders the account page as one of four layouts, picked from the login state and the user type
 * held in UserManager rather than from the MyInfoBean item. Each delegate fills its views from the
 * bean and from the phone number stored in SPUtils under "key-phone_tel". It then binds click
 * handlers that open activities through PageUtil, dial the stored number, or show a single-button
 * RemindDialogBuild when a step is already done. The five order-status tabs of every logged-in
 * layout go through launchOrderDetails with an index from 1 to 5. Because the choice reads global
 * state, every item in the list gets the same layout, and a change of login or user type shows
 * only after the adapter rebinds.
 */
package com.belvozo.fenvidex.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.StringUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bank.BankActivity;
import com.belvozo.fenvidex.bank.WithdrawalActivity;
import com.belvozo.fenvidex.bean.MyInfoBean;
import com.belvozo.fenvidex.car.AddCarActivity;
import com.belvozo.fenvidex.car.CarManagementActivity;
import com.belvozo.fenvidex.car.DriverCertificationActivity;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.goods.GoodsCertificationActivity;
import com.belvozo.fenvidex.goods.MyGoodsActivity;
import com.belvozo.fenvidex.goods.MyGoodsPriceActivity;
import com.belvozo.fenvidex.goods.MyPriceActivity;
import com.belvozo.fenvidex.house.MyHouseActivity;
import com.belvozo.fenvidex.house.ReleaseHouseActivity;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.login.RegisterActivity;
import com.belvozo.fenvidex.main.LargerImageActivity;
import com.belvozo.fenvidex.order.MyOrderActivity;
import com.belvozo.fenvidex.order.OrderTypeActivity;
import com.belvozo.fenvidex.single.MyLineActivity;
import com.belvozo.fenvidex.single.MySingleDemandActivity;
import com.belvozo.fenvidex.single.ReleaseLineActivity;
import com.belvozo.fenvidex.single.SingleCertificationActivity;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.utils.PhoneUtils;
import com.belvozo.fenvidex.webgroup.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each delegate ignores its item and position when matching, so the list is meant to hold the
 * user's MyInfoBean and the layout follows the current user, not the data.
 */
public class MineAdapter extends MultiItemTypeAdapter<MyInfoBean> {

    /**
     * Registers the four delegates on the base adapter. Their isForViewType tests cover not logged
     * in or type 0, type 1, type 2 and type 3, and no two of them can be true at once for the same
     * UserManager state.
     */
    public MineAdapter(Context context, List<MyInfoBean> datas) {
        super(context, datas);
        addItemViewDelegate(new GoodsLoginItem());
        addItemViewDelegate(new GoodsUNLoginItem());
        addItemViewDelegate(new DriverItem());
        addItemViewDelegate(new LineItem());
    }

    /**
     * Layout for logged-in users of type 1, whose name line ends in " - 司机". It shows balance,
     * certification and deposit state and links to vehicle, bank and withdrawal screens.
     */
    private class DriverItem implements ItemViewDelegate<MyInfoBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_mine_driver;
        }

        @Override
        public boolean isForViewType(MyInfoBean item, int position) {
            // The && short-circuits, so getUserInfo() is dereferenced only once isLogin() is true.
            // The same guard is used by GoodsLoginItem and LineItem.
            return UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 1;
        }

        @Override
        public void convert(ViewHolder holder, MyInfoBean myInfoBean, int position) {
            ((TextView)holder.getView(R.id.tvBalance)).setText(myInfoBean.balance + "元");
            ((TextView)holder.getView(R.id.tvCertification)).setText(myInfoBean.isAuth == 1?"已认证":"未认证");
            // The deposit text and its background are driven by the same flag. isDeposit == 1
            // gives the paid label on bg_btn_02bbcc, and any other value, such as 0, gives the
            // unpaid label on bg_btn_ff1901.
            TextView tvIsDeposit = holder.getView(R.id.tvIsDeposit);
            tvIsDeposit.setText(myInfoBean.isDeposit == 1?"已缴纳":"未缴纳");
            tvIsDeposit.setBackgroundResource(myInfoBean.isDeposit == 1?R.drawable.bg_btn_02bbcc:R.drawable.bg_btn_ff1901);
            ((TextView)holder.getView(R.id.tvPhone)).setText(SPUtils.getInstance().getString("key-phone_tel"));

            // Opens the help page through WebActivity with a title and the relative path
            // "res/help/questions.html". The same handler is repeated in all four layouts.
            holder.setOnClickListener(R.id.rlHelp, view -> PageUtil.launchActivity(mContext,
                    WebActivity.class, WebActivity.build("帮助中心", "res/help/questions.html")));
            // The number is read from SPUtils again at click time rather than taken from tvPhone.
            // A value stored after binding is dialled even though the label still shows the older
            // one.
            holder.setOnClickListener(R.id.rlPhone, view -> {
                PhoneUtils.dial(mContext, SPUtils.getInstance().getString("key-phone_tel"));
            });
            // Passes the bean's balance into AccountBalanceActivity's bundle, so the next screen
            // starts from the value shown here, not from a fresh fetch.
            holder.setOnClickListener(R.id.llBalance, view -> PageUtil.launchActivity(mContext, AccountBalanceActivity.class,
                    AccountBalanceActivity.getBundle(myInfoBean.balance)));

            // The avatar view uses the id rvHead and doubles as the click target bound below.
            ImageView head = holder.getView(R.id.rvHead);
            TextView name = holder.getView(R.id.tvName);
            // The avatar is loaded from UserManager's cached user info. The enlarge handler below
            // opens myInfoBean.headImg instead, so the two can differ if the cache and the bean
            // disagree.
            GlideUtils.loadImage(mContext, UserManager.getInstance().getUserInfo().headImg, head);
            // tvName is set only when the bean has a mobile number; otherwise the layout's own
            // text stays. The masking call uses 4 and 8 here and in LineItem, but 3 and 7 for the
            // goods owner.
            if (!TextUtils.isEmpty(myInfoBean.mobile))name.setText(StringUtils.getStarString(myInfoBean.mobile, 4, 8) + " - 司机");
            // Wraps the single head image in a one-element list, because LargerImageActivity.build
            // takes a list; true is passed as its second argument.
            holder.setOnClickListener(R.id.rvHead, view -> {
                ArrayList<String> list = new ArrayList<>();
                list.add(myInfoBean.headImg);
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(list, true));
            });
            holder.setOnClickListener(R.id.rlAddCar, view -> PageUtil.launchActivity(mContext, AddCarActivity.class));
            // In this layout the rlMyGoods row is the deposit entry. With isDeposit == 1 it shows
            // an "already paid" dialog and stays put. Any other value opens PayMarginActivity with
            // the arguments ("", 2, "").
            holder.setOnClickListener(R.id.rlMyGoods, view -> {
                if (myInfoBean.isDeposit == 1) {
                    RemindDialogBuild.create(mContext)
                            .setTitle("已缴纳")
                            .setContent("你已经缴纳过,无需再缴纳保证金!")
                            .buildSingle()
                            .show();
                } else {
                    PageUtil.launchActivity(mContext, PayMarginActivity.class, PayMarginActivity.build("", 2, ""));
                }
            });
            // From here the same view ids lead to different screens per layout. For a driver,
            // rlMyHouse opens MyPriceActivity, rlReleaseGoods opens BankActivity, and
            // rlMyGoodsPrice opens CarManagementActivity.
            holder.setOnClickListener(R.id.tvAllOrder, view -> PageUtil.launchActivity(mContext, MyOrderActivity.class));
            holder.setOnClickListener(R.id.rlMyHouse, view -> PageUtil.launchActivity(mContext, MyPriceActivity.class));
            holder.setOnClickListener(R.id.rlReleaseGoods, view -> PageUtil.launchActivity(mContext, BankActivity.class));
            holder.setOnClickListener(R.id.tvWithdrawal, view -> {
                PageUtil.launchActivity(mContext, WithdrawalActivity.class);
            });
            holder.setOnClickListener(R.id.rlMyGoodsPrice, view -> {
                PageUtil.launchActivity(mContext, CarManagementActivity.class);
            });

            // Order tabs map to indices 1 to 5 in view order: llWait 1, llDelivery 2, llGoods 3,
            // llComplete 4, llRefuse 5. For drivers the titles of 2 and 3 are literal strings, not
            // the string resources the goods layout uses.
            holder.setOnClickListener(R.id.llWait, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_wait_payment), 1);
            });
            holder.setOnClickListener(R.id.llDelivery, view -> {
                launchOrderDetails("去装货", 2);
            });
            holder.setOnClickListener(R.id.llGoods, view -> {
                launchOrderDetails("传回单", 3);
            });
            holder.setOnClickListener(R.id.llComplete, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_completed), 4);
            });
            holder.setOnClickListener(R.id.llRefuse, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_after_sales), 5);
            });
            // Certification routes to DriverCertificationActivity only when isAuth is not 1.
            // Otherwise a dialog says no further certification is needed.
            holder.setOnClickListener(R.id.tvCertification, view -> {
                if (myInfoBean.isAuth == 1){
                    RemindDialogBuild.create(mContext)
                            .setTitle("已认证")
                            .setContent("你已经认证过,无需再认证!")
                            .buildSingle()
                            .show();
                } else {
                    PageUtil.launchActivity(mContext, DriverCertificationActivity.class);
                }
            });
        }

    }

    /**
     * Layout for logged-in users of type 2, whose name line ends in " - 货主". It has no balance,
     * deposit or withdrawal views, and it binds certification, order tabs, and goods and house
     * screens.
     */
    private class GoodsLoginItem implements ItemViewDelegate<MyInfoBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_mine;
        }

        @Override
        public boolean isForViewType(MyInfoBean item, int position) {
            return UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 2;
        }

        @Override
        public void convert(ViewHolder holder, MyInfoBean myInfoBean, int position) {
            ((TextView)holder.getView(R.id.tvCertification)).setText(myInfoBean.isAuth == 1?"已认证":"未认证");
            ((TextView)holder.getView(R.id.tvPhone)).setText(SPUtils.getInstance().getString("key-phone_tel"));

            holder.setOnClickListener(R.id.rlHelp, view -> PageUtil.launchActivity(mContext,
                    WebActivity.class, WebActivity.build("帮助中心", "res/help/questions.html")));
            holder.setOnClickListener(R.id.rlPhone, view -> {
                PhoneUtils.dial(mContext, SPUtils.getInstance().getString("key-phone_tel"));
            });

            ImageView head = holder.getView(R.id.rvHead);
            TextView name = holder.getView(R.id.tvName);
            GlideUtils.loadImage(mContext, UserManager.getInstance().getUserInfo().headImg, head);
            // Unlike DriverItem and LineItem, this call runs without an emptiness check on mobile
            // and masks with positions 3 and 7.
            name.setText(StringUtils.getStarString(myInfoBean.mobile, 3, 7) + " - 货主");

            // Same dialog-or-launch pattern as the driver layout, but the uncertified path opens
            // GoodsCertificationActivity.
            holder.setOnClickListener(R.id.tvCertification, view -> {
                if (myInfoBean.isAuth == 1){
                    RemindDialogBuild.create(mContext)
                            .setTitle("已认证")
                            .setContent("你已经认证过,无需再认证!")
                            .buildSingle()
                            .show();
                } else {
                    PageUtil.launchActivity(mContext, GoodsCertificationActivity.class);
                }
            });
            holder.setOnClickListener(R.id.tvAllOrder, view -> PageUtil.launchActivity(mContext, MyOrderActivity.class));

            // Same five tab indices as the driver layout. All five titles come from string
            // resources: mine_wait_payment, mine_wait_goods, mine_get_goods, mine_completed and
            // mine_after_sales.
            holder.setOnClickListener(R.id.llWait, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_wait_payment), 1);
            });
            holder.setOnClickListener(R.id.llDelivery, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_wait_goods), 2);
            });
            holder.setOnClickListener(R.id.llGoods, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_get_goods), 3);
            });
            holder.setOnClickListener(R.id.llComplete, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_completed), 4);
            });
            holder.setOnClickListener(R.id.llRefuse, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_after_sales), 5);
            });
            // For this user type the row ids match their screen names: rlMyGoods opens
            // MyGoodsActivity, rlMyHouse opens MyHouseActivity, and rlMyGoodsPrice opens
            // MyGoodsPriceActivity.
            holder.setOnClickListener(R.id.rlMyGoods, view -> {
                PageUtil.launchActivity(mContext, MyGoodsActivity.class);
            });
            holder.setOnClickListener(R.id.rlMyHouse, view -> {
                PageUtil.launchActivity(mContext, MyHouseActivity.class);
            });
            holder.setOnClickListener(R.id.rlMyGoodsPrice, view -> {
                PageUtil.launchActivity(mContext, MyGoodsPriceActivity.class);
            });

            // rlReleaseGoods opens ReleaseHouseActivity here, while the driver and line layouts
            // send the same id to BankActivity.
            holder.setOnClickListener(R.id.rlReleaseGoods, view -> {
                PageUtil.launchActivity(mContext, ReleaseHouseActivity.class);
            });

            // Unlike the driver and line layouts, this layout binds the enlarge handler after all
            // the other rows, but it behaves the same way.
            holder.setOnClickListener(R.id.rvHead, view -> {
                ArrayList<String> list = new ArrayList<>();
                list.add(myInfoBean.headImg);
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(list, true));
            });

        }

    }

    /**
     * Layout shown when nobody is logged in, or when the logged-in user has type 0. Only help,
     * phone, register and login do their own thing; every personal entry redirects to
     * LoginActivity.
     */
    private class GoodsUNLoginItem implements ItemViewDelegate<MyInfoBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_mine_unlogin;
        }

        @Override
        public boolean isForViewType(MyInfoBean item, int position) {
            // When isLogin() is false the || short-circuits, so getUserInfo() is not called for a
            // logged-out user.
            return !UserManager.getInstance().isLogin() || UserManager.getInstance().getUserInfo().type == 0;
        }

        @Override
        public void convert(ViewHolder holder, MyInfoBean myInfoBean, int position) {
            ((TextView)holder.getView(R.id.tvPhone)).setText(SPUtils.getInstance().getString("key-phone_tel"));

            holder.setOnClickListener(R.id.rlHelp, view -> PageUtil.launchActivity(mContext,
                    WebActivity.class, WebActivity.build("帮助中心", "res/help/questions.html")));
            holder.setOnClickListener(R.id.rlPhone, view -> {
                PhoneUtils.dial(mContext, SPUtils.getInstance().getString("key-phone_tel"));
            });
            holder.setOnClickListener(R.id.ivRegister, view -> {
                PageUtil.launchActivity(mContext, RegisterActivity.class);
            });
            holder.setOnClickListener(R.id.ivLogin, view -> {
                PageUtil.launchActivity(mContext, LoginActivity.class);
            });

            // The order and account entries reuse the logged-in layouts' ids but all open
            // LoginActivity. Tapping a tab before login therefore asks for login instead of
            // calling launchOrderDetails.
            holder.setOnClickListener(R.id.tvAllOrder, view -> PageUtil.launchActivity(mContext, LoginActivity.class));

            holder.setOnClickListener(R.id.llWait, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
            holder.setOnClickListener(R.id.llDelivery, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
            holder.setOnClickListener(R.id.llGoods, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
            holder.setOnClickListener(R.id.llComplete, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
            holder.setOnClickListener(R.id.llRefuse, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
            holder.setOnClickListener(R.id.rlMyGoods, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
            holder.setOnClickListener(R.id.rlMyHouse, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
            holder.setOnClickListener(R.id.rlMyGoodsPrice, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
            holder.setOnClickListener(R.id.rlReleaseGoods, view -> PageUtil.launchActivity(mContext, LoginActivity.class));
        }

    }

    /**
     * Layout for logged-in users of type 3, whose name line ends in " - 专线". It mirrors
     * DriverItem's balance, deposit and certification views and adds the rlSingle entry.
     */
    private class LineItem implements ItemViewDelegate<MyInfoBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_mine_line;
        }

        @Override
        public boolean isForViewType(MyInfoBean item, int position) {
            return UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 3;
        }

        @Override
        public void convert(ViewHolder holder, MyInfoBean myInfoBean, int position) {
            ((TextView)holder.getView(R.id.tvBalance)).setText(myInfoBean.balance + "元");
            ((TextView)holder.getView(R.id.tvCertification)).setText(myInfoBean.isAuth == 1?"已认证":"未认证");
            TextView tvIsDeposit = holder.getView(R.id.tvIsDeposit);
            tvIsDeposit.setText(myInfoBean.isDeposit == 1?"已缴纳":"未缴纳");
            tvIsDeposit.setBackgroundResource(myInfoBean.isDeposit == 1?R.drawable.bg_btn_02bbcc:R.drawable.bg_btn_ff1901);
            ((TextView)holder.getView(R.id.tvPhone)).setText(SPUtils.getInstance().getString("key-phone_tel"));

            holder.setOnClickListener(R.id.rlHelp, view -> PageUtil.launchActivity(mContext,
                    WebActivity.class, WebActivity.build("帮助中心", "res/help/questions.html")));
            holder.setOnClickListener(R.id.rlPhone, view -> {
                PhoneUtils.dial(mContext, SPUtils.getInstance().getString("key-phone_tel"));
            });

            ImageView head = holder.getView(R.id.rvHead);
            TextView name = holder.getView(R.id.tvName);
            GlideUtils.loadImage(mContext, UserManager.getInstance().getUserInfo().headImg, head);
            if (!TextUtils.isEmpty(myInfoBean.mobile))name.setText(StringUtils.getStarString(myInfoBean.mobile, 4, 8) + " - 专线");
            holder.setOnClickListener(R.id.rvHead, view -> {
                ArrayList<String> list = new ArrayList<>();
                list.add(myInfoBean.headImg);
                PageUtil.launchActivity(mContext, LargerImageActivity.class, LargerImageActivity.build(list, true));
            });

            // rlSingle is bound only in this layout and opens MySingleDemandActivity.
            holder.setOnClickListener(R.id.rlSingle, view -> {
                PageUtil.launchActivity(mContext, MySingleDemandActivity.class);
            });

            // rlAddCar opens MyPriceActivity here, while the driver layout sends the same id to
            // AddCarActivity.
            holder.setOnClickListener(R.id.rlAddCar, view -> PageUtil.launchActivity(mContext, MyPriceActivity.class));
            // Deposit handling is the same as in the driver layout, including the
            // PayMarginActivity arguments ("", 2, "").
            holder.setOnClickListener(R.id.rlMyGoods, view -> {
                if (myInfoBean.isDeposit == 1) {
                    RemindDialogBuild.create(mContext)
                            .setTitle("已缴纳")
                            .setContent("你已经缴纳过,无需再缴纳保证金!")
                            .buildSingle()
                            .show();
                } else {
                    PageUtil.launchActivity(mContext, PayMarginActivity.class, PayMarginActivity.build("", 2, ""));
                }
            });
            holder.setOnClickListener(R.id.tvAllOrder, view -> PageUtil.launchActivity(mContext, MyOrderActivity.class));
            // Line-specific routing: rlMyHouse opens MyLineActivity and rlMyGoodsPrice opens
            // ReleaseLineActivity. rlReleaseGoods and tvWithdrawal go to the same bank and
            // withdrawal screens as for drivers.
            holder.setOnClickListener(R.id.rlMyHouse, view -> PageUtil.launchActivity(mContext, MyLineActivity.class));
            holder.setOnClickListener(R.id.rlReleaseGoods, view -> PageUtil.launchActivity(mContext, BankActivity.class));
            holder.setOnClickListener(R.id.tvWithdrawal, view -> {
                PageUtil.launchActivity(mContext, WithdrawalActivity.class);
            });
            holder.setOnClickListener(R.id.rlMyGoodsPrice, view -> {
                PageUtil.launchActivity(mContext, ReleaseLineActivity.class);
            });

            // Tab titles and indices match the driver layout exactly, including the literal titles
            // for indices 2 and 3.
            holder.setOnClickListener(R.id.llWait, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_wait_payment), 1);
            });
            holder.setOnClickListener(R.id.llDelivery, view -> {
                launchOrderDetails("去装货", 2);
            });
            holder.setOnClickListener(R.id.llGoods, view -> {
                launchOrderDetails("传回单", 3);
            });
            holder.setOnClickListener(R.id.llComplete, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_completed), 4);
            });
            holder.setOnClickListener(R.id.llRefuse, view -> {
                launchOrderDetails(mContext.getResources().getString(R.string.mine_after_sales), 5);
            });
            // The uncertified path opens SingleCertificationActivity. The already-certified dialog
            // is the same one the other layouts use.
            holder.setOnClickListener(R.id.tvCertification, view -> {
                if (myInfoBean.isAuth == 1){
                    RemindDialogBuild.create(mContext)
                            .setTitle("已认证")
                            .setContent("你已经认证过,无需再认证!")
                            .buildSingle()
                            .show();
                } else {
                    PageUtil.launchActivity(mContext, SingleCertificationActivity.class);
                }
            });
            // Bound last in this layout, but it passes the bean's balance to
            // AccountBalanceActivity exactly as in DriverItem.
            holder.setOnClickListener(R.id.llBalance, view -> PageUtil.launchActivity(mContext, AccountBalanceActivity.class,
                    AccountBalanceActivity.getBundle(myInfoBean.balance)));
        }

    }

    /**
     * 启动订单详列表页面
     * @param title 按钮名称
     * @param type 索引对应列表信息
     */
    private void launchOrderDetails(String title, int type){
        // Bundles the tab title with its index for OrderTypeActivity, so one screen serves every
        // status tab. For example, llComplete calls this with the mine_completed string and 4.
        PageUtil.launchActivity(mContext, OrderTypeActivity.class, OrderTypeActivity.getBundle(title, type));
    }

}
