/*
 * Decides from a supplied latest version code and update type whether to offer an update, and runs
 * the download and install flow. checkUpdate shows the optional dialog for type "0" or the forced
 * dialog for "1"; their buttons call showDownloadDialog, which starts ApkDownloadThread. The
 * thread reports through UpdateHandler, which moves progressBar and then calls installApk, and
 * installApk checks the APK's signature before launching the package installer. With no update,
 * checkType 1 shows a toast; any other checkType loads coupons when a token is stored. The
 * package-private fields are the state shared with the helper classes.
 */
package com.caldarex.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.CouponPromitBean;
import com.ixrenor.caldarex.push.PushApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class UpdateChecker {

    /**
     * Compared by inequality, so any difference counts as an update, a lower code included.
     */
    private int latestVersionCode;
    private String updateMessage;
    /**
     * Only "0" (optional) and "1" (forced) show a dialog; any other value shows nothing.
     */
    private String updateType;
    Context context;
    /**
     * Set by ApkDownloadThread before the download starts.
     */
    String apkDir;
    /**
     * Set by CancelDownloadListener; the download loop reads it after each chunk.
     */
    boolean cancelled = false;
    boolean ready = false;
    /**
     * Percentage written by the download thread and read by UpdateHandler.
     */
    int progress;
    /**
     * Created in showDownloadDialog and dismissed by the download thread when it ends.
     */
    Dialog progressDialog;
    ProgressBar progressBar;
    /**
     * Filled by CouponListCallback and handed to the coupon dialog.
     */
    List<CouponPromitBean> coupons = new ArrayList<>();

    /**
     * The handler binds to the Looper of the thread that builds the checker, and Handler's
     * implicit constructor throws on a thread without one.
     */
    Handler handler = new UpdateHandler(this);

    public UpdateChecker(Context context, int latestVersionCode, String updateType, String updateMessage) {
        this.context = context;
        this.latestVersionCode = latestVersionCode;
        this.updateType = updateType;
        this.updateMessage = updateMessage;
    }

    /**
     * Returns 0 when the package lookup fails, so any non-zero latest code then counts as new.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.ixrenor.caldarex", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private boolean hasMatchingSignature(File apkfile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, names a different package or has no
        // signatures.
        if (archiveInfo == null || !"com.ixrenor.caldarex".equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo("com.ixrenor.caldarex", PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element, in order.
            return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the installed package cannot be found, the APK is rejected.
            return false;
        }
    }

    private void loadCoupons() {
        SharedPreferences store = PushApplication.getAppContext().getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        // Store id defaults to "1" when none is saved.
        String storeId = store.getString("STORE_ID", "1");
        String url = "https://api.shop.example/v1/promoCode/ticketList";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Asks for the first 3 rows, starting at offset 0.
        params.put("start", "0");
        params.put("rows", "3");
        params.put("shopId", storeId);
        params.put("token", PrefUtil.getString("token"));
        // The callback holds this checker, so parsed coupons land in coupons.
        HttpManager.getHttpsInstance(url).doAsynPost(url, params, new CouponListCallback(this));
    }

    private boolean hasNewVersion() {
        int currentCode = getVersionCode(context);
        // Example: latest 12 and installed 12 give false; installed 11 or 13 gives true.
        return latestVersionCode != currentCode;
    }

    private void showOptionalUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_update_info);
        builder.setMessage(updateMessage);
        builder.setPositiveButton(R.string.soft_update_updatebtn, new SoftUpdateListener(this));
        builder.setNegativeButton(R.string.soft_update_later, new LaterListener(this));
        builder.create().show();
    }

    private void showForcedUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_update_info);
        builder.setMessage(updateMessage);
        builder.setPositiveButton(R.string.soft_update_now_update, new ForcedUpdateListener(this));
        Dialog dialog = builder.create();
        dialog.show();
        // Neither back nor outside touches close the forced dialog, so its button is the only way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    final void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_updating);

        View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        // progressBar is assigned before the download starts, so message 1 always finds a bar.
        progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        builder.setView(view);
        builder.setNegativeButton(R.string.soft_update_cancel, new CancelDownloadListener(this));
        progressDialog = builder.create();
        progressDialog.show();

        // The download starts only after the progress dialog is on screen.
        startDownload();
    }

    private void startDownload() {
        new ApkDownloadThread(this).start();
    }

    final void installApk() {
        // Same path the download thread wrote: apkDir plus caldarex.apk.
        File apkfile = new File(apkDir, "caldarex.apk");
        if (!apkfile.exists()) {
            return;
        }
        if (!hasMatchingSignature(apkfile)) {
            // A file whose signature does not match is deleted instead of installed.
            apkfile.delete();
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("prefs_log", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean("isFirstIn", true);
        // commit writes the flag synchronously, before the installer takes over.
        prefsEditor.commit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, "com.ixrenor.caldarex.fileprovider", apkfile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // Below Android 7 a plain file URI is used; setFlags on the next line replaces any
            // earlier flags with NEW_TASK.
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                // When no activity handles the APK, a short toast says no app was found to open
                // this file type.
                Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void checkUpdate(int checkType) {
        if (hasNewVersion()) {
            if ("0".equals(updateType)) {
                showOptionalUpdateDialog();
            } else {
                if ("1".equals(updateType)) {
                    showForcedUpdateDialog();
                }
            }
        } else {
            // checkType 1 gets a toast saying the app is up to date; other values load coupons
            // only when a token is stored.
            if (checkType == 1) {
                Toast.makeText(context, R.string.soft_update_no, Toast.LENGTH_LONG).show();
            } else {
                if (!TextUtils.isEmpty(PrefUtil.getString("token"))) {
                    loadCoupons();
                }
            }
        }
    }

}
