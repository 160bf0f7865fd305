/*
 * Drives one photo slot in a car-image editor. The constructor takes the photo view and the delete
 * badge out of a FrameLayout, callers set a type and a url, and upDateImageView applies them to
 * the views. A tap on the badge is passed back through onDeleteItem with the slot's subscript, so
 * the owner decides what removal means.
 */
package com.belvozo.fenvidex.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.utils.GlideRoundTransform;

import java.io.File;

/**
 * 更新车辆图片
 */

public class ModifyCarItem {

    public static final int VISIBLE = 1;//添加图片
    public static final int VISIBLEDEF = 2;//长显
    public static final int Gone = 3;//隐藏
    private ImageView ivPhoto;
    private FrameLayout flPhoto;
    private int subscript;//下标
    private ImageView ivRed;
    private int type;//判断显隐
    private String url;
    private Context context;

    private onDeleteItem mOnDeleteItem;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * flPhoto must hold an ImageView at child 0, which is the photo, and another ImageView at
     * child 1, which is the delete badge. Any other layout fails the casts.
     */
    public ModifyCarItem(Context context, FrameLayout flPhoto, int subscript) {
        this.context = context;
        this.flPhoto = flPhoto;
        this.subscript = subscript;
        ivPhoto = (ImageView) flPhoto.getChildAt(0);
        ivRed = (ImageView) flPhoto.getChildAt(1);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImageView getIvPhoto() {
        return ivPhoto;
    }

    public void setIvPhoto(ImageView ivPhoto) {
        this.ivPhoto = ivPhoto;
    }

    public void setmOnDeleteItem(onDeleteItem mOnDeleteItem) {
        this.mOnDeleteItem = mOnDeleteItem;
    }



    /**
     * Reads type and url at call time, so setType and setUrl must come first. Type 0, which is the
     * default, matches no branch. VISIBLE with an empty url also matches no branch. In both cases
     * the views stay as they were.
     */
    public void upDateImageView() {
        if (type == Gone) {
            flPhoto.setVisibility(View.GONE);
        } else if (type == VISIBLE && !TextUtils.isEmpty(url)) {
            ivPhoto.setVisibility(View.VISIBLE);
            flPhoto.setVisibility(View.VISIBLE);
            ivRed.setVisibility(View.VISIBLE);
            // A url that contains "http" anywhere is loaded as a string, and any other url is
            // opened as a local file path. Both are drawn with the rounded transform at radius 10.
            if (url.contains("http")) {
                Glide.with(context)
                        .load(url)
                        .transform(new GlideRoundTransform(context, 10))
                        .crossFade()
                        .into(ivPhoto);
            } else {
                File file = new File(url);
                Glide.with(context)
                        .load(file)
                        .transform(new GlideRoundTransform(context, 10))
                        .crossFade()
                        .into(ivPhoto);
            }
            ivRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throws if setmOnDeleteItem was never called before the badge is tapped.
                    mOnDeleteItem.delete(subscript);
                }
            });
        } else if (type == VISIBLEDEF) {
            flPhoto.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            ivRed.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.ic_choose_default2).into(ivPhoto);
        }
    }

    public interface onDeleteItem {
        void delete(int subscript);
    }


}
