/*
 * Edits a photo collage on one canvas. In grid (select) mode each picture gets a touch view placed
 * over one polygon cell, and is drawn clipped to that cell into a canvas-sized bitmap with frame
 * strokes on top; in free mode only a chosen background image is drawn. init reads the mode and
 * picture paths, then setPictSize, setGridPoints and the touch-view builders must run in that
 * order, because points scale by the canvas size and each view is fitted to its cell;
 * setCanvasView and its variants redraw. Shared state (gridPoints, views and imagesPath indexed
 * alike, focusImageId, selectFrameId, selectColor, frame width, roundCorner) is changed by the
 * menus, the focus menu and the exchange listener, and is handed to SaveImageTaskGrid on save.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.Size;
import net.velridor.decoblend.task.SaveImageTaskGrid;
import net.velridor.decoblend.touch.MultiTouchView;
import net.velridor.decoblend.util.BitmapUtils;
import net.velridor.decoblend.util.ExifUtil;
import net.velridor.decoblend.util.GridSelectingRect;
import net.velridor.decoblend.util.GridSelectingRound;
import net.velridor.decoblend.util.GridUtil;
import net.velridor.decoblend.util.Util;

/**
 * Serves as the click listener for the save button and the six main menu items; the focus-menu
 * buttons use the listener fields declared further down.
 */
public class BlendEditActivity extends Activity implements
		OnClickListener {

	/**
	 * Values of the menu extra read in init and kept in selectMenu: free mode draws only a chosen
	 * background image, select mode lays the pictures into the cells of a grid frame.
	 */
	public static final int INTENT_EXTRA_MENU_FREE = 1;
	public static final int INTENT_EXTRA_MENU_SELECT = 2;
	/**
	 * Starting value of selectColor, which colours the frame strokes and the canvas background.
	 */
	private static final int DEFAULT_COLOR = Color.WHITE;

	public static final String INTENT_EXTRA_MENU = "menu";
	/**
	 * One key for two shapes: a string array of picture paths in the starting intent, and a single
	 * path string in a picker result.
	 */
	public static final String INTENT_EXTRA_IMAGES_PATH = "images_path";

	/**
	 * Request code for the picture picker, checked again in onActivityResult.
	 */
	protected final int REQUEST_CODE_GALLARY = 99;

	protected ImageView imageViewSave;
	protected ImageView imageView;
	protected RelativeLayout frameCanvas;

	/**
	 * Rebuilt by every drawCanvas call; the frame-drawing methods paint into baseBitmap through
	 * baseCanvas or through a fresh Canvas over it.
	 */
	Bitmap baseBitmap;
	Canvas baseCanvas;
	/**
	 * Index of the focused grid cell, or -1 for none; it indexes gridPoints, views and imagesPath
	 * together.
	 */
	int focusImageId = -1;

	HorizontalScrollView focus_menubar;

	private LinearLayout itembar;
	private LinearLayout layoutColorItem;

	private LinearLayout layoutFocusItems;
	private LinearLayout layoutFreeFrameItem;
	LinearLayout layoutFrameItem;

	protected ImageView menuFrame;

	protected ImageView menuBackground;
	protected ImageView menuRoundCorner;
	protected ImageView menuFrameWidth;
	protected ImageView menuBgimg;

	protected ImageView menuChangePhoto;

	private HorizontalScrollView menubar;
	ImageView imageViewFocusClose;

	private LinearLayout seekbarMenu;
	private SeekBar seekBar;

	private InitTask initTask;

	protected LayoutInflater mInflater;

	/**
	 * One of the two INTENT_EXTRA_MENU_ values, overwritten from the intent in init.
	 */
	protected int selectMenu = INTENT_EXTRA_MENU_FREE;
	/**
	 * Which main menu item is open, one of the MODE_ constants; dispalySelectedMenu closes the
	 * menu when the same item is tapped twice.
	 */
	private int mode;

	private static final int MODE_NONE = 0;
	private static final int MODE_BGIMG = 1;
	private static final int MODE_FRAME = 2;
	private static final int MODE_BACKGROUND = 3;
	private static final int MODE_ROUNDCORNER = 4;
	private static final int MODE_FRAMEWIDTH = 5;
	private static final int MODE_CHANGEPHOTO = 6;

	/**
	 * Index into the Const grid tables in select mode, or into the background image list in free
	 * mode, where 0 means no background image.
	 */
	protected int selectFrameId = 0;
	/**
	 * Frame stroke width in pixels, 0 to 20 like the seek bar; inner strokes use it as is and the
	 * outer border doubles it.
	 */
	protected int selectFrameWidth = 8;
	/**
	 * Line width handed to the highlight drawers for the focused or exchangeable cells.
	 */
	private int selectingFrameWidth = 16;
	protected int selectColor = DEFAULT_COLOR;

	/**
	 * Canvas size in pixels, set by setPictSize; grid points, touch views and every bitmap here
	 * are sized from it.
	 */
	protected Size sizeCanvas = new Size();

	protected String[] imagesPath;
	/**
	 * Touch view per picture, keyed by picture index 0 to n-1; setTouchViews replaces the whole
	 * map.
	 */
	Map views = new HashMap<Integer, MultiTouchView>();
	/**
	 * One list of PointF per grid cell, in canvas pixels, forming a closed polygon; it stays empty
	 * in free mode.
	 */
	ArrayList gridPoints;

	/**
	 * Switches both the frame drawing and the highlights to rounded cells; roundCornerWidth goes
	 * with it to GridUtil.getRoundPath and GridSelectingRound.
	 */
	private boolean roundCorner = false;
	private final int roundCornerWidth = 40;

	/**
	 * Builds a fresh row of colour swatches from R.array.colors each time the background menu
	 * opens; tapping one stores it in selectColor and redraws, and setCanvasView also ends any
	 * focus.
	 */
	private void createLayoutColorItem() {
		layoutColorItem = new LinearLayout(this);
		layoutColorItem.setOrientation(LinearLayout.HORIZONTAL);

		Resources res = getResources();
		TypedArray icons = res.obtainTypedArray(R.array.colors);
		for (int i = 0; i < icons.length(); i++) {
			View view = mInflater
					.inflate(R.layout.item_menu_color, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.items_image_color);

			// An entry that is not a colour reads as 0, which is fully transparent.
			final int color = icons.getInt(i, 0);
			// The click handler reads the colour back from the tag rather than from the loop
			// variable.
			view.setTag(color);

			// Each swatch is a 48 px white rounded square (radius 5) with the colour filled inside
			// a 1 px inset, from (1,1) to (47,47) with radius 4, leaving a thin white rim.
			final int size = 48;
			final int outer = 5;
			final int inner = 4;
			final int border = 1;
			Bitmap bitmap = null;
			try {
				bitmap = Bitmap.createBitmap(size, size, Config.ARGB_8888);
			} catch (OutOfMemoryError e) {
				// A swatch whose bitmap cannot be allocated is skipped entirely, so the row can be
				// shorter than the colour list.
				continue;
			}
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();

			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			RectF rectOuterF = new RectF(0f, 0f, new Integer(size).floatValue(),
					new Integer(size).floatValue());
			canvas.drawRoundRect(rectOuterF, new Integer(outer).floatValue(),
					new Integer(outer).floatValue(), paint);

			paint.setColor(color);
			paint.setStyle(Paint.Style.FILL);
			RectF rectInnerF = new RectF(new Integer(border).floatValue(),
					new Integer(border).floatValue(), new Integer(size).floatValue()
							- new Integer(border).floatValue(), new Integer(size)
							.floatValue()
							- new Integer(border).floatValue());
			canvas.drawRoundRect(rectInnerF, new Integer(inner).floatValue(),
					new Integer(inner).floatValue(), paint);

			imageView.setImageBitmap(bitmap);

			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int color = (Integer) v.getTag();
					selectColor = color;

					// In free mode picking a color drops the background image.
					if (selectMenu == INTENT_EXTRA_MENU_FREE){
						selectFrameId = 0;
					}
					setCanvasView();

				}
			});

			layoutColorItem.addView(view);

		}

	}

	/**
	 * Lists every grid from Const.getGrids but adds only those whose Const.gridPoints entry has
	 * one row per picture plus the ratio row; for 3 pictures only entries with 4 rows appear.
	 */
	private void createLayoutFrameItem() {
		layoutFrameItem = new LinearLayout(this);
		layoutFrameItem.setOrientation(LinearLayout.HORIZONTAL);

		int[] frames = Const.getGrids(this);
		for (int i = 0; i < frames.length; i++) {
			View view = mInflater.inflate(R.layout.item_menu_frame,
					null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.items_image_color);

			// The tag keeps the absolute grid index, so skipping unsuitable grids does not shift
			// the ids passed to reset.
			view.setTag(i);

			// only frames that hold exactly as many pictures as were chosen
			if (Const.gridPoints[i].length - 1 == imagesPath.length) {
				imageView.setImageResource(frames[i]);

				// タッチ時リスナー
				view.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						int tag = (Integer) v.getTag();
						// Re-tapping the current grid skips reset, which would rebuild every touch
						// view and lose the pictures' placement.
						if (selectFrameId != tag) {
							reset(tag);
						}

						// Clears the highlight from every item before marking the tapped one, so
						// exactly one frame item looks selected.
						for(int i= 0; i < layoutFrameItem.getChildCount(); i ++){
							(layoutFrameItem.getChildAt(i)).setBackgroundResource(R.drawable.background_normal);
						}
						v.setBackgroundResource(R.drawable.background_focus);

					}
				});

				layoutFrameItem.addView(view);

			}
		}

	}

	/**
	 * Makes a new seek bar 70% of the display width, e.g. 1080 - 324 = 756 px on a 1080 px screen,
	 * ranging 0 to 20; only changes made by the user redraw the canvas.
	 */
	private void createLayoutFrameWidth() {
		seekBar = new SeekBar(this);
		seekBar.setProgress(selectFrameWidth);

		Display disp = getWindowManager().getDefaultDisplay();
		int width = disp.getWidth();
		width = (int) (width - width * 0.3);
		RelativeLayout.LayoutParams params;
		params = new RelativeLayout.LayoutParams(width,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		seekBar.setLayoutParams(params);

		Drawable thumb = getResources().getDrawable(R.drawable.seek_thumb);
		seekBar.setProgressDrawable(thumb);
		seekBar.setMax(20);
		seekBar.setProgress(selectFrameWidth);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Ignores programmatic progress changes such as the setProgress calls above.
				if (fromUser) {
					selectFrameWidth = progress;
					setCanvasView();
				}
			}
		});

	}

	/**
	 * Builds the background-image row: a first item that clears the background (frame id 0), then
	 * one rounded thumbnail per entry of Const.getFreesThumb from index 1 on, so thumbnail index
	 * and background id match.
	 */
	private void createLayoutFreeFrameItem() {

		layoutFreeFrameItem = new LinearLayout(this);
		layoutFreeFrameItem.setOrientation(LinearLayout.HORIZONTAL);

		View view = mInflater.inflate(R.layout.item_free_frame,
				null);

		final ImageView imageView = (ImageView) view
				.findViewById(R.id.items_image_color);

		Resources res = this.getResources();
		imageView.setImageResource(R.drawable.ic_flame_all);

		imageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// reset redraws with focus already cleared and selectFrameId 0, so drawCanvas
				// draws no background image.
				focusImageId = -1;
				selectFrameId = 0;
				reset(selectFrameId);

			}
		});

		layoutFreeFrameItem.addView(view);

		int[] frees = Const.getFreesThumb(this);
		for (int i = 1; i < frees.length; i++) {
			View view2 = mInflater.inflate(R.layout.item_free_frame,
					null);

			ImageView imageView2 = (ImageView) view2
					.findViewById(R.id.items_image_color);
			// The tag is the id later used to index Const.getFrees in drawCanvas.
			imageView2.setTag(i);

			Bitmap bmpOrg = BitmapFactory.decodeResource(res, frees[i]);
			imageView2.setImageBitmap(BitmapUtils.clipRadius(bmpOrg, 100, 100,
					5.f, 5.f));

			imageView2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int tag = (Integer) v.getTag();

					focusImageId = -1;
					selectFrameId = tag;
					reset(tag);
					selectColor = Color.WHITE;

				}
			});

			layoutFreeFrameItem.addView(view2);
		}

	}

	/**
	 * Turns a cell's points into a closed polygon used both for clipping and for masks; an empty
	 * list gives an empty path.
	 */
	private Path createPath(ArrayList grid) {
		Path path = new Path();

		int cnt = grid.size();
		if (cnt == 0) {
			return path;
		}
		PointF pointF = (PointF) grid.get(0);
		path.moveTo(pointF.x, pointF.y);
		for (int j = 1; j < cnt; j++) {
			PointF pointes = (PointF) grid.get(j);
			path.lineTo(pointes.x, pointes.y);
		}
		path.close(); // 閉じる

		return path;
	}

	/**
	 * Creates an invisible touch view covering the whole canvas for one picture and one cell
	 * polygon. The picture is loaded at a size that covers the cell's bounding box, and the view's
	 * matrix places it at the box's top-left corner. Load failures surface as OutOfMemoryError or
	 * NullPointerException, which InitTask counts.
	 */
	final MultiTouchView createTouchView(String filepath, ArrayList points) {

		MultiTouchView view = new MultiTouchView(this);
		view.setLayoutParams(new RelativeLayout.LayoutParams(sizeCanvas.w,
				sizeCanvas.h));
		view.setVisibility(View.INVISIBLE);
		view.setFilepath(filepath);
		view.setRange(points);

		// Minima start at the canvas size and maxima at 0, so every point inside the canvas
		// tightens them.
		float minx = sizeCanvas.w;
		float maxx = 0;
		float miny = sizeCanvas.h;
		float maxy = 0;
		for (int i = 0; i < points.size(); i++) {
			minx = Math.min(minx, ((PointF) points.get(i)).x);
			maxx = Math.max(maxx, ((PointF) points.get(i)).x);
			miny = Math.min(miny, ((PointF) points.get(i)).y);
			maxy = Math.max(maxy, ((PointF) points.get(i)).y);
		}

		BitmapFactory.Options options = Util.getImageInfo(this, filepath);
		int bw = options.outWidth;
		int bh = options.outHeight;
		int gw = (int) (maxx - minx);
		int gh = (int) (maxy - miny);
		float xRate = (float) gw / bw;
		float yRate = (float) gh / bh;
		float bx = minx;
		float by = miny;

		// Taking the larger rate makes the picture cover the cell in both directions; e.g. a
		// 300x200 box and a 1200x1600 photo give rates 0.25 and 0.125, so 0.25 and a 300x400
		// bitmap that overflows only vertically.
		float rate = Math.max(xRate, yRate);
		int width = (int) (bw * rate);
		int height = (int) (bh * rate);

		try {
			Bitmap bitmap = null;
			bitmap = Util.loadImage(this, filepath, width,
					height);

			Matrix matrix = new Matrix();
			// The translation to the cell's top-left corner comes last. The EXIF rotation is
			// pre-concatenated about the picture's centre, so it turns the picture in place.
			matrix.setTranslate(bx, by);

			int degrees = ExifUtil.getDegrees(filepath);
			if (degrees > 0) {
				matrix.preRotate(degrees, width / 2f, height / 2f);
			}

			view.setImage(bitmap, bx, by);
			view.setMatrix(matrix);

		} catch (OutOfMemoryError oe) {
			// Both failures are raised again as new errors of the same type for the caller to
			// handle.
			throw new OutOfMemoryError();
		} catch (NullPointerException e) {
			throw new NullPointerException();
		}

		return view;

	}

	/**
	 * Draws the exchange view: the focused cell (pictId) gets only a blue highlight, and every
	 * other cell shows its picture under a red highlight, marking the cells it can swap with.
	 */
	private void drawAllFocusImages(int pictId) {

		for (int id = 0; id < gridPoints.size(); id++) {

			// A new Canvas per cell keeps one cell's clip and matrix from carrying over to the
			// next.
			Canvas interCanvas = new Canvas(baseBitmap);

			ArrayList points = (ArrayList) gridPoints.get(id);
			Path path = createPath(points);
			interCanvas.clipPath(path);

			if (id == pictId) {

				// The highlight is masked by the cell polygon filled at alpha 200: DST_IN keeps
				// the highlight bitmap only where the mask is drawn, scaled by the mask's alpha.
				Bitmap maskBmp = Bitmap.createBitmap(sizeCanvas.w,
						sizeCanvas.h, Config.ARGB_4444);
				Canvas maskCanvas = new Canvas(maskBmp);
				Path mskPath = createPath((ArrayList) gridPoints.get(id));

				Paint maskPaint = new Paint();
				maskPaint.setStyle(Paint.Style.FILL);
				maskPaint.setColor(Color.BLUE);
				maskPaint.setAlpha(200);
				maskPaint.setAntiAlias(true);
				maskPaint.setDither(true);
				maskCanvas.drawPath(mskPath, maskPaint);
				maskCanvas.save();

				Canvas canvas2;
				Bitmap bitmap2;
				if (roundCorner) {
					GridSelectingRound gsr = new GridSelectingRound(sizeCanvas.w,
							sizeCanvas.h, (ArrayList) gridPoints.get(id),
							selectFrameWidth, roundCornerWidth,
							selectingFrameWidth, Color.BLUE);
					canvas2 = gsr.getCanvas();
					bitmap2 = gsr.getBitmap();
				} else {
					GridSelectingRect gsr = new GridSelectingRect(sizeCanvas.w,
							sizeCanvas.h, (ArrayList) gridPoints.get(id),
							selectFrameId, id, selectFrameWidth,
							selectingFrameWidth, Color.BLUE);
					canvas2 = gsr.getCanvas();
					bitmap2 = gsr.getBitmap();
				}

				Paint DstIn = new Paint();
				DstIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				canvas2.drawBitmap(maskBmp, 0, 0, DstIn);
				interCanvas.drawBitmap(bitmap2, 0, 0, null);
			} else {
				// Cells beyond the number of pictures have no touch view and stay empty.
				if (id < imagesPath.length) {
					MultiTouchView view = (MultiTouchView) views.get(id);
					if (view.isVisible()) {
						Bitmap bitmap = view.getImage();
						Matrix matrix = view.getImageMatrix();

						BitmapDrawable drawable = new BitmapDrawable(bitmap);
						drawable.setBounds(0, 0, drawable.getBitmap()
								.getWidth(), drawable.getBitmap().getHeight());

						interCanvas.setMatrix(matrix);
						drawable.draw(interCanvas);
						interCanvas.save();
					}
				}
				// Drops the picture's matrix so the mask and highlight are drawn in plain canvas
				// coordinates; the cell clip stays in force.
				interCanvas.setMatrix(null);
				Bitmap maskBmp = Bitmap.createBitmap(sizeCanvas.w,
						sizeCanvas.h, Config.ARGB_4444);
				Canvas maskCanvas = new Canvas(maskBmp);
				Path mskPath = createPath((ArrayList) gridPoints.get(id));

				Paint maskPaint = new Paint();
				maskPaint.setStyle(Paint.Style.FILL);
				maskPaint.setColor(Color.RED);
				maskPaint.setAlpha(200);
				maskPaint.setAntiAlias(true);
				maskPaint.setDither(true);
				maskCanvas.drawPath(mskPath, maskPaint);
				maskCanvas.save();

				Canvas canvas2;
				Bitmap bitmap2;
				if (roundCorner) {
					GridSelectingRound gsr = new GridSelectingRound(sizeCanvas.w,
							sizeCanvas.h, (ArrayList) gridPoints.get(id),
							selectFrameWidth, roundCornerWidth,
							selectingFrameWidth, Color.RED);
					canvas2 = gsr.getCanvas();
					bitmap2 = gsr.getBitmap();
				} else {
					GridSelectingRect gsr = new GridSelectingRect(sizeCanvas.w,
							sizeCanvas.h, (ArrayList) gridPoints.get(id),
							selectFrameId, id, selectFrameWidth,
							selectingFrameWidth, Color.RED);
					canvas2 = gsr.getCanvas();
					bitmap2 = gsr.getBitmap();
				}

				Paint DstIn = new Paint();
				DstIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				canvas2.drawBitmap(maskBmp, 0, 0, DstIn);
				interCanvas.drawBitmap(bitmap2, 0, 0, null);
			}
		}

		baseCanvas.drawBitmap(baseBitmap, 0, 0, null);
		baseCanvas.save();

	}

	protected Bitmap drawCanvas() {
		return drawCanvas(-1);
	}

	/**
	 * Returns a new canvas-sized bitmap, or null after a toast if it cannot be allocated. pictId
	 * is the cell to highlight; -1 matches no cell.
	 */
	private Bitmap drawCanvas(int pictId) {
		Bitmap bitmap = null;
		baseBitmap = null;
		baseCanvas = null;

		try {
			baseBitmap = Bitmap.createBitmap(sizeCanvas.w, sizeCanvas.h,
					Config.ARGB_8888);
			baseCanvas = new Canvas(baseBitmap);
			baseCanvas.drawColor(Color.TRANSPARENT);
			baseCanvas.save();

		} catch (OutOfMemoryError e) {
			Util.dispToast(this, getString(R.string.message_memory_over));
			return bitmap;
		}

		int[] frees = Const.getFrees(this);
		// Free mode draws only the background image chosen by selectFrameId; with id 0 the bitmap
		// stays transparent and the frameCanvas colour shows through.
		if (selectMenu == INTENT_EXTRA_MENU_FREE) {

			bitmap = null;
			if (selectFrameId > 0) {
				try {
					bitmap = Util.loadImage(this,
							frees[selectFrameId], sizeCanvas.w, sizeCanvas.h);

					// Both load failures only toast; the canvas is still returned, without a
					// background.
					bitmap = Util.fitBitmap(bitmap, sizeCanvas.w, sizeCanvas.h);
					baseCanvas.drawBitmap(bitmap, 0, 0, null);
					baseCanvas.save();

				} catch (OutOfMemoryError e) {
					Util.dispToast(this,
							getString(R.string.message_memory_over));
				} catch (NullPointerException e) {
					Util.dispToast(this,
							getString(R.string.message_memory_over));
				}
			}

		} else {

			drawImages(pictId);
			// Rounded cells get one combined frame; square cells get per-cell strokes plus a
			// border. Strokes are centered on their path, so with width 8 each cell edge gets 4 px
			// inside, neighbouring cells form an 8 px bar, and the 16 px outer stroke shows 8 px
			// inside the canvas.
			if (roundCorner) {
				drawRoundInnerFrame(selectFrameWidth, selectColor);
			} else {
				drawInnerFrame(selectFrameWidth, selectColor);
				drawOuterFrame(selectFrameWidth * 2, selectColor);
			}
		}
		bitmap = baseBitmap;

		return bitmap;
	}

	/**
	 * Same as the select branch of drawCanvas, but the pictures come from drawAllFocusImages, so
	 * every cell is highlighted for choosing a swap partner.
	 */
	private Bitmap drawCanvas4Exchange(int pictId) {
		Bitmap bitmap = null;
		baseBitmap = null;
		baseCanvas = null;

		try {
			baseBitmap = Bitmap.createBitmap(sizeCanvas.w, sizeCanvas.h,
					Config.ARGB_8888);
			baseCanvas = new Canvas(baseBitmap);
			baseCanvas.drawColor(Color.TRANSPARENT);
			baseCanvas.save();

		} catch (OutOfMemoryError e) {
			Util.dispToast(this, getString(R.string.message_memory_over));
			return bitmap;
		}

		drawAllFocusImages(pictId);
		if (roundCorner) {
			drawRoundInnerFrame(selectFrameWidth, selectColor);
		} else {
			drawInnerFrame(selectFrameWidth, selectColor);
			drawOuterFrame(selectFrameWidth * 2, selectColor);
		}

		bitmap = baseBitmap;
		return bitmap;
	}

	/**
	 * Draws the select-mode pictures into baseBitmap. The focused cell gets only its blue
	 * highlight, and its picture is left to the touch view; other cells draw their picture with
	 * its matrix, clipped to the polygon.
	 */
	private void drawImages(int pictId) {
		for (int id = 0; id < gridPoints.size(); id++) {
			if (id == pictId) {

				Canvas interCanvas = new Canvas(baseBitmap);

				Bitmap maskBmp = Bitmap.createBitmap(sizeCanvas.w,
						sizeCanvas.h, Config.ARGB_4444);
				Canvas maskCanvas = new Canvas(maskBmp);
				Path mskPath = createPath((ArrayList) gridPoints.get(id));

				Paint maskPaint = new Paint();
				maskPaint.setStyle(Paint.Style.FILL);
				maskPaint.setColor(Color.BLUE);
				maskPaint.setAlpha(200);
				maskPaint.setAntiAlias(true);
				maskPaint.setDither(true);
				maskCanvas.drawPath(mskPath, maskPaint);
				maskCanvas.save();

				Canvas canvas2;
				Bitmap bitmap2;
				if (roundCorner) {
					GridSelectingRound gsr = new GridSelectingRound(sizeCanvas.w,
							sizeCanvas.h, (ArrayList) gridPoints.get(id),
							selectFrameWidth, roundCornerWidth,
							selectingFrameWidth, Color.BLUE);
					canvas2 = gsr.getCanvas();
					bitmap2 = gsr.getBitmap();
				} else {
					GridSelectingRect gsr = new GridSelectingRect(sizeCanvas.w,
							sizeCanvas.h, (ArrayList) gridPoints.get(id),
							selectFrameId, id, selectFrameWidth,
							selectingFrameWidth, Color.BLUE);
					canvas2 = gsr.getCanvas();
					bitmap2 = gsr.getBitmap();
				}

				Paint DstIn = new Paint();
				DstIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				canvas2.drawBitmap(maskBmp, 0, 0, DstIn);

				interCanvas.drawBitmap(bitmap2, 0, 0, null);

			} else {
				Canvas interCanvas = new Canvas(baseBitmap);

				ArrayList points = (ArrayList) gridPoints.get(id);
				Path path = createPath(points);
				interCanvas.clipPath(path);

				if (id < imagesPath.length) {
					MultiTouchView view = (MultiTouchView) views.get(id);
					// The per-picture flag toggled by listenerVisible; a hidden picture leaves its
					// cell transparent so the background colour shows.
					if (view.isVisible()) {
						Bitmap bitmap = view.getImage();
						Matrix matrix = view.getImageMatrix();

						BitmapDrawable drawable = new BitmapDrawable(bitmap);
						drawable.setBounds(0, 0, drawable.getBitmap()
								.getWidth(), drawable.getBitmap().getHeight());

						interCanvas.setMatrix(matrix);
						drawable.draw(interCanvas);
						interCanvas.save();
					}
				}
			}
		}

		baseCanvas.drawBitmap(baseBitmap, 0, 0, null);
		baseCanvas.save();

	}
	/**
	 * Strokes each cell polygon in the frame colour over the pictures already drawn.
	 */
	private void drawInnerFrame(int width, int color) {
		baseCanvas = new Canvas(baseBitmap);
		// 内側フレーム描画
		for (ArrayList grid : (ArrayList<ArrayList>)gridPoints) {
			Path path = new Path();
			int cnt = grid.size();
			// An empty polygon ends the loop, so cells after it get no outline.
			if (cnt == 0) {
				break;
			}

			path.moveTo(((PointF)grid.get(0)).x, ((PointF)grid.get(0)).y); // 開始
			for (int j = 1; j < cnt; j++) {
				path.lineTo(((PointF)grid.get(j)).x, ((PointF)grid.get(j)).y); // 線
			}
			path.close(); // 閉じる

			Paint innerPaint = new Paint();
			innerPaint.setColor(color);
			innerPaint.setStrokeWidth(width);
			innerPaint.setStyle(Paint.Style.STROKE); // ストローク
			innerPaint.setAntiAlias(true);
			innerPaint.setDither(true);
			baseCanvas.drawPath(path, innerPaint); // 描画
			baseCanvas.save();
		}
	}

	/**
	 * Strokes the canvas rectangle; half of the stroke falls outside the bitmap and is cut off.
	 */
	private void drawOuterFrame(int width, int color) {
		baseCanvas = new Canvas(baseBitmap);
		Path path = new Path();

		path.moveTo(0, 0); // 開始
		path.lineTo(sizeCanvas.w, 0); // 線
		path.lineTo(sizeCanvas.w, sizeCanvas.h); // 線
		path.lineTo(0, sizeCanvas.h);
		path.close(); // 閉じる

		Paint bordorPaint = new Paint();
		bordorPaint.setStrokeWidth(width);
		bordorPaint.setStyle(Paint.Style.STROKE); // ストローク
		bordorPaint.setColor(color);
		bordorPaint.setAntiAlias(true);
		bordorPaint.setDither(true);

		baseCanvas.drawPath(path, bordorPaint); // 描画
		baseCanvas.save();
	}

	/**
	 * Fills a canvas-sized layer with the frame colour, clears the union of the rounded cell paths
	 * from it, which leaves colour only between and around the cells, and draws the layer over
	 * baseCanvas.
	 */
	private void drawRoundInnerFrame(int width, int color) {

		Bitmap bgBitmap = Bitmap.createBitmap(sizeCanvas.w,
				sizeCanvas.h, Config.ARGB_8888);

		Canvas bgCanvas = new Canvas(bgBitmap);
		bgCanvas.drawColor(color);

		Path path = new Path();
		for (ArrayList grid : (ArrayList<ArrayList>)gridPoints) {

			Path gridPath = GridUtil.getRoundPath(grid, selectFrameWidth,
					roundCornerWidth);
			path.addPath(gridPath);

		}

		Paint mDstIn = new Paint();
		mDstIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// With FILL style the stroke width has no effect; the CLEAR mode is what punches the cells
		// out.
		mDstIn.setStrokeWidth(width / 2);
		mDstIn.setStyle(Paint.Style.FILL);
		mDstIn.setAntiAlias(true);
		mDstIn.setDither(true);

		bgCanvas.drawPath(path, mDstIn);
		bgCanvas.save();

		baseCanvas.drawBitmap(bgBitmap, 0, 0, null);
		baseCanvas.save();
		// The temporary layer is freed only after it has been copied onto baseBitmap.
		bgBitmap.recycle();
	}

	/**
	 * Resets all menu icons, then either closes the open menu or marks the tapped item. onClick
	 * sets mode before calling this with the previous mode, so tapping Frame twice goes NONE to
	 * FRAME (highlight), then FRAME to FRAME (close).
	 */
	public void dispalySelectedMenu(View v, int tmpMode) {
		menuFrame.setImageResource(R.drawable.ic_menu_flame);
		menuBackground.setImageResource(R.drawable.ic_menu_background);
		menuFrameWidth.setImageResource(R.drawable.ic_menu_framewidth);
		menuBgimg.setImageResource(R.drawable.ic_menu_bgimage);
		menuChangePhoto.setBackgroundResource(R.drawable.ic_menu_changephoto);

		// 選択時の表示
		if (mode == tmpMode) {
			mode = MODE_NONE;

			if (itembar.getVisibility() == View.VISIBLE) {
				itembar.setVisibility(View.GONE);
			}

			if (seekbarMenu.getVisibility() == View.VISIBLE) {
				seekbarMenu.setVisibility(View.GONE);
			}

		} else {
			if (v.equals(menuFrame)) {
				menuFrame.setImageResource(R.drawable.ic_menu_flame_selected);
			} else if (v.equals(menuBackground)) {
				menuBackground
						.setImageResource(R.drawable.ic_menu_background_selected);
			} else if (v.equals(menuRoundCorner)) {

			} else if (v.equals(menuFrameWidth)) {
				menuFrameWidth
						.setImageResource(R.drawable.ic_menu_framewidth_selected);
			} else if (v.equals(menuBgimg)) {
				menuBgimg.setImageResource(R.drawable.ic_menu_bgimage_selected);
			} else if (v.equals(menuChangePhoto)) {
				// This item shows its icon as a background, not as the image.
				menuChangePhoto.setBackgroundResource(R.drawable.ic_menu_changephoto_selected);

			}
		}

	}

	/**
	 * On ACTION_DOWN, focuses the first cell whose polygon holds the touch: hides the previous
	 * cell's touch view, redraws with the new cell highlighted, shows its touch view and opens the
	 * focus menu. Tapping the focused cell or outside all cells does nothing here. Every path
	 * returns false, leaving the event unconsumed.
	 */
	OnTouchListener focusListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			PointF pointF = new PointF(event.getX(), event.getY());

			int action = event.getAction() & MotionEvent.ACTION_MASK;
			switch (action) {
			case MotionEvent.ACTION_DOWN:

				int index;
				// Cells are tested in list order, so a point on a shared edge goes to the earlier
				// cell.
				for (index = 0; index < gridPoints.size(); index++) {
					ArrayList points = (ArrayList) gridPoints.get(index);
					if (judgePoint(points, pointF)) {
						break;

					}
				}

				if (index < gridPoints.size()) {
					if (focusImageId != index) {
						// 前のｽﾃｰﾀｽ非表示
						if (focusImageId >= 0) {
							MultiTouchView view4Focus = (MultiTouchView) views.get(focusImageId);
							view4Focus.setVisibility(View.INVISIBLE);
						}

						focusImageId = index;
						setCanvasView(index);
						setFocusView(focusImageId);
						// The image view sits in front after bringToFront, so it gets this
						// listener to take further cell taps itself.
						imageView.setOnTouchListener(focusListener);
						imageView.bringToFront();
						if (imageViewFocusClose.getVisibility() == View.VISIBLE)
							imageViewFocusClose.bringToFront();

						setFocusMode();

					} else {
						return false;
					}
				} else {
					return false;
				}
				break;

			}

			if (imageViewFocusClose.getVisibility() == View.VISIBLE)
				imageViewFocusClose.bringToFront();
			return false;
		}
	};

	/**
	 * Returns true when the point is on the inner side of every edge; len is the cross product of
	 * edge and point. For the square (0,0),(100,0),(100,100),(0,100), the point (50,50) gives 5000
	 * on each edge and is inside, while (150,50) gives -5000 on the right edge. A point on an edge
	 * (len 0) counts as inside; an empty list accepts every point.
	 */
	final boolean judgePoint(ArrayList points, PointF point) {

		int size = points.size();
		for (int index = 0; index < size; index++) {
			PointF outer = (PointF) points.get(index);
			PointF inner = new PointF();
			int nextId = index + 1;
			if (nextId < size) {
				inner = (PointF) points.get(nextId);
			} else {
				inner = (PointF) points.get(0);
			}

			float outerX = outer.x;
			float innerX = inner.x;
			float outerY = outer.y;
			float innerY = inner.y;
			float px = point.x;
			float py = point.y;

			float len = 0;
			len = px * (outerY - innerY) + outerX * (innerY - py) + innerX
					* (py - outerY);
			if (len < 0) {
				return false;
			}

		}

		return true;
	}

	/**
	 * Leaves focus or exchange mode: the image view stops taking taps, the focus menu and close
	 * button hide, and setCanvasView clears the focus and redraws without a highlight.
	 */
	View.OnClickListener listenerCancel = new OnClickListener() {
		public void onClick(View v) {
			imageView.setOnTouchListener(null);
			focus_menubar.setVisibility(View.GONE);
			imageViewFocusClose.setVisibility(View.GONE);
			setCanvasView();
		}
	};

	/**
	 * Opens the picture picker for the focused cell; onActivityResult puts the chosen file into
	 * that cell.
	 */
	View.OnClickListener listenerChange = new OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(BlendEditActivity.this,
					BlendSelectImageActivity.class);
			intent.putExtra(INTENT_EXTRA_MENU, 4);
			startActivityForResult(intent, REQUEST_CODE_GALLARY);

		}
	};

	/**
	 * Starts an exchange: redraws with every cell highlighted and lets the next tap on the image
	 * view pick the partner cell.
	 */
	View.OnClickListener listenerExchange = new OnClickListener() {
		public void onClick(View v) {
			setCanvasView4allFocus(focusImageId);
			imageView.setOnTouchListener(exchangeListener);
			imageView.bringToFront();
			if (imageViewFocusClose.getVisibility() == View.VISIBLE)
				imageViewFocusClose.bringToFront();

		}
	};

	/**
	 * The second tap of an exchange swaps the two picture paths. The swapped pair then starts from
	 * default placement while the others keep their matrices. reset clears focusImageId again, so
	 * no cell stays focused afterwards, and the focus menu is closed.
	 */
	OnTouchListener exchangeListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			PointF pointF = new PointF(event.getX(), event.getY());

			int action = event.getAction() & MotionEvent.ACTION_MASK;
			switch (action) {
			case MotionEvent.ACTION_DOWN:

				int index;
				for (index = 0; index < gridPoints.size(); index++) { // 領域の取得
					ArrayList points = (ArrayList) gridPoints.get(index);
					if (judgePoint(points, pointF)) {
						break;

					}
				}

				if (index < gridPoints.size()) {

					// Tapping the focused cell itself swaps a path with itself, and reset still
					// returns that picture to its default placement.
					int tmpIdA = focusImageId;
					String tmpStrA = imagesPath[tmpIdA];
					String tmpStrB = imagesPath[index];

					imagesPath[tmpIdA] = tmpStrB;
					imagesPath[index] = tmpStrA;

					focusImageId = index;
					reset(selectFrameId, tmpIdA, index);
					// No cell stays focused, so the focus menu and this listener go too.
					listenerCancel.onClick(v);

				} else {
					// A tap outside every cell keeps exchange mode waiting for another tap.
					return false;
				}
				break;

			}

			if (imageViewFocusClose.getVisibility() == View.VISIBLE)
				imageViewFocusClose.bringToFront();
			// A swap consumes its tap, so it does not reach the canvas's focus listener.
			return action == MotionEvent.ACTION_DOWN;
		}
	};

	/**
	 * Toggles the focused picture's own visible flag, which drawImages checks, together with the
	 * touch view's on-screen visibility, then redraws with the focus kept. Reattaching
	 * focusListener also ends an unfinished exchange.
	 */
	View.OnClickListener listenerVisible = new OnClickListener() {
		public void onClick(View v) {
			MultiTouchView view = (MultiTouchView) views.get(focusImageId);
			boolean visible = view.isVisible() ? false : true;
			if (visible) {
				MultiTouchView view4Focus = (MultiTouchView) views.get(focusImageId);
				view4Focus.setVisibility(View.VISIBLE);
			} else {
				MultiTouchView view4Focus = (MultiTouchView) views.get(focusImageId);
				view4Focus.setVisibility(View.INVISIBLE);
			}
			view.setVisible(visible);

			setCanvasView(focusImageId);
			imageView.setOnTouchListener(focusListener);
		}
	};

	/**
	 * Rotation and the two scale buttons below work alike: change the focused touch view, redraw
	 * with the focus kept, and restore focusListener in case an exchange was started.
	 */
	View.OnClickListener listenerRotate = new OnClickListener() {
		public void onClick(View v) {
			MultiTouchView view = (MultiTouchView) views.get(focusImageId);
			view.rotateCounter();
			view.invalidate();

			setCanvasView(focusImageId);
			imageView.setOnTouchListener(focusListener);
		}
	};

	protected View.OnClickListener listenerExpansion = new OnClickListener() {
		public void onClick(View v) {
			MultiTouchView view = (MultiTouchView) views.get(focusImageId);
			view.expansion();
			view.invalidate();

			setCanvasView(focusImageId);
			imageView.setOnTouchListener(focusListener);

		}
	};

	protected View.OnClickListener listenerReduction = new OnClickListener() {
		public void onClick(View v) {
			MultiTouchView view = (MultiTouchView) views.get(focusImageId);
			view.reduction();
			view.invalidate();

			setCanvasView(focusImageId);
			imageView.setOnTouchListener(focusListener);
		}
	};

	/**
	 * Switches to grid tmpFrameId and rebuilds from scratch. The order matters: canvas size first,
	 * then grid points scaled by that size, then touch views fitted to those points, then the
	 * redraw. Free mode keeps its touch views.
	 */
	final void reset(int tmpFrameId) {

		focusImageId = -1;
		selectFrameId = tmpFrameId;
		setPictSize(selectFrameId);
		setGridPoints(selectFrameId);

		if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
			setTouchViews();
		}
		setCanvasView();
		if (imageViewFocusClose.getVisibility() == View.VISIBLE) {
			imageViewFocusClose.bringToFront();
		}

	}

	/**
	 * Like reset(int), but only the pictures at tmpIdA and tmpIdB lose their placement;
	 * setTouchViews(int, int) carries the other matrices over.
	 */
	final void reset(int tmpFrameId, int tmpIdA, int tmpIdB) {

		focusImageId = -1;
		selectFrameId = tmpFrameId;
		setPictSize(selectFrameId);
		setGridPoints(selectFrameId);

		if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
			setTouchViews(tmpIdA, tmpIdB);
		}
		setCanvasView();
		if (imageViewFocusClose.getVisibility() == View.VISIBLE) {
			imageViewFocusClose.bringToFront();
		}

	}

	/**
	 * Dispatches the save button and main menu items. Save and an over-limit change-photo tap
	 * return early, so the menu icons stay as they were; every other branch sets mode and ends in
	 * dispalySelectedMenu with the mode from before the tap.
	 */
	public void onClick(View v) {

		int tmpMode = mode;

		if (v.equals(imageViewSave)) {
			// The save task gets the current paths, touch views, canvas size and frame settings.
			SaveImageTaskGrid task = new SaveImageTaskGrid(this, views,
					imagesPath, sizeCanvas.w, sizeCanvas.h, selectFrameId,
					selectFrameWidth, selectColor, roundCorner, roundCornerWidth);
			task.execute();
			return;

		} else if (v.equals(menuFrame)) {
			mode = MODE_FRAME;
			// The item row is rebuilt on every open, even when dispalySelectedMenu then closes it
			// again.
			setGridFrameItem();

			if (seekbarMenu.getVisibility() == View.VISIBLE) {
				seekbarMenu.setVisibility(View.GONE);
			}
		} else if (v.equals(menuBackground)) {
			mode = MODE_BACKGROUND;
			setColorItem();

			if (seekbarMenu.getVisibility() == View.VISIBLE) {
				seekbarMenu.setVisibility(View.GONE);
			}

		} else if (v.equals(menuRoundCorner)) {
			mode = MODE_ROUNDCORNER;

			itembar.removeAllViews();
			if (itembar.getVisibility() == View.VISIBLE) {
				itembar.setVisibility(View.GONE);
			}
			if (seekbarMenu.getVisibility() == View.VISIBLE) {
				seekbarMenu.setVisibility(View.GONE);
			}

			// Toggling redraws at once and clears any focus through setCanvasView.
			roundCorner = roundCorner ? false : true;
			setCanvasView();

		} else if (v.equals(menuFrameWidth)) {
			mode = MODE_FRAMEWIDTH;

			if (seekbarMenu.getVisibility() == View.VISIBLE) {
				seekbarMenu.setVisibility(View.GONE);
			} else {
				setFrameWidth();
			}

		} else if (v.equals(menuBgimg)) {
			mode = MODE_BGIMG;

			setFreeFrameItem();

			if (seekbarMenu.getVisibility() == View.VISIBLE) {
				seekbarMenu.setVisibility(View.GONE);
			}

		} else if (v.equals(menuChangePhoto)) {
			mode = MODE_CHANGEPHOTO;

			itembar.removeAllViews();

			// At 15 or more pictures no picker opens.
			if (imagesPath.length < 15) {
				Intent intent = new Intent(BlendEditActivity.this,
						BlendSelectImageActivity.class);
				intent.putExtra(INTENT_EXTRA_MENU, 4);

				startActivityForResult(intent, REQUEST_CODE_GALLARY);

			} else {
				Util.dispToast(getApplicationContext(),
						getString(R.string.message_photos_over));

				return;

			}

		}
		dispalySelectedMenu(v, tmpMode);

		if (imageViewFocusClose.getVisibility() == View.VISIBLE)
			imageViewFocusClose.bringToFront();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window flags and the no-title feature are set before setContentView, as
		// requestWindowFeature must come before content is added.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_blendedit);

		imageViewSave = (ImageView) findViewById(R.id.save_photo);

		frameCanvas = (RelativeLayout) findViewById(R.id.canvas);
		imageView = (ImageView) findViewById(R.id.canvas_image);
		itembar = (LinearLayout) findViewById(R.id.itemMenu);
		seekbarMenu = (LinearLayout) findViewById(R.id.seekBarMenu);
		menubar = (HorizontalScrollView) findViewById(R.id.scroll_mainmenu_genre);
		focus_menubar = (HorizontalScrollView) findViewById(R.id.scroll_focusmenu_genre);
		layoutFocusItems = (LinearLayout) findViewById(R.id.focusMenu);

		menuFrame = (ImageView) findViewById(R.id.menu_item_flame);
		menuBackground = (ImageView) findViewById(R.id.menu_item_background);
		menuRoundCorner = (ImageView) findViewById(R.id.menu_item_roundcorner);
		menuFrameWidth = (ImageView) findViewById(R.id.menu_item_framewidth);
		menuBgimg = (ImageView) findViewById(R.id.menu_item_bgimage);
		menuChangePhoto = (ImageView) findViewById(R.id.menu_item_changephoto);

		imageViewFocusClose = (ImageView) findViewById(R.id.closeFocusMenu);

		imageViewSave.setOnClickListener(this);

		menuFrame.setOnClickListener(this);
		menuBackground.setOnClickListener(this);
		menuRoundCorner.setOnClickListener(this);
		menuFrameWidth.setOnClickListener(this);
		menuBgimg.setOnClickListener(this);
		menuChangePhoto.setOnClickListener(this);

		ImageView buttonChange = (ImageView) findViewById(R.id.image_change);
		ImageView buttonExchange = (ImageView) findViewById(R.id.image_exchange);
		ImageView buttonVisible = (ImageView) findViewById(R.id.image_visible);
		ImageView buttonRotate = (ImageView) findViewById(R.id.image_rotate);
		ImageView buttonExpansion = (ImageView) findViewById(R.id.image_expansion);
		ImageView buttonReduction = (ImageView) findViewById(R.id.image_reduction);

		buttonChange.setOnClickListener(listenerChange);
		buttonExchange.setOnClickListener(listenerExchange);
		buttonVisible.setOnClickListener(listenerVisible);
		buttonRotate.setOnClickListener(listenerRotate);
		buttonExpansion.setOnClickListener(listenerExpansion);
		buttonReduction.setOnClickListener(listenerReduction);

		// init needs the views found above: it hides menu items and may draw at once.
		init();

		// Only select mode has cells to tap, so only it listens for touches on the canvas.
		if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
			frameCanvas.setOnTouchListener(focusListener);
			menuBackground
					.setImageResource(R.drawable.ic_menu_background);

		} else {

			menuBackground.setImageResource(R.drawable.ic_menu_background_free);

		}

	}

	/**
	 * Cancels a picture load still running, closing its dialog, and releases every touch view
	 * still held in views.
	 */
	@Override
	public void onDestroy() {
		if (initTask != null) {
			initTask.cancel(false);
			if (initTask.dialog != null && initTask.dialog.isShowing()) {
				initTask.dialog.dismiss();
			}
		}
		super.onDestroy();
		for (Object object : views.values()) {
			MultiTouchView view = (MultiTouchView) object;
			view.release();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 戻るボタンが押された時
			String confStr = getString(R.string.message_back);
			AlertDialog.Builder backToHome = new AlertDialog.Builder(this);
			backToHome.setMessage(confStr);
			backToHome.setPositiveButton(
				getString(R.string.string_yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// CLEAR_TOP brings an existing MainActivity in the task to the front and
						// finishes the activities above it, this one included.
						Intent intent = new Intent(BlendEditActivity.this,
								MainActivity.class);
						// ホームをバックスタックに置かずに、一番トップに持ってくる
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
			backToHome.setNegativeButton(
				getString(R.string.string_no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
			backToHome.show();
			return false; // 基本クラスのイベントハンドラが呼ばれないようにfalseを返す
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with a non-empty path is used, and only in select mode, where
		// focusImageId must name the focused cell, since the picker opens from the focus menu.
		if (resultCode == RESULT_OK) {
			String filePath = data
					.getStringExtra(INTENT_EXTRA_IMAGES_PATH);

			if (!TextUtils.isEmpty(filePath)) {
				if (requestCode == REQUEST_CODE_GALLARY
						&& selectMenu == INTENT_EXTRA_MENU_SELECT) {
					MultiTouchView view = (MultiTouchView) views.get(focusImageId);

					// The new touch view is built only to load the file scaled for this cell; it
					// is never added to the layout, and the existing view keeps its slot in views
					// and frameCanvas while taking the new image.
					MultiTouchView viewNew = createTouchView(filePath,
							(ArrayList) gridPoints.get(focusImageId));
					view.setImageBitmap(viewNew.getImage());

					imagesPath[focusImageId] = filePath;
					// 描画
					setCanvasView(focusImageId);

					setFocusView(focusImageId);
					imageView.setOnTouchListener(focusListener);
					imageView.bringToFront();

					setFocusMode();
				}

				if (imageViewFocusClose.getVisibility() == View.VISIBLE)
					imageViewFocusClose.bringToFront();

			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * In select mode, returns the first grid with one row per picture plus the ratio row, e.g. 4
	 * pictures pick the first entry with 5 rows; otherwise, or with no match, returns 1.
	 */
	private int searchFrameId(int imgcount) {

		if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
			float[][][] mainGP = Const.gridPoints;
			for (int i = 0; i < mainGP.length; i++) {
				int pars = mainGP[i].length;
				if (imgcount == pars - 1) {
					return i;
				}
			}
		}

		return 1;

	}

	/**
	 * Reads mode and paths from the intent, picks the starting grid, sizes the canvas and builds
	 * the grid points. Free mode hides the grid menus and builds touch views and the canvas at
	 * once; select mode hides change-photo and leaves loading to InitTask, which draws when done.
	 */
	protected void init() {
		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		Intent intent = getIntent();
		selectMenu = intent.getIntExtra(INTENT_EXTRA_MENU,
				INTENT_EXTRA_MENU_FREE);

		imagesPath = intent.getStringArrayExtra(INTENT_EXTRA_IMAGES_PATH);

		if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
			selectFrameId = searchFrameId(imagesPath.length);
		} else {
			selectFrameId = 0;
		}

		setPictSize(selectFrameId);
		setGridPoints(selectFrameId);

		if (selectMenu == INTENT_EXTRA_MENU_FREE) {

			menuBgimg.setVisibility(View.VISIBLE);

			menuFrame.setVisibility(View.GONE);
			menuRoundCorner.setVisibility(View.GONE);
			menuFrameWidth.setVisibility(View.GONE);

			setTouchViews();

			setCanvasView();

		} else if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
			menuChangePhoto.setVisibility(View.GONE);
			initTask = new InitTask(this, this);
			initTask.execute();
		}

	}

	/**
	 * Rows after the ratio row hold x,y pairs as fractions of the canvas; e.g. 0.5,1 on a 504x756
	 * canvas becomes (252,756). Each row needs an even number of values, since the loop reads two
	 * per step.
	 */
	private void setGridPoints(int tmpFrameId) {
		gridPoints = new ArrayList();

		if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
			float[][] points = Const.gridPoints[tmpFrameId];

			// entry 0 holds the canvas aspect ratio, the rest are x/y pairs per picture
			for (int i = 1; i < points.length; i++) {
				float[] pointsF = points[i];
				ArrayList gridPoint2 = new ArrayList();

				for (int j = 0; j < pointsF.length; j++) {
					float x = pointsF[j] * sizeCanvas.w;
					j++;
					float y = pointsF[j] * sizeCanvas.h;
					gridPoint2.add(new PointF(x, y));
				}
				gridPoints.add(gridPoint2);
			}

		}
	}

	/**
	 * The colour, background and frame rows below are rebuilt on every call and replace whatever
	 * the item bar held.
	 */
	private void setColorItem() {
		createLayoutColorItem();

		itembar.removeAllViews();
		itembar.addView(layoutColorItem);
		itembar.setVisibility(View.VISIBLE);
	}

	private void setFreeFrameItem() {
		createLayoutFreeFrameItem();

		itembar.removeAllViews();
		itembar.addView(layoutFreeFrameItem);
		itembar.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the seek bar area, adding the bar only while the area has no child, so repeated
	 * openings don't stack bars.
	 */
	private void setFrameWidth() {
		createLayoutFrameWidth();

		if (imageViewFocusClose.getVisibility() == View.VISIBLE) {
			imageViewFocusClose.bringToFront();
		}

		itembar.removeAllViews();
		seekbarMenu.setVisibility(View.VISIBLE);

		if (seekbarMenu.getChildCount() <= 0) {
			seekbarMenu.addView(seekBar);
		}

	}

	private void setGridFrameItem() {
		createLayoutFrameItem();

		itembar.removeAllViews();
		itembar.addView(layoutFrameItem);
		itembar.setVisibility(View.VISIBLE);

	}

	/**
	 * Clears any focus, hiding its touch view and the focus menu, before redrawing without a highlight. Also
	 * re-applies the canvas size and position: below the menu bar, centered, 10 px top margin.
	 */
	protected void setCanvasView() {

		imageView.setOnTouchListener(null);
		focus_menubar.setVisibility(View.GONE);
		imageViewFocusClose.setVisibility(View.GONE);
		// The focused cell's touch view is hidden, since the redraw below paints that picture into
		// the bitmap again.
		if (focusImageId >= 0) {
			MultiTouchView view4Focus = (MultiTouchView) views.get(focusImageId);// エフェクト消去
			focusImageId = -1;
			view4Focus.setVisibility(View.INVISIBLE);
		}
		baseBitmap = drawCanvas();

		imageView.setImageBitmap(null);
		imageView.setImageBitmap(baseBitmap);

		if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
			imageView.bringToFront();
			if (imageViewFocusClose.getVisibility() == View.VISIBLE)
				imageViewFocusClose.bringToFront();
		}

		// The background colour shows through every transparent part of the bitmap, such as hidden
		// pictures or a free canvas without an image.
		frameCanvas.setBackgroundDrawable(null);
		frameCanvas.setBackgroundColor(selectColor);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				sizeCanvas.w, sizeCanvas.h);
		// The rules place the canvas below the menu bar and centered; a changed sizeCanvas takes
		// effect through these parameters.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.menubar);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams.setMargins(0, 10, 0, 0);
		frameCanvas.setLayoutParams(layoutParams);

		frameCanvas.invalidate();
	}
	/**
	 * Redraws with cell pictId highlighted while keeping focus, touch views and layout as they
	 * are.
	 */
	protected void setCanvasView(int pictId) {

		baseBitmap = drawCanvas(pictId);

		imageView.setImageBitmap(null);
		imageView.setImageBitmap(baseBitmap);
		imageView.bringToFront();
		if (imageViewFocusClose.getVisibility() == View.VISIBLE)
			imageViewFocusClose.bringToFront();

		frameCanvas.setBackgroundDrawable(null);
		frameCanvas.setBackgroundColor(selectColor);

		frameCanvas.invalidate();
	}
	/**
	 * Redraws in exchange style, every cell highlighted, with pictId as the blue cell.
	 */
	protected void setCanvasView4allFocus(int pictId) {

		baseBitmap = drawCanvas4Exchange(pictId);

		imageView.setImageBitmap(null);
		imageView.setImageBitmap(baseBitmap);
		imageView.bringToFront();
		if (imageViewFocusClose.getVisibility() == View.VISIBLE)
			imageViewFocusClose.bringToFront();

		frameCanvas.setBackgroundDrawable(null);
		frameCanvas.setBackgroundColor(selectColor);

		frameCanvas.invalidate();
	}
	/**
	 * Closes any open main menu and shows the focus menu and close button instead; the close
	 * button gets listenerCancel the first time it becomes visible.
	 */
	protected void setFocusMode() {
		itembar.removeAllViews();
		if (seekbarMenu.getVisibility() == View.VISIBLE) {
			seekbarMenu.setVisibility(View.GONE);
		}

		mode = MODE_NONE;
		// メニュー表示
		dispalySelectedMenu(null, mode);
		focus_menubar.setVisibility(View.VISIBLE);
		focus_menubar.bringToFront();
		if (imageViewFocusClose.getVisibility() != View.VISIBLE) {
			imageViewFocusClose.setVisibility(View.VISIBLE);
			imageViewFocusClose.bringToFront();
			imageViewFocusClose.setOnClickListener(listenerCancel);
		}
	}
	/**
	 * Reads focusImageId; callers pass that same value as pictId. The touch view appears only if
	 * its picture is flagged visible.
	 */
	protected void setFocusView(int pictId) {

		MultiTouchView view4Focus = (MultiTouchView) views.get(focusImageId);
		if (view4Focus.isVisible()) {
			view4Focus.setVisibility(View.VISIBLE);
		} else {
			view4Focus.setVisibility(View.INVISIBLE);

		}
		view4Focus.invalidate();

		if (imageViewFocusClose.getVisibility() == View.VISIBLE)
			imageViewFocusClose.bringToFront();

	}

	/**
	 * Canvas width is 70% of the display width and height follows the ratio: free mode uses 1 by
	 * 1.5, so a 720 px display gives 504x756; select mode takes row 0 of the grid's
	 * Const.gridPoints entry.
	 */
	protected void setPictSize(int tmpFrameId) {

		Display disp = getWindowManager().getDefaultDisplay();
		int width = disp.getWidth();

		int canvasWidth = (int) (width * 0.7);

		float[] rate;
		if (selectMenu == INTENT_EXTRA_MENU_FREE) {
			rate = new float[] {1, 1.5f };
		} else {
			rate = Const.gridPoints[tmpFrameId][0];
		}
		sizeCanvas.w = (int) (rate[0] * canvasWidth);
		sizeCanvas.h = (int) (rate[1] * canvasWidth);

	}

	/**
	 * Releases and detaches every old touch view, then builds one per picture against its cell and
	 * adds them to frameCanvas in index order. gridPoints needs at least as many cells as there
	 * are pictures.
	 */
	protected void setTouchViews() {
		int points = imagesPath.length;

		if (views != null) {
			for (Object object : views.values()) {
				MultiTouchView view = (MultiTouchView) object;
				view.release();

				// 親View からViewを消す
				int index = frameCanvas.indexOfChild(view);
				if (index >= 0)
					frameCanvas.removeView(view);
			}
		}

		views = new HashMap<Integer, MultiTouchView>();
		for (int i = 0; i < points; i++) {
			String filepath = imagesPath[i];

			MultiTouchView view = createTouchView(filepath, (ArrayList) gridPoints.get(i));
			views.put(i, view);

			frameCanvas.addView(view);
		}

	}

	/**
	 * Builds all new views first, reading each old matrix before the old views are released; cells
	 * idA and idB keep createTouchView's default placement. Keys run from 0 to views.size()-1.
	 */
	protected void setTouchViews(int idA, int idB) {
		Map map = new HashMap<Integer, MultiTouchView>();
		int cnt = views.size();

		for (int i = 0; i < views.size(); i++) {
			MultiTouchView tempView = (MultiTouchView) views.get(i);
			Matrix nowMatrix = tempView.getImageMatrix();
			String filepath = imagesPath[i];

			MultiTouchView view = createTouchView(filepath, (ArrayList) gridPoints.get(i));
			// the two swapped pictures start over; the others keep their position
			if (i == idA || i == idB) {

			} else {
				view.setMatrix(nowMatrix);
			}

			map.put(i, view);
		}

		if (views != null) {
			for (Object object : views.values()) {
				MultiTouchView view = (MultiTouchView) object;
				view.release();

				// 親View からViewを消す
				int index = frameCanvas.indexOfChild(view);
				if (index >= 0)
					frameCanvas.removeView(view);
			}
		}

		views = new HashMap<Integer, MultiTouchView>();
		for (int i = 0; i < cnt; i++) {
			MultiTouchView tmpview = (MultiTouchView) map.get(i);
			views.put(i, tmpview);

			frameCanvas.addView(tmpview);
		}

	}
	
	/**
	 * Loads the select-mode touch views off the main thread behind a progress dialog. Each failed
	 * picture raises the error count; any failure toasts and opens BlendMenuActivity instead of
	 * showing the canvas. On success the views are attached in the map's iteration order and the
	 * canvas is drawn.
	 */
	public class InitTask extends AsyncTask<Void, Void, Void> {
		BlendEditActivity activity;
		private ProgressDialog dialog;
		private Context context;
		private int error = 0;

		public InitTask(BlendEditActivity blendEditActivity, Context context) {
			this.activity = blendEditActivity;
			this.context = context;
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Picture i is paired with cell i, so gridPoints must be built before the task runs,
			// as init does.
			int points = activity.imagesPath.length;
			for (int point2 = 0; point2 < points; point2++) {
				// 画像選択時のFilepathを受け取る
				String filePath = activity.imagesPath[point2];

				// グリッドの取得
				ArrayList arryGrid = (ArrayList) activity.gridPoints.get(point2);

				try {
					MultiTouchView view = activity.createTouchView(filePath, arryGrid);
					activity.views.put(point2, view); // 格納

				} catch (OutOfMemoryError oe) {
					error++;
				} catch (NullPointerException e) {
					error++;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null) {
				dialog.dismiss();
			}
			if (error > 0) {
				Util.dispToast(activity,
						activity.getString(R.string.message_memory_over));
				Intent intent = new Intent(activity, BlendMenuActivity.class);
				activity.startActivity(intent);
				return;

			}

			for (Object object : activity.views.values()) {
				MultiTouchView view = (MultiTouchView) object;
				activity.frameCanvas.addView(view);
			}
			// Drawing waits until every view is in place, since drawImages reads each one.
			activity.setCanvasView();
		}

		/**
		 * Runs on the main thread before loading, so the dialog exists for onPostExecute and
		 * onDestroy to dismiss.
		 */
		@Override
		protected void onPreExecute() {
			String message = context.getResources().getString(R.string.message_pleasewait);
			dialog = new ProgressDialog(context);
			dialog.setMessage(message);
			dialog.show();
		}

	}
}
