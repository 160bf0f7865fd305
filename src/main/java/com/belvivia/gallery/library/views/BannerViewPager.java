/*
 * Shows a list of image addresses as ViewPager pages, with a row of dots laid over the bottom
 * center, an optional timer that advances the pages, and an optional gallery layout in which the
 * neighbouring pages show at the sides. Setup is a chain of calls. initBanner and the add… methods
 * only store values, and finishConfig applies them, attaches the adapter and starts the timer.
 * Updata later replaces the list. The adapter, the dots and the timer all read the one list mUrls.
 * The timer runnable runs on a main-thread Handler, starts only after finishConfig while the view
 * is attached, and stops when the view detaches.
 */
package com.belvivia.gallery.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvivia.gallery.library.transformer.CardTransformer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 显示网络图片（Glide），底部圆点指示器，可自动轮播，可选 3D 画廊效果。
 * <pre>
 * banner.initBanner(urlList, true)   // true：3D 画廊效果
 *       .addPageMargin(10, 30)       // 页面间距、两侧露出的宽度（dp）
 *       .addPointBottom(7)           // 指示器距底部（dp）
 *       .addStartTimer(3)            // 自动轮播间隔（秒）
 *       .addRoundCorners(12)         // 图片圆角（dp）
 *       .finishConfig();             // 配置完成
 * banner.Updata(urlList);            // 更新图片
 * </pre>
 */
public class BannerViewPager extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    /**
     * The one list read by the adapter, the dots and the timer check; only initBanner and Updata
     * change it, and it is never handed out.
     */
    private final List<String> mUrls = new ArrayList<>();
    /**
     * Bound to the main looper, so the auto-scroll runnable runs on the UI thread, where touching
     * the ViewPager is allowed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BannerAdapter mAdapter = new BannerAdapter();

    private boolean isGallery;
    private int mPageMargin;
    private int mSideMargin;
    private int mPointBottom;
    private int mIntervalSeconds;
    private int mRoundCorners;
    /**
     * Set only by finishConfig; until then startTimer posts nothing, even when the view is
     * attached.
     */
    private boolean isConfigured;

    /**
     * Moves one page forward and wraps around: with 3 pages, index 2 goes to (2+1)%3 = 0, which
     * scrolls back to the first page. It reposts itself on every run, so it keeps going until
     * removeCallbacks stops it; with one page or none it only reposts.
     */
    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1)
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            // The 1000L makes the product a long, so a large number of seconds cannot overflow
            // int; 3 seconds gives 3000 ms.
            mHandler.postDelayed(this, mIntervalSeconds * 1000L);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager is added first and the dot row second, so the dots draw on top of the images.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mPointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Each page change repaints the dot colours from the pager's current item.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints();
            }
        });
    }

    /**
     * @param urls      图片地址
     * @param isGallery 是否 3D 画廊效果
     */
    public BannerViewPager initBanner(List<String> urls, boolean isGallery) {
        // Only stores the list, with null becoming an empty list; nothing is shown until
        // finishConfig sets the adapter.
        mUrls.clear();
        if (urls != null)
            mUrls.addAll(urls);
        this.isGallery = isGallery;
        return this;
    }

    /**
     * @param pageMargin 页面之间的间距（dp）
     * @param sideMargin 画廊效果时当前页两侧露出的宽度（dp）
     */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        // Both values are converted to pixels now, with the current display density.
        mPageMargin = dp2px(pageMargin);
        mSideMargin = dp2px(sideMargin);
        return this;
    }

    /**
     * @param bottom 指示器距底部的距离（dp）
     */
    public BannerViewPager addPointBottom(int bottom) {
        mPointBottom = dp2px(bottom);
        return this;
    }

    /**
     * @param seconds 自动轮播的间隔（秒），0 不自动轮播
     */
    public BannerViewPager addStartTimer(int seconds) {
        // Kept in seconds; startTimer requires a value above 0, so 0 or a negative value turns
        // auto-scroll off.
        mIntervalSeconds = seconds;
        return this;
    }

    /**
     * @param radius 图片圆角（dp）
     */
    public BannerViewPager addRoundCorners(int radius) {
        // A result of 0 makes the adapter skip the rounding transformation.
        mRoundCorners = dp2px(radius);
        return this;
    }

    /**
     * 应用配置，显示图片并开始轮播
     */
    public void finishConfig() {
        mViewPager.setPageMargin(mPageMargin);
        if (isGallery) {
            // Turning off clipping on this layout and on the pager, and clipToPadding on the
            // pager, lets the side pages draw into the padding. The padding narrows each page by
            // mSideMargin on both sides, so the neighbours peek in.
            setClipChildren(false);
            mViewPager.setClipChildren(false);
            mViewPager.setClipToPadding(false);
            mViewPager.setPadding(mSideMargin, 0, mSideMargin, 0);
            // Keeps two pages built on each side of the current one, so the neighbours that are
            // visible actually exist.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setPageTransformer(false, new CardTransformer());
        }
        ((LayoutParams) mPointLayout.getLayoutParams()).bottomMargin = mPointBottom;
        mPointLayout.requestLayout();
        // The adapter is attached after the gallery settings. isConfigured is set before
        // updatePoints and startTimer so that the timer check can pass.
        mViewPager.setAdapter(mAdapter);
        isConfigured = true;
        updatePoints();
        startTimer();
    }

    /**
     * 更新图片
     */
    public void Updata(List<String> urls) {
        // Null gives an empty list, which removes every page, hides the dots and leaves the timer
        // stopped.
        List<String> newUrls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        mUrls.clear();
        mUrls.addAll(newUrls);
        // Because getItemPosition returns POSITION_NONE, every page is rebuilt from the new list.
        mAdapter.notifyDataSetChanged();
        // If the list shrank past the current page, the pager jumps to the first page without
        // animation; at index 4 with 3 new addresses, it moves to 0.
        if (mViewPager.getCurrentItem() >= mUrls.size())
            mViewPager.setCurrentItem(0, false);
        updatePoints();
        // Restarting clears any pending advance, so the next automatic move comes a full interval
        // after the update.
        startTimer();
    }

    /**
     * Rebuilds the dot views only when their count differs from the number of images, then
     * recolours every dot on each call.
     */
    private void updatePoints() {
        int count = mUrls.size();
        if (mPointLayout.getChildCount() != count) {
            mPointLayout.removeAllViews();
            int size = dp2px(6);
            for (int i = 0; i < count; i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                // Each dot is 6 dp wide with 3 dp on each side, so the dot centers sit 12 dp
                // apart.
                lp.leftMargin = lp.rightMargin = size / 2;
                mPointLayout.addView(point, lp);
            }
        }
        // With one image or none, the dot row is hidden.
        mPointLayout.setVisibility(count > 1 ? VISIBLE : GONE);
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white; the others are 0x80FFFFFF, the same white at
            // about half alpha.
            drawable.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            mPointLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private void startTimer() {
        // Removing first means repeated calls never queue two runnables, which would double the
        // scroll speed.
        mHandler.removeCallbacks(mAutoScroll);
        // All four must hold: finishConfig has run, the interval is positive, there are at least
        // two images, and the view is attached; otherwise the timer stays stopped.
        if (isConfigured && mIntervalSeconds > 0 && mUrls.size() > 1 && ViewCompat.isAttachedToWindow(this))
            mHandler.postDelayed(mAutoScroll, mIntervalSeconds * 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer when the view returns to a window, since detaching removed the pending
        // runnable.
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending advance, so the handler stops scrolling and no longer holds this view
        // while it is off screen.
        mHandler.removeCallbacks(mAutoScroll);
        super.onDetachedFromWindow();
    }

    private int dp2px(int dp) {
        // The cast truncates the float result: 7 dp at density 2.75 gives 19.25, then 19.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Each page is a plain ImageView, one per address, and the page object is the view itself.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the ImageView it added to
            // the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Context context = container.getContext();
            // CenterCrop runs before the rounding, so the corners are cut from the cropped bitmap;
            // with no radius, Glide's centerCrop is used on its own.
            if (mRoundCorners > 0) {
                Glide.with(context).load(mUrls.get(position))
                        .transform(new CenterCrop(context), new RoundCornersTransformation(context, mRoundCorners))
                        .into(imageView);
            } else {
                Glide.with(context).load(mUrls.get(position)).centerCrop().into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView that instantiateItem created for this position.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            //数据更新时重新创建所有页面
            return POSITION_NONE;
        }
    }

    /**
     * 圆角
     */
    private static class RoundCornersTransformation extends BitmapTransformation {
        /**
         * Corner radius in pixels, already converted by addRoundCorners.
         */
        private final int radius;

        RoundCornersTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the input bitmap's size, not outWidth and outHeight.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            // A pooled bitmap may still hold old pixels, so it is cleared to transparent; a newly
            // created one starts transparent.
            if (result == null)
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            else
                result.eraseColor(Color.TRANSPARENT);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source bitmap, and drawing a rounded rect over the full area
            // lets only that shape show, so the corners stay transparent; CLAMP never takes effect
            // because the rect matches the bitmap size.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so each radius gets its own cached result.
            return "BannerViewPager.RoundCorners(" + radius + ")";
        }
    }
}
