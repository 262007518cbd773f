/*
 * Streams the update from owner.downloadUrl into a fixed file on external storage in 1024-byte
 * chunks, on the thread that AppUpdater.startDownload creates. After each read it stores a
 * percentage in owner.progress and posts message 1. A read of zero or fewer bytes posts message 2,
 * which leads to the install. Errors are only printed, so after a failure no message 2 is sent.
 */
package com.cytadex.caipiao.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final AppUpdater owner;
    
    DownloadRunnable(AppUpdater owner) {
    	this.owner = owner;
    }
    @Override
    public void run() {
        int downloadCount = 0;
        int currentSize = 0;
        long totalSize = 0;
        
        HttpURLConnection httpConnection = null;
        try {
            URL url = new URL(owner.downloadUrl);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.connect();
            totalSize = httpConnection.getContentLength();
            InputStream is = httpConnection.getInputStream();
            File file = new File("/sdcard/updatedemo/");
            if (!file.exists()) {
                file.mkdir();
            }
            file = new File("/sdcard/updatedemo/UpdateDemoRelease.apk");
            FileOutputStream fos = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            do {
                downloadCount = is.read(buffer);
                currentSize += downloadCount;
                // Float division keeps the fraction: 51200 of 102400 bytes gives 0.5 times 100,
                // which is 50.
                owner.progress = (int) (((float) currentSize / totalSize) * 100);
                owner.handler.sendEmptyMessage(1);
                // The end-of-stream test comes after the progress post, so the last message 1 is
                // queued before message 2.
                if (downloadCount <= 0) {
                    owner.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buffer, 0, downloadCount);
            } while (!owner.cancelled);
            fos.close();
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
}
