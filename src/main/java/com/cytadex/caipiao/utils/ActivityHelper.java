/*
 * Draws the activity's decor view into an ARGB_8888 bitmap, saves it as PNG in the cache
 * directory, and leaves the file's path in ImageFileUtil.imagePath.
 */
package com.cytadex.caipiao.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ActivityHelper {

	// Saves a picture of the activity's screen for the share that follows (ImageFileUtil.getImagePath)
	public static void prepareShare(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// Before layout the view's size is zero and createBitmap would throw, so the method
		// returns here and leaves imagePath unchanged.
		if (view.getWidth() <= 0 || view.getHeight() <= 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(activity.getCacheDir(), "share.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			ImageFileUtil.imagePath = file.getAbsolutePath();
		} catch (IOException e) {
			ImageFileUtil.imagePath = null;
		}
	}
}
