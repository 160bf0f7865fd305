/*
 * Enlarges the centred ViewPager page up to 1.2 times, shrinking pages back to normal size as they
 * move one position away, and nudges side pages toward the centre.
 */
package com.belvivia.gallery.library.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 3D画廊
 */
public class CardTransformer implements ViewPager.PageTransformer {

    //缩小的最小值
    private static final float MIN_SCALE = 1f;

    //放大的最大值
    private static final float MAX_SCALE = 1.2f;

    public CardTransformer() {
    }

    @Override
    public void transformPage(View page, float position) {
        if (position >= -1.0f && position <= 1.0f) {
            // Scale is linear in distance: position 0 gives 1.2, ±0.5 gives 1.1 and ±1 gives 1.0.
            final float scale = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scale);

            if (position > 0.0f) {
                page.setTranslationX(-scale * 2);
            } else if (position < 0.0f) {
                page.setTranslationX(scale * 2);
            }

            page.setScaleY(scale);
        } else {
            // Offscreen pages are reset so an earlier enlargement does not persist.
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }

}
