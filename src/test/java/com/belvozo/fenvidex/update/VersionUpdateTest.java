/*
 * Drives the app's update flow against the test backend: when the server reports a newer Android
 * version, the main screen opens VersionActivity, and tapping its sure button asks for
 * UpDownLoadService. Robolectric only records that request, so the test builds and runs the
 * service itself. It then checks the progress events, the bytes written to disk and the install
 * intent. One test checks that an unchanged version starts nothing. Another destroys the service
 * near the end of a download and checks that the update falls back to INIT. Progress subscribes to
 * the default EventBus, which AppTest's setup drops before each test.
 */
package com.belvozo.fenvidex.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.UpdateInfo;
import com.belvozo.fenvidex.event.UpdateProgressEvent;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.utils.FileUtils;
import com.fenvidex.basicframework.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class VersionUpdateTest extends AppTest {

    /** The download percents the app reports, as each UpdateProgressEvent is posted. */
    public static class Progress {
        final List<Long> percents = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onProgress(UpdateProgressEvent event) {
            // The percent comes from UpdateManager's shared UpdateInfo, not from the event, so
            // each entry is the value the manager holds when the event is delivered.
            percents.add(UpdateManager.getInstance().getUpdateInfo().version.percent);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedToDisk() throws Exception {
        // The server reports 1.1.0. The test for the same version relies on the backend's default
        // not triggering an offer.
        server.setAndroidVersion("1.1.0");
        Activity main = startMain();

        Activity offer = AppRun.next(main);
        assertTrue(offer instanceof VersionActivity);
        String text = AppRun.screenText(offer.getWindow().getDecorView());
        assertTrue(text, text.contains("新版本更新") && text.contains("新版本V1.1.0") && text.contains("取消"));
        assertEquals("更新", ((TextView) offer.findViewById(R.id.tvSure)).getText().toString());

        Progress progress = new Progress();
        // Registered before the tap, so no event the download posts is missed.
        EventBus.getDefault().register(progress);
        AppRun.click(offer, R.id.tvSure);
        // On the same screen, a visible progress bar and the changed button text show that the
        // download has started.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.progressBar).getVisibility());
        assertEquals("后台下载", ((TextView) offer.findViewById(R.id.tvSure)).getText().toString());

        // the service the app asked for, started as Android would
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records startService without running it. Building the service from that
        // intent and calling startCommand(0, 1), with flags 0 and start id 1, runs it the way
        // Android would.
        assertEquals(UpDownLoadService.class.getName(), service.getComponent().getClassName());
        UpDownLoadService running = Robolectric.buildService(UpDownLoadService.class, service).create()
                .startCommand(0, 1).get();

        TextView sure = offer.findViewById(R.id.tvSure);
        // The download runs off the main thread, so this polls until the button shows the finished
        // text.
        AppRun.waitFor(() -> "下载完成，点击安装".equals(sure.getText().toString()));
        assertTrue(shadowOf(running).isStoppedBySelf());
        // At least one value strictly between 0 and 100 proves progress was reported during the
        // download, not only at its end. On failure the message prints the whole list.
        assertTrue(progress.percents.toString(), progress.percents.stream().anyMatch(p -> p > 0 && p < 100));
        assertEquals(Long.valueOf(100), progress.percents.get(progress.percents.size() - 1));

        // The same URL the app used is fetched straight from the backend, and the saved APK must
        // match it byte for byte.
        byte[] served = fetch(UpdateManager.getInstance().getUpdateInfo().version.downUrl);
        assertArrayEquals(served, Files.readAllBytes(FileUtils.getAPKFile().toPath()));
        // and the system installer is asked to install it
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The install is an ACTION_VIEW intent whose data is the file URI of the saved APK.
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(FileUtils.getAPKFile()), install.getData());
    }

    @Test
    public void theSameVersionOpensNoUpdateScreen() {
        Activity main = startMain();
        // The version answer leaves nothing visible to wait for. The test waits until startup has
        // stored a phone number before checking that no activity followed.
        AppRun.waitFor(() -> !SPUtils.getInstance().getString("key-phone_tel").isEmpty());

        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDownloadWhoseServiceAndroidStopsIsNotInstalled() throws Exception {
        server.setAndroidVersion("1.1.0");
        Activity offer = AppRun.next(startMain());
        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        AppRun.click(offer, R.id.tvSure);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<UpDownLoadService> running = Robolectric.buildService(UpDownLoadService.class, service)
                .create();
        running.get().onStartCommand(service, 0, 1); // not the controller's startCommand: that runs the main looper

        // the file is written on a background thread; Android stops the service before its end reaches the main thread
        long end = System.currentTimeMillis() + 15000;
        // Polls every 10 ms, for up to 15 s, until the 100 percent event has been recorded.
        while (!progress.percents.contains(100L) && System.currentTimeMillis() < end)
            Thread.sleep(10);
        // Destroying the controller runs onDestroy, as when Android stops the service.
        running.destroy();
        Thread.sleep(300); // what the download still hands on has reached the main thread's queue by now
        // Runs the main-thread tasks still queued, so any late download result is handled after
        // the service is gone.
        AppRun.idle();
        // The status is back at INIT and the button shows its first text again, so no install is
        // offered.
        assertTrue(UpdateManager.getInstance().getUpdateInfo().version.isStatus(UpdateInfo.DownloadStatus.INIT));
        assertEquals("更新", ((TextView) offer.findViewById(R.id.tvSure)).getText().toString());
    }

    private static Activity startMain() {
        // first_login is set to 2 before the launch. The activity the launch screen starts next is
        // what these tests use as the main screen.
        SPUtils.getInstance().putInt("first_login", 2);
        return AppRun.next(AppRun.launch());
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response into memory. try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
