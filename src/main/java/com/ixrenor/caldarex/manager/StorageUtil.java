/*
 * Manages a StoreApp folder at the root of external storage and the files in it. The folder is
 * created only while storage reports mounted; otherwise nothing happens.
 */
package com.ixrenor.caldarex.manager;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

	/**
	 * 判断外置储存卡是否挂载
	 * @return 是否挂载储存卡
	 */
	public static boolean isExternalStorageMounted() {
		return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) ? true : false;
	}

	/**
	 * 创建应用文件路径
	 */
	public static void createAppDirectory() {
		if(isExternalStorageMounted()) {
			File file = new File(getAppDirectoryPath());
			if(!file.exists()) {
				// mkdir makes only this last folder under the storage root, and its boolean result
				// is not checked.
				file.mkdir();
			}
		}
	}
	
	/**
	 * 获取应用文件路径 
	 */
	public static String getAppDirectoryPath() {
		StringBuilder url = new StringBuilder(Environment.getExternalStorageDirectory().getPath());
		url.append("/").append("StoreApp").append("/");
		return url.toString();
	}
	
	/**
	 * 删除文件
	 * @param filePath 文件路径
	 * @return 文件存在且删除成功时为 true
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		if(file.exists()) {
			return file.delete();
		}
		return false;
	}

}
