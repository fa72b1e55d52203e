/*
 * Creates timestamped media files in a MyCameraApp folder under the public Pictures directory, and
 * writes or clears captured media there. getOutputMediaFile makes the folder if needed and builds
 * the file name from a numeric type code. saveJpg takes a file from it with type 1, writes the
 * bytes and returns the path. deleMediaFile passes a path on to deleteRecursively, which removes a
 * directory's entries.
 */
package com.kk.preview.recording;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFiles {

	// type: 1 = jpg image, 2 = mp4 video, 3 = 3gp video
	public static File getOutputMediaFile(int type) {
		File mediaStorageDir = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");
		if (!mediaStorageDir.exists()) {
			// If the folder cannot be created, the method returns null, so callers must check for
			// null before using the result.
			if (!mediaStorageDir.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				return null;
			}
		}

		// The name has one-second resolution, so two requests of the same type within one second
		// get the same path.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile;
		if (type == 1) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp
					+ ".jpg");
		}
		else if (type == 2) {

			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp
					+ ".mp4");
		}
		else if (type == 3) {

			mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp
					+ ".3gp");
		}
		else {
			// An unknown type returns null, but the folder has already been created by this point.
			return null;
		}
		Log.e(MediaFiles.class.getSimpleName(), mediaFile.getPath());		
		return mediaFile;
	}

	public static String saveJpg(byte[] data) {
		File file=getOutputMediaFile(1);
		if (file==null) {
			return null;
		}
		try (FileOutputStream fileOutputStream=new FileOutputStream(file)) {
			fileOutputStream.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return file.getPath();
		
	}

	public static void deleMediaFile(String path) {
		if (path==null) {
			return ;
		}
		deleteRecursively(new File(path));
	}

	// Deletes only the direct children of a directory, renaming each before deletion.
	private static void deleteRecursively(File file) {
		// A path that is not a directory is left untouched.
		if (file.isDirectory()) {
			File[] childs=file.listFiles();
			for(int i=0;i<childs.length;i++) {
				// Appending the current millisecond count to the absolute path gives each entry a
				// new name before it is deleted.
				File temp=new File(childs[i].getAbsolutePath()+System.currentTimeMillis());
				childs[i].renameTo(temp);
				temp.delete();
			}

		}
	}

}
