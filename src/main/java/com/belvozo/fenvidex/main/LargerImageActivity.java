/*
 * Shows the image paths passed in the launch bundle as a swipeable full-screen pager with a
 * 1-based "current/total" counter. When isLookHead is set, the name and edit button stay visible,
 * and the edit button opens a picture picker under request code 21. A returned pick replaces the
 * whole list with that one path and rebuilds the pager. Tapping any image closes the screen, first
 * posting an UpLoadPhoneEvent with the picked path only when isLookHead is set and a pick came
 * back. initData and the listeners need imagesUrl already filled by handleIntent.
 */
package com.belvozo.fenvidex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.base.StatusBarValue;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.event.UpLoadPhoneEvent;
import com.belvozo.fenvidex.ui.HackyViewPager;
import com.belvozo.fenvidex.utils.UIUtil;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LargerImageActivity extends BaseActivity {
    private ViewPager hvpImage;
    private TextView tvImageSum;
    private ArrayList<String> imagesUrl;
    private ImagePagerAdapter imagePagerAdapter;
    private ImageView ivEditor;
    private RelativeLayout rlTop;
    private boolean isLookHead;
    /**
     * Set when a request-21 result with data arrives, and it stays set; together with isLookHead
     * it decides whether a tap posts the event.
     */
    private boolean isChange;
    private String picturePath;
    private TextView tvName;

    /**
     * The keys here must match the ones read in handleIntent; the returned bundle carries the list
     * and the flag into this screen.
     */
    public static Bundle build(ArrayList<String> imagesUrl, boolean isLookHead) {
        return BundleUtil.newInstance()
                .putArrayListString("imagesUrl", imagesUrl)
                .putBoolean("isLookHead", isLookHead)
                .build();
    }

    @Override
    public void handleIntent(Bundle intentData) {
        imagesUrl = intentData.getStringArrayList("imagesUrl");
        // When the key is absent this defaults to false, so initData hides the name and the edit
        // button.
        isLookHead = intentData.getBoolean("isLookHead",false);
    }

    @Override
    public void initStatusBar(StatusBarValue initValue) {
        super.initStatusBar(initValue);
        initValue.setLayoutMode(StatusBarValue.LayoutMode.FULLSCREEN);
        initValue.setStatusBarColor(R.color.transparent);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_larger_image, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View toolbar) {
        hvpImage = (HackyViewPager) findView(R.id.hvpImage);
        tvImageSum = (TextView) findView(R.id.tvImageSum);
        ivEditor = (ImageView) findView(R.id.ivEditor);
        rlTop = (RelativeLayout) findView(R.id.rlTop);
        tvName = (TextView) findView(R.id.tvName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        imagePagerAdapter = new ImagePagerAdapter();
        hvpImage.setAdapter(imagePagerAdapter);
        hvpImage.setOffscreenPageLimit(3);
        hvpImage.setCurrentItem(0);
        // The counter is 1-based, so with three paths it starts at "1/3"; imagesUrl must be
        // non-null here.
        tvImageSum.setText(1 + "/" + imagesUrl.size());
        if (!isLookHead) {
            tvName.setVisibility(View.GONE);
            ivEditor.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setListener() {
        hvpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager index is 0-based, so selecting index 2 of 5 shows "3/5".
                tvImageSum.setText((i + 1) + "/" + imagesUrl.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ivEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 21 is the value onActivityResult checks to recognise this pick.
                PictureSelector.create(LargerImageActivity.this, 21,0)
                        .selectPicture(true, 670, 670, 1, 1);
            }
        });
        clicks(R.id.ivBack).subscribe(o -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only null data is filtered out; resultCode is not checked.
        if (requestCode == 21&&data!=null) {
            isChange=true;
            picturePath = data.getStringExtra("image_Path");
            if(isLookHead){
                // Clearing and refilling the same list keeps the adapter reading the updated
                // contents, so getCount becomes 1.
                imagesUrl.clear();
                imagesUrl.add(picturePath);
                imagePagerAdapter.notifyDataSetChanged();
            }
        }
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imagesUrl.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            UIUtil.setActivityImage(LargerImageActivity.this, photoView, imagesUrl.get(position));
            container.addView(photoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    UpLoadPhoneEvent event = new UpLoadPhoneEvent();
                    event.setImgUrl(picturePath);
                    // The event is built on every tap but is sent only after a pick in head mode;
                    // finish runs either way.
                    if(isLookHead&&isChange) EventBus.getDefault().post(event);
                    finish();
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the PhotoView that instantiateItem added for this page.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page,
            // so a picked image replaces the one already shown.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own PhotoView, so identity comparison matches them.
            return view == object;
        }
    }
}
