// Stand-in for PermissionGen (lovedise/PermissionGen): written for this project; only the members the app calls.
// request() asks for the missing runtime permissions (API 23+); when none is missing it runs the target's
// @PermissionSuccess method for the request code at once. The target forwards the system's answer to
// onRequestPermissionsResult, which runs the @PermissionSuccess or @PermissionFail method.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    private final Object target;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Object target) {
        this.target = target;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            invokeAnnotated(target, PermissionSuccess.class, requestCode);
            return;
        }
        Context context = target instanceof Activity ? (Activity) target : ((Fragment) target).getActivity();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invokeAnnotated(target, PermissionSuccess.class, requestCode);
        } else if (target instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) target, denied.toArray(new String[0]), requestCode);
        } else {
            ((Fragment) target).requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    private static void dispatchResult(Object target, int requestCode, int[] grantResults) {
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        invokeAnnotated(target, allGranted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    /** Runs the target's no-argument method carrying the annotation with this request code, if there is one. */
    private static void invokeAnnotated(Object target, Class<? extends Annotation> annotation, int requestCode) {
        // This stub walks up the superclasses, so it also finds an annotated method declared in a
        // parent class. PermissionGen itself searches only the target class's own declared
        // methods.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Annotation found = method.getAnnotation(annotation);
                int code;
                if (found instanceof PermissionSuccess) {
                    code = ((PermissionSuccess) found).requestCode();
                } else if (found instanceof PermissionFail) {
                    code = ((PermissionFail) found).requestCode();
                } else {
                    continue;
                }
                if (code != requestCode) {
                    continue;
                }
                // This stub rethrows a failure from the annotated method, unwrapping it when it is
                // a RuntimeException. PermissionGen catches such failures and only prints the
                // stack trace.
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new RuntimeException(cause);
                }
                return;
            }
        }
    }
}
