/*
 * Keeps one image path in static state; it stays null until assigned.
 */
package com.cytadex.caipiao.utils;

// The picture shared with an order: the screen ActivityHelper.prepareShare saved last
public class ImageFileUtil {
	static String imagePath;

	public static String getImagePath() {
		return imagePath;
	}
}
