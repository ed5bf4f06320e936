/*
 * Points at one temporary file, temp.png, in a temp folder under a folder named after the app on
 * external storage. The constructor only builds that path and creates no folder or file.
 * createTempFile makes the folder when it is missing and returns a File for the same path, again
 * without creating the file.
 */
package net.velridor.decoblend.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import net.velridor.decoblend.R;

public class TempFile {
    private static final String TAG = "TempFile";
    private static final String DIR_NAME_TEMP = "temp";
    private static final String FILE_NAME = "temp.png";
	private Context mContext;
	private String mFilePath;
	private File mFile;

	public TempFile(Context context) {
		mContext = context;

		// external storage
		String FILE_DIRECTORY_APP = Environment.getExternalStorageDirectory().getPath() + "/" + mContext.getString(R.string.app_name);
        String FILE_DIRECTORY_TEMP = FILE_DIRECTORY_APP + "/" + DIR_NAME_TEMP;
        mFilePath = FILE_DIRECTORY_TEMP + "/" + FILE_NAME;
        mFile = new File(mFilePath);
	}

	public static File createTempFile(Context context) {

		// external storage
		String FILE_DIRECTORY_APP = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name);
        String FILE_DIRECTORY_TEMP = FILE_DIRECTORY_APP + "/" + DIR_NAME_TEMP;
        String mFilePath = FILE_DIRECTORY_TEMP + "/" + FILE_NAME;

		File cameraDir = new File(FILE_DIRECTORY_TEMP);
        if (!cameraDir.exists()) {
            if (!cameraDir.mkdirs()) {
                // A failed mkdirs only shows a message; the File for the path is still returned.
                Toast.makeText(context, R.string.photo_shoot_error, Toast.LENGTH_LONG).show();
            }
        }

        return new File(mFilePath);
	}

	public boolean delete() {
		// Returns true only when a regular file existed at the path and was removed. A missing
		// file or a directory gives false.
		if ((mFile.exists() && mFile.isFile())) {
			if (mFile.delete()) {
				return true;
			}
		}

		return false;
	}

	public String getPath() {
		return mFilePath;
	}
}
