/*
 * Last page of the launch slides: tapping its image stores first_login as 2 in SPUtils, opens
 * MainActivity and finishes the host activity.
 */
package com.belvozo.fenvidex.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.BaseFragment;
import com.fenvidex.basicframework.utils.SPUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.main.MainActivity;

public class SlidingEndFragment extends BaseFragment {


    @Override
    protected View getFragmentContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sliding_end, null);
    }


    @Override
    protected void setListener() {
        clicks(findView(R.id.ivLaunchMain)).subscribe(s -> launchMain());
    }

    /**
     * The host must be a LaunchActivity, because getContext() is cast to it so it can be finished;
     * any other host throws ClassCastException.
     */
    private void launchMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        SPUtils.getInstance().putInt("first_login",2);
        startActivity(intent);
        ((LaunchActivity)getContext()).finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View contentView) {

    }
}
