/*
 * Enables or disables a button from whether its input fields hold text.
 */
package com.fenvidex.basicframework.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * 根据输入框内容设置按钮是否可点击
 */
public class ViewEnableUtil {

    /**
     * @param isAll  true：全部输入框都有内容时可点击；false：任意一个有内容时可点击
     * @param button 要设置的按钮
     */
    public static void verificationEditText(boolean isAll, View button, EditText... editTexts) {
        if (button == null || editTexts == null)
            return;
        // enable starts as isAll, so with no fields the "all" mode enables the button and the
        // "any" mode disables it.
        boolean enable = isAll;
        for (EditText editText : editTexts) {
            // A null field counts as empty, and the loop stops at the first field that decides the
            // result.
            boolean filled = editText != null && !TextUtils.isEmpty(editText.getText());
            if (isAll && !filled) {
                enable = false;
                break;
            }
            if (!isAll && filled) {
                enable = true;
                break;
            }
        }
        button.setEnabled(enable);
    }
}
