package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.velridor.decoblend.util.ExifUtil;

/**
 * Host stand-in, not app code: the phone's gallery (the media provider, authority "media"), which
 * Robolectric lacks. It lists the JPEG and PNG files of the folder named by the system property
 * gallery.dir, newest first; an image's id is its place in the folder's sorted names, from 1.
 * Its files open for reading, so thumbnails can be made from them.
 */
public class Gallery extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	static List<File> images() {
		String dir = System.getProperty("gallery.dir");
		File[] files = dir == null ? null : new File(dir).listFiles();
		List<File> images = new ArrayList<File>();
		if (files == null) return images;
		Arrays.sort(files);
		for (File file : files) {
			if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) images.add(file);
		}
		return images;
	}

	private static File image(Uri uri) {
		List<File> images = images();
		int id = Integer.parseInt(uri.getLastPathSegment());
		return id >= 1 && id <= images.size() ? images.get(id - 1) : null;
	}

	/**
	 * Unlike the platform's media provider, which applies them in its database, this stub ignores
	 * the selection, selection arguments and sortOrder: it lists every image newest first, and any
	 * projected column other than the four handled here stays null.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final List<File> images = images();
		List<Integer> ids = new ArrayList<Integer>();
		if (uri.getLastPathSegment().matches("\\d+")) {
			if (image(uri) != null) ids.add(Integer.parseInt(uri.getLastPathSegment()));
		} else {
			for (int i = 1; i <= images.size(); i++) ids.add(i);
			Collections.sort(ids, new Comparator<Integer>() {
				@Override
				public int compare(Integer a, Integer b) {
					return Long.compare(images.get(b - 1).lastModified(), images.get(a - 1).lastModified());
				}
			});
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int id : ids) {
			File file = images.get(id - 1);
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				String column = projection[i];
				if (column.equals(MediaStore.Images.Media._ID)) row[i] = id;
				else if (column.equals(MediaStore.Images.Media.DATA)) row[i] = file.getAbsolutePath();
				else if (column.equals(MediaStore.Images.Media.ORIENTATION)) row[i] = ExifUtil.getDegrees(file.getAbsolutePath());
				else if (column.equals(MediaStore.Images.Media.DATE_TAKEN)) row[i] = file.lastModified();
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		File file = image(uri);
		return file == null ? null : file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = image(uri);
		if (file == null) throw new FileNotFoundException(uri.toString());
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	/**
	 * Inserting gives null in this stub, where the platform's media provider adds a row and
	 * returns its Uri.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
