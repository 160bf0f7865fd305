// Stand-in for PictureSelector (wildma/PictureSelector, in the modified form this app calls): written for this
// project; only the members the app calls.
//
// The real library opens its own gallery/camera screen, crops the picture and returns its file path. There is no
// gallery or camera here, so the picture comes from a setting: the system property `pictureselector.image`, the
// path of an image file on this machine. selectPicture() answers the activity, as the real picker would, by
// calling its onActivityResult(requestCode, RESULT_OK, data) on the main looper, with the extras "image_Path"
// (that path) and "choose_item" (the item given to create()). When the property is unset or the file is missing
// the picker is "cancelled": onActivityResult(requestCode, RESULT_CANCELED, null). No cropping is done.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PictureSelector {

    private static final String PICTURE_PROPERTY = "pictureselector.image";
    private static final String PICTURE_RESULT = "image_Path";
    private static final String PICTURE_ITEM = "choose_item";

    /** The item (image slot) of the last create() call. */
    public static int chooseItem;

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode, int chooseItem) {
        PictureSelector.chooseItem = chooseItem;
        return new PictureSelector(activity, requestCode);
    }

    /**
     * @param cropEnabled whether the real picker would crop; the stand-in hands back the file as it is
     * @param cropWidth   crop width
     * @param cropHeight  crop height
     * @param ratioWidth  crop aspect width
     * @param ratioHeight crop aspect height
     */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        String path = System.getProperty(PICTURE_PROPERTY);
        final int resultCode;
        final Intent data;
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            resultCode = Activity.RESULT_OK;
            data = new Intent();
            data.putExtra(PICTURE_RESULT, path);
            data.putExtra(PICTURE_ITEM, chooseItem);
        } else {
            resultCode = Activity.RESULT_CANCELED;
            data = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> deliver(resultCode, data));
    }

    private void deliver(int resultCode, Intent data) {
        Method method = null;
        for (Class<?> cls = activity.getClass(); cls != null && method == null; cls = cls.getSuperclass()) {
            try {
                method = cls.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        try {
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
