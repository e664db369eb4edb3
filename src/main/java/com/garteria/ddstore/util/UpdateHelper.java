/*
 * Checks the server for a newer app build and, when one exists, shows a dialog that opens the
 * returned download link. The version code and name come either from the installed package
 * (two-argument constructor) or from a Builder. checkApkVersion sends them to the mobile service
 * and reports progress to the optional OnUpdateListener. The notification helpers share one
 * NotificationCompat.Builder and one NotificationManager, both created lazily, and they post under
 * NOTIFICATION_ID so each new notice replaces the previous status-bar entry.
 */
package com.garteria.ddstore.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.DatasIndexApkVersion;
import com.garteria.ddstore.data.result.Result;

import org.apache.commons.lang3.math.NumberUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 升级帮助类
 */
public class UpdateHelper {

    private static final String TAG = UpdateHelper.class.getCanonicalName();
    private static final String EXTRA_URL = "url";

    /**
     * Every notification this class posts uses this id, so the loading, failure, success and icon
     * notices overwrite one another instead of stacking.
     */
    public static final int NOTIFICATION_ID = 1;

    private Context context;
    private int versionCode;
    private String versionName;
    private OnUpdateListener onUpdateListener;

    /**
     * Version values are read from the installed package through Utils; if that lookup fails they
     * fall back to 0 and an empty string, and the check still runs with those values.
     */
    public UpdateHelper(Context context, OnUpdateListener onUpdateListener) {
        this.versionCode = Utils.getAppVersionCode(context);
        this.versionName = Utils.getAppVersionName(context);
        this.context = context;
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Builder values are copied as they stand, so unset fields reach indexApkVersion as 0 and
     * null.
     */
    public UpdateHelper(Builder builder) {
        this.context = builder.getContext();
        this.versionCode = builder.getVersionCode();
        this.versionName = builder.getVersionName();
        this.onUpdateListener = builder.getOnUpdateListener();
    }

    /**
     * The request is asynchronous: onApkVersionCheckStart fires before it is sent, and the success
     * or failure callback runs later when Retrofit delivers the response. Every listener call is
     * guarded, so a null listener is allowed.
     */
    public void checkApkVersion() {
        if (onUpdateListener != null) onUpdateListener.onApkVersionCheckStart();

        TDDApplication.getInstance().getMobileService().indexApkVersion(versionCode, versionName, new Callback<Result<DatasIndexApkVersion>>() {
            @Override
            public void success(Result<DatasIndexApkVersion> result, Response response) {
                Log.d(TAG, "success()");
                // This no-argument callback fires for any delivered response, even one that then
                // fails the code or error check below, in which case the boolean variant is never
                // called.
                if (onUpdateListener != null) onUpdateListener.onApkVersionCheckSucess();

                // Only a code-200 result whose datas report no error reaches the version
                // comparison; otherwise neither the boolean callback nor the dialog follows.
                if (result.isCode200() && !result.datas.hasError()) {
                    DatasIndexApkVersion datas = result.datas;
                    // The server sends the version code as a string, and NumberUtils.toInt turns
                    // null or non-numeric text into 0. Example: server "12" with local 11 gives 12
                    // > 11, so an update is offered; server "abc" gives 0 > 11, so it is not.
                    final boolean hasUpdate = NumberUtils.toInt(datas.versionCode) > versionCode;
                    if (onUpdateListener != null) onUpdateListener.onApkVersionCheckSucess(hasUpdate);
                    if (hasUpdate) {
                        showUpdateDialog(datas.versionCode, datas.version, datas.url);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "failure() error:" + error);
                if (onUpdateListener != null) onUpdateListener.onApkVersionCheckFailure();
            }
        });
    }

    /**
     * The context must be able to host a dialog, such as an Activity. OK fires ACTION_VIEW on the
     * server url, which hands the link to whatever app handles it. Cancel only dismisses the
     * dialog.
     */
    private void showUpdateDialog(String versionCode, String versionName, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("更新提示");
        builder.setMessage("有新的版本：" + versionName);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Kept across calls so that repeated progress updates change the same builder instead of
     * creating a new notification each time.
     */
    NotificationCompat.Builder mNotificationCompatBuilder;
    NotificationManager mNotificationManager;

    /**
     * 正在下载的状态栏通知
     *
     * @param context
     * @param total
     * @param current
     */
    private void showNotificationOnLoading(Context context, long total, long current) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        // Icon, title, tap intent and ticker are set only when the builder is first created; later
        // calls change just the text and the progress.
        if (mNotificationCompatBuilder == null) {
            mNotificationCompatBuilder = new NotificationCompat.Builder(context);
            mNotificationCompatBuilder
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentIntent(contentIntent)
                    .setTicker("下载更新");
        }
        // The division is done in double so the long values are not truncated by integer division.
        // Example: current 512 of total 2048 gives 25.0, shown as 25%. total must be positive for
        // a meaningful percentage.
        final int progress = (int) (current * 100.0 / total);
        mNotificationCompatBuilder.setContentText(progress + "%");
        mNotificationCompatBuilder.setProgress(100, progress, false);
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.notify(NOTIFICATION_ID, mNotificationCompatBuilder.build());
    }

    /**
     * 下载失败的状态栏通知
     *
     * @param context
     */
    private void showNotificationOnFailure(Context context) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
        if (mNotificationCompatBuilder == null) {
            mNotificationCompatBuilder = new NotificationCompat.Builder(context);
        }
        // All fields are set on every call, so the failure notice is complete even when no loading
        // notice created the builder first.
        mNotificationCompatBuilder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText("下载失败")
                .setTicker("任务下载失败");

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        mNotificationManager.notify(NOTIFICATION_ID, mNotificationCompatBuilder.build());
    }

    /**
     * 下载成功的状态栏通知
     *
     * @param context
     * @param localPath
     */
    private void showNotificationOnSuccess(Context context, String localPath) {
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setDataAndType(Uri.parse("file://" + localPath), "application/vnd.android.package-archive");
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        if (mNotificationCompatBuilder == null) {
            mNotificationCompatBuilder = new NotificationCompat.Builder(context);
        }
        mNotificationCompatBuilder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText("下载完成，点击安装")
                .setTicker("任务下载完成");
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        mNotificationManager.notify(NOTIFICATION_ID, mNotificationCompatBuilder.build());
    }

    /**
     * 安装指定Uri的Apk
     *
     * @param context
     * @param uri     指定的Uri
     */
    private static void installApk(Context context, Uri uri) {
        if (context != null) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws for such contexts.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            // A null context is logged rather than thrown, so the call silently does nothing.
            Log.e("NullPointerException", "The context must not be null.");
        }
    }

    private void showIconNotification(Context context) {
        // Prepare notification builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        // Build the notification and show it
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The new manager replaces the cached one, so later notices posted with NOTIFICATION_ID go
        // through it and replace this icon-only entry.
        mNotificationManager = nm;
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Builder
     */
    public static class Builder {
        private Context context;
        private int versionCode;
        private String versionName;
        private OnUpdateListener onUpdateListener;

        /**
         * Only the context is required; the version code, version name and listener stay 0, null
         * and null unless their setters are called.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getVersionName() {
            return versionName;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public OnUpdateListener getOnUpdateListener() {
            return onUpdateListener;
        }

        public Builder setOnUpdateListener(OnUpdateListener onUpdateListener) {
            this.onUpdateListener = onUpdateListener;
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }

    /**
     * On a successful check the calls come in this order: onApkVersionCheckStart,
     * onApkVersionCheckSucess(), then onApkVersionCheckSucess(hasUpdate) only if the result passes
     * its code and error check. On a network failure the order is start, then
     * onApkVersionCheckFailure.
     */
    public interface OnUpdateListener {
        /**
         * 升级检测开始
         */
        void onApkVersionCheckStart();

        /**
         * 升级检测成功
         */
        void onApkVersionCheckSucess();

        /**
         * 升级检测成功
         */
        void onApkVersionCheckSucess(boolean hasUpdate);

        /**
         * 升级检测出错
         */
        void onApkVersionCheckFailure();
    }
}
