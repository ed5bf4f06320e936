/*
 * Describes one placed image: its file path, rotation in degrees, id, x and y offsets and a soft
 * reference to its loaded bitmap. The soft reference lets the runtime drop the bitmap when memory
 * runs low, so callers must check both getImage and its get result for null. clear frees the
 * bitmap explicitly.
 */
package net.velridor.decoblend.data;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public class DataImage {

	/**
	 * Null when nothing is loaded; clear casts its referent to Bitmap.
	 */
	private SoftReference image;			// reference object of image
	private String filepath;		// image filepath
	private int degrees;			// rotation degrees
	private long id;
	private int top;				// y position
	private int left;				// x position

	public DataImage() {

		// initialize
		this.filepath = "";
		this.top = 0;
		this.left = 0;
		this.degrees = 0;
	}
	
	/**
	 * Leaves degrees and id at the Java default of 0.
	 */
	public DataImage(String filepath) {

		this.setFilepath(filepath);

		// initialize
		this.top = 0;
		this.left = 0;
	}
	
	/**
	 * Recycles the bitmap if it is still held, then drops the reference; a second call finds image
	 * null and does nothing.
	 */
	public void clear() {

		if(this.image != null) {
			Bitmap b = (Bitmap) this.image.get();
			if(b != null) {
				b.recycle();
			}
			this.image.clear();
			this.image = null;
		}
	}
	
	public int getDegrees() {
		return this.degrees;
	}
	
	public String getFilepath() {
		return this.filepath;
	}

	public long getId() {
		return this.id;
	}
	
	public SoftReference getImage() {
		return this.image;
	}

	public int getLeft() {
		return this.left;
	}

	public int getTop() {
		return this.top;
	}

	public void setDegrees(int degrees) {
		this.degrees = degrees;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public void setImage(SoftReference image) {
		this.image = image;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setTop(int top) {
		this.top = top;
	}
	
}
