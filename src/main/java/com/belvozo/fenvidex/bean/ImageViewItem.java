/*
 * Binds one ImageView to a display mode and an optional image path or URL, then applies them when
 * upDateImageView is called. Callers set url and type first. The update then hides the view, loads
 * the image through Glide with a rounded transform, or shows a default picture. The stored Context
 * is used for each Glide call.
 */
package com.belvozo.fenvidex.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.utils.GlideRoundTransform;

import java.io.File;

public class ImageViewItem {
    private ImageView ivPhoto;
    private String url;
    private int type;
    /**
     * Mode codes compared against type; any other value leaves the view untouched.
     */
    public static final int VISIBLE=1;
    public static final int VISIBLEDEF=2;
    public static final int Gone=3;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private Context context;

    public ImageViewItem(Context context ,ImageView ivPhoto, int type) {
        this.context=context;
        this.ivPhoto = ivPhoto;
        this.type = type;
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

    /**
     * With VISIBLE but a null or empty url, nothing is loaded and visibility stays as it was.
     */
    public void upDateImageView(){
        if ( type == Gone){
                ivPhoto.setVisibility(View.GONE);
        }else if( type == VISIBLE && !TextUtils.isEmpty(url)){
            // 网络地址直接加载，否则按本地文件加载
            if(url.contains("http")){
                // Any url containing "http" anywhere, not only as a prefix, takes this branch.
                Glide.with(context).
                        load(url).transform(new GlideRoundTransform(context,10)).crossFade().into(ivPhoto);
            }else{
                File file=new File(url);
                Glide.with(context).
                        load(file).transform(new GlideRoundTransform(context,10)).crossFade().into(ivPhoto);
            }
            ivPhoto.setVisibility(View.VISIBLE);
        }else if( type == VISIBLEDEF ){
              ivPhoto.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(R.drawable.ic_choose_default).into(ivPhoto);
        }
    }
}
