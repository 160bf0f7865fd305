/*
 * A fragment whose view is only the fragment_sliding_one layout; the BaseFragment view, listener
 * and data hooks are all empty.
 */
package com.belvozo.fenvidex.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.BaseFragment;
import com.belvozo.fenvidex.R;

public class SlidingOneFragment extends BaseFragment {


    @Override
    protected View getFragmentContentView(LayoutInflater inflater) {
        // With a null parent, no parent is available when the layout's root element is inflated,
        // so its layout attributes are not applied.
        return inflater.inflate(R.layout.fragment_sliding_one, null);
    }


    @Override
    protected void initView(View contentView) {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
