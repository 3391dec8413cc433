/*
 * Static file system helpers. One creates a directory together with any missing parent
 * directories. The other checks whether an extension names a common image format.
 */
package com.renvolio.commons.util;

import java.io.File;

public class FileUtil {
	/**
	 * 创建目录
	 */
	public static void createDir(String filename){
		try{
			File file=new File(filename);
			// Does nothing when the path already is a directory; mkdirs also creates every missing
			// parent directory.
			if(!file.isDirectory()) file.mkdirs();
		}catch (Exception e) {
			System.err.println("创建文件夹失败");
			e.printStackTrace();
		}
	}
	public static void removeFile(String fileName) throws Exception{

	}
	/**
	 * 判断扩展名是否为照片扩展名
	 */
	public static boolean isImg(String fileType){
		// Compares case-insensitively and expects no leading dot, so "JPG" passes but ".jpg" does
		// not; a null argument throws NullPointerException.
		if(fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp") ||
				fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpeg") ||
				fileType.equalsIgnoreCase("gif") || fileType.equalsIgnoreCase("tiff") || 
				fileType.equalsIgnoreCase("tif")){
			return true;
		}else{
			return false;
		}
	}
}
