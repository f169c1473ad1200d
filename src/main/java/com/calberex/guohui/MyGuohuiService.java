package com.calberex.guohui;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.calberex.tools.NameGenerator;
import com.tool3rd.processes.models.AndroidAppProcess;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MyGuohuiService extends Service {
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;
    private DownloadManager downloadManager;
    TimerTask timerTask;
    Timer timer;
    HashMap<Long, Bundle> downloadBundles = new HashMap();
    HashMap<String, String[]> packageUrls = new HashMap();
    private boolean started = false;
    private boolean reserved = false;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        unregisterReceiver(this.downloadReceiver);
        unregisterReceiver(this.packageReceiver);
        super.onDestroy();
    }

    private void startDownload(Bundle bundle) {
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse((String) bundle.getString("url")));
        request.setMimeType("application/vnd.android.package-archive");
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/FMSD").mkdir();
        String strLocalName = NameGenerator.generate(5) + ".apk";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "FMSD/" + strLocalName);
        long lDownloadID = this.downloadManager.enqueue(request);
        Toast.makeText(getApplicationContext(), "开始下载！", Toast.LENGTH_SHORT).show();
        bundle.putString("localPath", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/FMSD/" + strLocalName);
        bundle.putString("localName", strLocalName);
        bundle.putLong("id", lDownloadID);
        bundle.putString("state", "downloading");
        this.downloadBundles.put(lDownloadID, bundle);
    }

    // Stores the entry if absent and starts the polling timer (every 5 s) when it is not running yet.
    static void watchPackage(MyGuohuiService service, String key, String[] values) {
        if (!service.packageUrls.containsKey(key)) {
            service.packageUrls.put(key, values);
        }
        if (service.timer == null) {
            service.timer = new Timer();
            service.timerTask = new PackageWatchTask(service);
            service.timer.schedule(service.timerTask, 500L, 5000L);
        }
    }

    static void clearTimer(MyGuohuiService service, Timer timer) {
        service.timer = null;
    }

    static void clearTimerTask(MyGuohuiService service, TimerTask task) {
        service.timerTask = null;
    }

    static void startWorker(MyGuohuiService service, String[] values) {
        if (values != null) {
            new StartReportThread(service, values).start();
        }
    }

    static boolean isStopped(MyGuohuiService service) {
        return false;
    }

    static boolean isProcessRunning(MyGuohuiService service, String name) {
        for (AndroidAppProcess process : com.baidu.mobad.feeds.a_2.b()) {
            if (name.equals(process.a())) {
                return true;
            }
        }
        return false;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        long lID = 0;
        Log.i("FMSD", "MyGuohuiService->onStartCommand : " + this.started);
        if (!this.started) {
            this.started = true;
            this.downloadReceiver = new DownloadCompleteReceiver(this);
            this.packageReceiver = new PackageReceiver(this);
            registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            filter.addAction("android.intent.action.PACKAGE_REMOVED");
            filter.addDataScheme("package");
            registerReceiver(this.packageReceiver, filter);
        }
        // a sticky restart brings no intent
        if (intent == null) {
            return START_STICKY;
        }
        Bundle bundle = intent.getExtras();
        // 1: no earlier download, 2: earlier download failed, 3: earlier download queued, running or done
        int iChoice = 1;
        String strName = bundle.getString("packageName");
        for (Bundle bundleTemp : this.downloadBundles.values()) {
            if (strName.equals(bundleTemp.getString("packageName"))) {
                if (this.downloadManager == null) {
                    this.downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                }
                lID = bundleTemp.getLong("id");
                DownloadManager mgr = this.downloadManager;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(lID);
                Cursor c = mgr.query(query);
                boolean lastBreak = true;
                if (c != null && c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex("status"));
                    c.getInt(c.getColumnIndex("reason"));
                    switch (status) {
                        case DownloadManager.STATUS_PENDING:
                            lastBreak = false;
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            lastBreak = false;
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            lastBreak = false;
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            lastBreak = false;
                            break;
                        case DownloadManager.STATUS_FAILED:
                            lastBreak = true;
                            break;
                        default:
                            lastBreak = true;
                            break;
                    }
                }
                if (c != null) {
                    c.close();
                }
                if (lastBreak) {
                    iChoice = 2;
                } else {
                    iChoice = 3;
                    Toast.makeText(getApplicationContext(), "正在下载中！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        switch (iChoice) {
            case 1:
                break;
            case 2:
                if (this.downloadBundles.containsKey(lID)) {
                    this.downloadBundles.remove(lID);
                }
                break;
            default:
                return START_STICKY;
        }
        startDownload(bundle);
        return START_STICKY;
    }

}
