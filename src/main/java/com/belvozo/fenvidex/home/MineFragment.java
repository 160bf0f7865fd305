/*
 * Shows the user's profile as a one-row vertical list and keeps it in step with login state
 * through EventBus events. initView seeds a MyInfoBean from the cached UserManager user, and
 * initData and setUserVisibleHint ask MinePresent to fetch fresh data. The presenter then calls
 * back getUserInfo or upHeadImage to redraw. The list is shared with MineAdapter, so it is cleared
 * and refilled in place and the adapter notified, never replaced. The EventBus registration made
 * when the content view is created is undone in onDestroy.
 */
package com.belvozo.fenvidex.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fenvidex.basicframework.base.BaseFragment;
import com.fenvidex.basicframework.dialog.UploadFileProgressDialog;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyInfoBean;
import com.belvozo.fenvidex.event.UpLoadPhoneEvent;
import com.belvozo.fenvidex.event.UpdataMineEvent;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.main.MainActivity;

import java.util.ArrayList;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(MinePresent.class)
public class MineFragment extends BaseFragment<MinePresent> {
    private RecyclerView rlContent;
    private UploadFileProgressDialog mUploadFileProgressDialog;
    private MineAdapter mineAdapter;
    private MyInfoBean myInfoBean;
    /**
     * Becomes true only at the end of initData, so setUserVisibleHint requests user info only
     * after the view and presenter are set up.
     */
    private boolean isView;
    /**
     * Backing list of mineAdapter; every refill clears it and adds the single current bean, so it
     * holds one element.
     */
    private ArrayList<MyInfoBean> list;
    private ImageView ivLeft;

    @Override
    protected View getFragmentContentView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_mine_base, null);
    }

    @Override
    protected void initView(View contentView) {
        rlContent = (RecyclerView) contentView.findViewById(R.id.rlContent);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rlContent.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list = new ArrayList<>();
        myInfoBean = new MyInfoBean();
        // Copies five cached fields so the header has data before the network reply; when logged
        // out the bean keeps its default field values.
        if (UserManager.getInstance().isLogin()) {
            myInfoBean.messageNum = UserManager.getInstance().getUserInfo().messageNum;
            myInfoBean.balance = UserManager.getInstance().getUserInfo().balance;
            myInfoBean.headImg = UserManager.getInstance().getUserInfo().headImg;
            myInfoBean.mobile = UserManager.getInstance().getUserInfo().mobile;
            myInfoBean.type = UserManager.getInstance().getUserInfo().type;
        }
        list.add(myInfoBean);
        mineAdapter = new MineAdapter(getActivity(), list);
        rlContent.setAdapter(mineAdapter);
        ivLeft = findView(R.id.ivLeft);
    }

    /**
     * Called by MinePresent after an avatar upload succeeds; it only rebinds the adapter and
     * leaves the list contents unchanged.
     */
    public void upHeadImage() {
        mineAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (UserManager.getInstance().isLogin()) {
            getPresenter().getUserInfo();
        }
        isView = true;
    }


    @Override
    protected void setListener() {
        // Opens the message screen when logged in, otherwise the login screen.
        clicks(R.id.ivLeft).subscribe(o -> {
            if (UserManager.getInstance().isLogin()) {
                PageUtil.launchActivity(getActivity(), MessageActivity.class);
            } else {
                PageUtil.launchActivity(getActivity(), LoginActivity.class);
            }
        });
        clicks(R.id.ivRight).subscribe(o -> PageUtil.launchActivity(getActivity(), SetActivity.class));
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpLoadPhoneEvent(UpLoadPhoneEvent event) {
        // Hands the picked image path to the presenter, which uploads it and then saves the
        // resulting URL.
        getPresenter().updateAvatar(event.getImgUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdataMineEvent(UpdataMineEvent event) {
        // When logged out, re-adds the current myInfoBean and resets the left icon; the ivLeft
        // null check skips this if the view is not built yet.
        if (UserManager.getInstance().isLogin()) {
            getPresenter().getUserInfo();
        } else {
            if (ivLeft != null) {
                list.clear();
                list.add(myInfoBean);
                mineAdapter.notifyDataSetChanged();
                ivLeft.setBackgroundResource(R.drawable.ic_home_right);
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UploadProgressEvent event) {
        // Only events tagged with MainActivity's name are handled, which is the tag
        // MinePresent.updateAvatar gives its progress event.
        if (event != null && event.isExtraData(MainActivity.class.getName())) {
            if (event.showLoadingDialog) {
                showLoadingDialog();
            } else {
                // The progress dialog is created on the first progress event and reused for later
                // ones until the upload is complete.
                mUploadFileProgressDialog = mUploadFileProgressDialog != null ? mUploadFileProgressDialog :
                        new UploadFileProgressDialog(getActivity());
                // On completion the progress dialog is dismissed and dropped, so the next upload
                // creates a new one, and a plain loading dialog is shown instead.
                if (event.isAllUpload) {
                    if (mUploadFileProgressDialog != null && mUploadFileProgressDialog.isShowing()) {
                        mUploadFileProgressDialog.dismiss();
                    }
                    mUploadFileProgressDialog = null;
                    showLoadingDialog();
                } else {
                    // While parts are still uploading, the plain loading dialog is hidden and the
                    // progress dialog shows the event's state.
                    closeLoadingDialog();
                    mUploadFileProgressDialog.updateView(event);
                }
            }
        }
    }

    /**
     * Presenter callback with fresh data: the bean is swapped in and the icon chosen, e.g.
     * messageNum 3 shows the message icon, while 0 or below shows the default icon.
     */
    public void getUserInfo(MyInfoBean bean) {
        myInfoBean = bean;
        list.clear();
        list.add(myInfoBean);
        if (bean.messageNum > 0) {
            ivLeft.setBackgroundResource(R.drawable.ic_home_message);
        } else {
            ivLeft.setBackgroundResource(R.drawable.ic_home_right);
        }
        mineAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refreshes each time the page becomes visible once initialised; otherwise only the
            // icon is reset, guarded because the view may not exist yet.
            if (isView && UserManager.getInstance().isLogin()) {
                getPresenter().getUserInfo();
            }else{
                if (ivLeft != null) {
                    ivLeft.setBackgroundResource(R.drawable.ic_home_right);
                }

            }
        }

    }
}
