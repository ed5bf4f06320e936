package net.velridor.decoblend.util;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtil {

	/**
	 * The clockwise turn, 0, 90, 180 or 270, that the file's EXIF orientation asks for. A file
	 * without one, or one that can't be read, gives 0.
	 */
	public static int getDegrees(String path) {
		int orientation;
		try {
			orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			return 0;
		} catch (RuntimeException e) {
			return 0;
		}
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}
}
