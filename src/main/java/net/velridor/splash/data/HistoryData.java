/*
 * Bundles a Path, the Paint used with it and a stroke width, all set once by the constructor; the
 * getters return those same references and value without copying.
 */
package net.velridor.splash.data;

import android.graphics.Paint;
import android.graphics.Path;

public class HistoryData {
	private Path mPath;
	private Paint mPaint;
	private float mWidth;

	public HistoryData(Path path, Paint paint, float width) {
		mPath = path;
		mPaint = paint;
		mWidth = width;
	}

	public Paint getPaint() {
		return mPaint;
	}

	public Path getPath() {
		return mPath;
	}

	public float getStrokeWidth() {
		return mWidth;
	}
}
