/*
 * Builds the path <external storage>/<app_name>/temp/temp.png in two ways. An instance keeps that
 * path for getPath and delete. The static createTempFile rebuilds the path, makes the temp
 * directory if it is missing, shows a toast when that fails, and returns a File without creating
 * the file itself.
 */
package net.velridor.bokeh.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import net.velridor.bokeh.R;

public class TempFile {

	private final static String TAG = "TempFile";

	/** テンポラリファイル保存フォルダ名 */
	private final static String DIR_NAME_TEMP = "temp";

	/** テンポラリファイル名 */
	private final static String FILE_NAME = "temp.png";

	private File mFile;
	private Context mContext;
	private String mFilePath;

	public TempFile(Context comctext) {
		mContext = comctext;
		//アプリDIRパス作成
		StringBuilder userDir = new StringBuilder();
		userDir.append(Environment.getExternalStorageDirectory().getPath());
		userDir.append("/");
		userDir.append(mContext.getString(R.string.app_name));

		//tempDIRパス作成
		StringBuilder tempDir = new StringBuilder(userDir.toString());
		tempDir.append("/");
		tempDir.append(DIR_NAME_TEMP);

		//テンポラリファイルパス作成
		StringBuilder tempFile = new StringBuilder(tempDir.toString());
		tempFile.append("/");
		tempFile.append(FILE_NAME);

		mFilePath = tempFile.toString();
		// Creating the File object touches no disk; the file and its directories may not exist
		// yet.
		mFile     = new File(mFilePath);
	}

	/**
	 * テンポラリファイルを削除する
	 */
	public boolean delete() {
		boolean result = false;
		// Returns true only when a regular file existed and was removed. A missing path or a
		// directory gives false.
		if( mFile.exists() && mFile.isFile() ) {
			result = mFile.delete();
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * テンポラリファイルのパスを文字列での取得する
	 */
	public String getPath() {
		return mFilePath;
	}

	/**
	 * テンポラリファイルを作成する
	 */
	public static File createTempFile(Context context) {
		//アプリDIRパス作成
		StringBuilder userDir = new StringBuilder();
		userDir.append(Environment.getExternalStorageDirectory().getPath());
		userDir.append("/");
		userDir.append(context.getString(R.string.app_name));

		//tempDIRパス作成
		StringBuilder tempDir = new StringBuilder(userDir.toString());
		tempDir.append("/");
		tempDir.append(DIR_NAME_TEMP);

		//テンポラリファイルパス作成
		StringBuilder tempFile = new StringBuilder(tempDir.toString());
		tempFile.append("/");
		tempFile.append(FILE_NAME);
		File file = new File(tempDir.toString());
		if( !file.exists() ) {
			// mkdirs also creates the app directory if needed. On failure the File is still
			// returned, so a later write to it may fail.
			boolean createResult = file.mkdirs();
			if( !createResult ) {
				Toast.makeText(context, R.string.msg_error_temp_dir, Toast.LENGTH_LONG).show();
			}
		}
		// The same variable first named the directory and now names temp.png inside it.
		file = new File(tempFile.toString());
		return file;
	}
}
