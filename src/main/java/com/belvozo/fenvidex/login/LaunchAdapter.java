/*
 * Runs the launch screen as a list whose item type chooses between a splash page and a
 * swipe-through guide. Items of type 1 bind StartItem, which waits 2.5 seconds, then opens
 * MainActivity and finishes the launch activity. Items of type 2 bind SlidingItem, which fills a
 * ViewPager with three fragments. Both delegates cast mContext to LaunchActivity, so the adapter
 * must be built with that activity as its context.
 */
package com.belvozo.fenvidex.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenvidex.basicframework.listgroup.MultiItemTypeAdapter;
import com.fenvidex.basicframework.listgroup.base.ItemViewDelegate;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.LaunchItem;
import com.belvozo.fenvidex.main.MainActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LaunchAdapter extends MultiItemTypeAdapter<LaunchItem> {
    public LaunchAdapter(Context context, List<LaunchItem> adapterData) {
        super(context, adapterData);
        addItemViewDelegate(new StartItem());
        addItemViewDelegate(new SlidingItem());
    }

    private class StartItem implements ItemViewDelegate<LaunchItem> {

        @Override
        public boolean isForViewType(LaunchItem itemData, int position) {
            // An item whose type is neither 1 nor 2 matches neither delegate.
            return itemData.getType() == 1 ? true : false;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_launch_start;
        }

        @Override
        public void convert(ViewHolder holder, LaunchItem item, int position) {
            // The delay runs on the io scheduler and the callback on the main thread.
            // bindUntilEvent(DESTROY) drops the callback if the activity is destroyed first, so a
            // closed launch screen does not open MainActivity. Each bind starts a new timer.
            Observable.just("").delay(2500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(((LaunchActivity) mContext).<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    PageUtil.launchActivity(mContext, MainActivity.class);
                    ((LaunchActivity) mContext).finish();
                }
            });
        }
    }

    private class SlidingItem implements ItemViewDelegate<LaunchItem> {
        /**
         * Both fields are overwritten on every bind, so they refer to the most recently bound
         * sliding item.
         */
        private ViewPager vpContent;
        private LaunchPagerAdapter launchPagerAdapter;

        @Override
        public boolean isForViewType(LaunchItem itemData, int position) {
            return itemData.getType() == 2 ? true : false;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.adapter_launch_sliding;
        }

        @Override
        public void convert(ViewHolder holder, LaunchItem item, int position) {
            vpContent = holder.getView(R.id.vpContent);
            // Reuses the fragments the fragment manager already holds when there are at least
            // three. Otherwise it builds the three pages fresh, in the order one, two, end.
            List<Fragment> fragments = ((LaunchActivity) mContext).getSupportFragmentManager().getFragments();
            if (fragments == null || fragments.size() < 3) {//重建时只恢复了创建过的页
                fragments = new ArrayList<>();
                fragments.add(new SlidingOneFragment());
                fragments.add(new SlidingTwoFragment());
                fragments.add(new SlidingEndFragment());
            }
            launchPagerAdapter = new LaunchPagerAdapter(((LaunchActivity) mContext).getSupportFragmentManager(), fragments);
            vpContent.setAdapter(launchPagerAdapter);
        }
    }
}
