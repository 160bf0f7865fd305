/*
 * Has a certified owner take his goods off sale from the details screen and then put them back.
 * The details screen's last button switches between 下架 and 上架. The my-goods list shows the goods
 * under tab tv2 while they are down and under tv1 while they are up.
 */
package com.belvozo.fenvidex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyGoodsTest extends GoodsAppTest {

    @Test
    public void anOwnerTakesHisGoodsDownAndPutsThemBackUp() {
        Activity main = signedIn(OWNER, 2, true);
        // The goods are added after sign-in but before the list opens, so the first load includes
        // them.
        server.addGoods(OWNER, goods("钢材", "440106", "430104"));
        Activity myGoods = mineItem(main, R.id.rlMyGoods);
        assertTrue(myGoods instanceof MyGoodsActivity);
        RecyclerView list = myGoods.findViewById(R.id.rvList);
        AppRun.rows(list, 1);

        AppRun.click(list.getChildAt(0));
        Activity details = AppRun.next(myGoods);
        AppRun.waitFor(() -> AppRun.screenText(details.getWindow().getDecorView()).endsWith("下架\n"));
        AppRun.click(details, R.id.tvBottom);
        AppRun.waitFor(() -> AppRun.screenText(details.getWindow().getDecorView()).endsWith("上架\n"));
        assertEquals("货物下架成功!", ShadowToast.getTextOfLatestToast());
        // The details screen is closed by hand, and the tabs are switched to make the list show
        // the other state.
        details.finish();
        AppRun.click(myGoods, R.id.tv2);
        AppRun.rows(list, 1);
        AppRun.click(myGoods, R.id.tv1);
        // Once taken down, the goods no longer appear under tv1.
        AppRun.waitFor(() -> !AppRun.screenText(myGoods.getWindow().getDecorView()).contains("钢材"));

        AppRun.click(myGoods, R.id.tv2);
        AppRun.click(AppRun.rows(list, 1).get(0));
        Activity closed = AppRun.next(myGoods);
        // Goods that are down end with the 上架 button, which puts them back up.
        AppRun.waitFor(() -> AppRun.screenText(closed.getWindow().getDecorView()).endsWith("上架\n"));
        AppRun.click(closed, R.id.tvBottom);
        AppRun.waitFor(() -> "货物上架成功!".equals(ShadowToast.getTextOfLatestToast()));
        closed.finish();
        AppRun.click(myGoods, R.id.tv1);
        AppRun.rows(list, 1);
    }
}
