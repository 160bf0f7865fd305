/*
 * Process-wide singleton that starts and stops the update download service and holds the current
 * update info. Callers store an UpdateInfo through setUpdateInfo, and isServiceWork reads that
 * info's version status to tell whether a download is in progress. startService must run before
 * stopService, since stopping uses the intent that starting saved.
 */
package com.belvozo.fenvidex.update;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.fenvidex.basicframework.app.AppManager;
import com.belvozo.fenvidex.bean.UpdateInfo;

import java.util.List;

public class UpdateManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UpdateManager mInstance = null;

    private UpdateInfo mUpdateInfo;
    private Intent intent;

    /* ------------------------------------------ 单例模式 ------------------------------------------- */

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (mInstance == null) {
            synchronized (UpdateManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new UpdateManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 启动服务
     */
    public void startService(Context context) {
        // Kept so stopService can stop the same service; both calls go through the application
        // context.
        intent = new Intent(context, UpDownLoadService.class);
        AppManager.getInstance().getApplicationContext().startService(intent);
    }

    /**
     * 关闭服务
     */
    public void stopService() {
        // Null until startService runs, so stopping first does nothing.
        if (intent != null) {
            AppManager.getInstance().getApplicationContext().stopService(intent);
        }
    }

    //判断服务是否正在进行中
    public boolean isServiceWork(Context context) {
        boolean isRunning = false;
        // Running is judged only from the stored status being DOING; the passed context is not
        // consulted.
        if (mUpdateInfo != null && mUpdateInfo.version != null && mUpdateInfo
                .version.isStatus(UpdateInfo.DownloadStatus.DOING)) {
            isRunning = true;
        }
        return isRunning;
    }

    public UpdateInfo getUpdateInfo() {
        return mUpdateInfo;
    }

    public void setUpdateInfo(UpdateInfo mUpdateInfo) {
        this.mUpdateInfo = mUpdateInfo;
    }

    private boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            // The name is joined by plain concatenation, so package com.a with serviceName .Svc
            // matches com.a.Svc.
            if (mName.equals(mContext.getPackageName() + serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

}
