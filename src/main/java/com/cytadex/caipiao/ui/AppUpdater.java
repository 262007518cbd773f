/*
 * Drives an in-app update in steps. start shows a prompt dialog, and its positive button,
 * UpdatePromptClickListener, calls showProgressDialog. That method shows a progress bar and runs
 * DownloadRunnable on a new thread. The worker reads downloadUrl and cancelled, writes progress,
 * and posts messages to handler. UpdateProgressHandler then moves the bar and, when the download
 * ends, dismisses the dialog and calls installApk.
 */
package com.cytadex.caipiao.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cytadex.caipiao.R;

import java.io.File;

public class AppUpdater {
    private String promptMessage = "快点下载哦！";
    private Context context;
    String downloadUrl;
	private Dialog promptDialog;
    Dialog progressDialog;
    ProgressBar progressBar;
    /**
     * Download percentage, written by the download thread before each message 1 and read by
     * UpdateProgressHandler.
     */
    int progress;
    /**
     * The download loop checks this after each chunk; true ends the loop without posting message
     * 2, so no install follows.
     */
    boolean cancelled = false;
    private Thread downloadThread;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construction must happen on a looper thread such as the UI thread, as AboutUpdateHandler
     * does.
     */
    Handler handler = new UpdateProgressHandler(this);
 
    public AppUpdater(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
    }
    
    private void showUpdatePrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage(promptMessage);
        builder.setPositiveButton("", new UpdatePromptClickListener(this));
		builder.setNegativeButton("",	new ClearFlagDialogListener(this));
        promptDialog = builder.create();
        promptDialog.show();
	}
    
    final void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        View v = LayoutInflater.from(context).inflate(R.layout.about_update_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        builder.setView(v);
        builder.setNegativeButton("", new DismissDialogListener(this));
        progressDialog = builder.create();
        progressDialog.show();
        // The download starts only after progressBar exists, because message 1 from the worker
        // dereferences it.
        startDownload();
    }
    
    private void startDownload() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }
    
    private Runnable downloadTask = new DownloadRunnable(this);
    
    public void start() {
        showUpdatePrompt();
    }
    
    final void installApk() {
        // Reads the same fixed path that DownloadRunnable writes; when no file is there, the
        // method returns without launching anything.
        File file = new File("/sdcard/updatedemo/UpdateDemoRelease.apk");
        if (!file.exists()) {
        	return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), 
                "application/vnd.android.package-archive");      
        context.startActivity(intent);    
    }
}
