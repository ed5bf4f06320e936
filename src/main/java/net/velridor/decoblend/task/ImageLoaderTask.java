/*
 * Loads a MediaStore micro thumbnail by image id off the UI thread, rotates it when the given
 * degree is positive, and sets it on the ImageView. The image is set only if the view still
 * carries the tag captured at construction, so a view reused for another item keeps its newer
 * image. params[0] must be a Long id and params[1] an Integer degree.
 */
package net.velridor.decoblend.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import net.velridor.decoblend.util.Util;

public class ImageLoaderTask extends AsyncTask<Object, Void, Bitmap> {

	private Context mContext;
	private ImageView mImageView;
	private String mTag;

	public ImageLoaderTask(Context context, ImageView view) {
		mContext = context;
		mImageView = view;
		// The view must already have a non-null tag, and it is kept as its string form.
		mTag = view.getTag().toString();
	}


	@Override
	protected Bitmap doInBackground(Object... params) {
		long id = (Long)params[0];
		Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(mContext.getContentResolver(), id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
		int degree = (Integer)params[1];
		if (degree > 0) {
			bitmap = Util.rotateBitmap(bitmap, degree);
		}
		return bitmap;
	}


	@Override
	protected void onPostExecute(Bitmap result) {
		// String.equals matches only when the view's current tag is a String with the same text.
		if (mTag.equals(mImageView.getTag())) {
			mImageView.setImageBitmap(result);
		}
	}



}
