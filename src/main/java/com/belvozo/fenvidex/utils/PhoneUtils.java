/*
 * Opens the dialer with a number filled in, and hides the soft keyboard.
 */
package com.belvozo.fenvidex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PhoneUtils {

    /**
     * 打开拨号界面并填好号码
     */
    public static void dial(Context context, String phone) {
        // ACTION_DIAL only shows the dialer, so no call permission is needed and the user places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context needs a new task; without the flag
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 收起软键盘
     */
    public static void closeKeyBoard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, so the EditText must be attached to a window for
            // the keyboard to close.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
