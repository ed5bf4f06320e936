/*
 * Resolves one fixed temp.png path in a temp folder under an app-named directory on external
 * storage. An instance holds that path and can delete the file there. The static factory also
 * creates the folder when it is missing and returns a File for the same path, without creating the
 * file itself.
 */
package net.velridor.splash.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import net.velridor.splash.R;

public class TempFile {
	private static final String TAG = "TempFile";
	private static final String DIR_NAME_TEMP = "temp";
	private static final String FILE_NAME = "temp.png";
	private Context mContext;
	private String mFilePath;
	private File mFile;
	
	public TempFile(Context context) {
		mContext = context;
		String path = Environment.getExternalStorageDirectory().getPath() + "/" + mContext.getString(R.string.app_name);
		path += "/" + DIR_NAME_TEMP;
		mFilePath = path + "/" + FILE_NAME;
		mFile = new File(mFilePath);
	}
	
	public boolean delete() {
		// Returns false both when nothing exists at the path and when the path is a directory, so
		// false alone does not show whether a deletion failed.
		if(mFile.exists() && mFile.isFile()) {
			return mFile.delete();
		}
		else {
			return false;
		}
	}
	
	public String getPath() {
		return mFilePath;
	}

	public static File createTempFile(Context context) {
		String path = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name);
		path += "/" + DIR_NAME_TEMP;
		String filePath = path + "/" + FILE_NAME;
		File dir = new File(path);
		if(!dir.exists()) {
			if(!dir.mkdirs()) {
				Toast.makeText(context, R.string.msg_error_temp_dir, Toast.LENGTH_LONG);
			}
		}
		File outFile = new File(filePath);

		return outFile;
	}
}
