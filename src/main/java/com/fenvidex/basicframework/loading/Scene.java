/*
 * Lists the screens that can show the shared loading, empty and load-more states, and maps each
 * screen to the Android resource ids those states use. Each static lookup switches on the Scene,
 * and its default branch makes every constant yield an id. The empty icon and text, the load-more
 * layout, and the load-more error and no-data texts each come from their own method. Passing a
 * null Scene to any lookup throws NullPointerException from the switch.
 */
package com.fenvidex.basicframework.loading;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

import com.belvozo.fenvidex.R;

/**
 * 定义一个场景枚举类（DEFAULT默认，Home首页，Detail详情界面，DetailOther其他详情界面等）
 * 针对每个场景，分别定义空布局的图标和文案
 */
public enum Scene {

    /**默认*/
    DEFAULT,
    /**首页*/
    HOME,
    /**普通详情*/
    DETAIL,
    /**其他详情*/
    DETAIL_OTHER,
    /**行程单详情*/
    ROSTER_DETAIL,
    /**退改票详情*/
    REFUND_DETAIL,
    /**标签详情*/
    ATTENTION_TAG,
    /**关注->活动*/
    ATTENTION_ACTIVITY,
    /**关注->场馆*/
    ATTENTION_PLACE,
    /**关注->赞助商*/
    ATTENTION_SPONSOR,
    /**我的演出票*/
    MINE_TICKET_LIST;

    /**获取空布局上面的图片*/
    @DrawableRes
    public static int getEmptyDrawable(Scene scene){
        // Every case, DEFAULT and the default branch included, returns icon_chenggong, so all
        // scenes get the same icon; ROSTER_DETAIL has no return of its own and falls through to
        // REFUND_DETAIL's.
        switch (scene){
            case HOME:
                return R.drawable.icon_chenggong;
            case DETAIL:
                return R.drawable.icon_chenggong;
            case DETAIL_OTHER:
                return R.drawable.icon_chenggong;
            case ROSTER_DETAIL:
            case REFUND_DETAIL:
                return R.drawable.icon_chenggong;
            case ATTENTION_TAG:
                return R.drawable.icon_chenggong;
            case ATTENTION_ACTIVITY:
                return R.drawable.icon_chenggong;
            case ATTENTION_PLACE:
                return R.drawable.icon_chenggong;
            case ATTENTION_SPONSOR:
                return R.drawable.icon_chenggong;
            case MINE_TICKET_LIST:
                return R.drawable.icon_chenggong;
            case DEFAULT:
            default:
                return R.drawable.icon_chenggong;
        }
    }

    /**获取空布局的文字*/
    @StringRes
    public static int getEmptyString(Scene scene){
        // Every scene resolves to larger_image, so MINE_TICKET_LIST and DEFAULT, for example, give
        // the same string id.
        switch (scene){
            case HOME:
                return R.string.larger_image;
            case DETAIL:
                return R.string.larger_image;
            case DETAIL_OTHER:
                return R.string.larger_image;
            case ROSTER_DETAIL:
                return R.string.larger_image;
            case REFUND_DETAIL:
                return R.string.larger_image;
            case ATTENTION_TAG:
                return R.string.larger_image;
            case ATTENTION_ACTIVITY:
                return R.string.larger_image;
            case ATTENTION_PLACE:
                return R.string.larger_image;
            case ATTENTION_SPONSOR:
                return R.string.larger_image;
            case MINE_TICKET_LIST:
                return R.string.larger_image;
            case DEFAULT:
            default:
                return R.string.larger_image;
        }

    }


    /**获取加载更多布局*/
    @LayoutRes
    public static int getLoadingMoreViewLayout(Scene scene){
        // Only DEFAULT is listed and default catches every other constant, so HOME, for example,
        // also gets load_more_default.
        switch (scene){
            case DEFAULT:
            default:
                return R.layout.load_more_default;
        }
    }

    /**获取请求更多数据错误提示文案*/
    @StringRes
    public static int getLoadMoreErrorText(Scene scene,boolean isNetError){
        // This has the same single DEFAULT/default branch, so the result is
        // loading_more_error_default for any scene and either flag value.
        switch (scene){
            case DEFAULT:
            default:
                return R.string.loading_more_error_default;
        }
    }

    /**获取请求更多数据加载完毕无数据提示文案*/
    @StringRes
    public static int getLoadingMoreNoDataText(Scene scene,int datasNum){
        // Any scene and any count give loading_more_no_data.
        switch (scene){
            case DEFAULT:
            default:
                return R.string.loading_more_no_data;
        }
    }


}
