/*
 * Hosts the bokeh editing screen: it reads the picture path from the launching intent, sizes and
 * centres a BokehView for it, and picks a starting mode from the picture's brightness. It builds a
 * category strip whose ThumbnailTask fills an item strip with rendered previews. Tapping an item
 * puts that overlay resource on the view. Three full-screen overlays (help, mode, option) sit
 * above the layout; the option overlay opens AlphaActivity or BlurActivity and merges their
 * results back. mResId, mMode, mBlur and mDisplayImageInfo are shared by the click handlers, the
 * thumbnail task, the sub-activity intents and SaveTask.
 */
package net.velridor.bokeh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;

import net.velridor.bokeh.task.BokehLoadTask;
import net.velridor.bokeh.task.SaveTask;
import net.velridor.bokeh.util.AppPref;
import net.velridor.bokeh.util.BitmapUtil;
import net.velridor.decoblend.util.ExifUtil;
import net.velridor.bokeh.util.Menu;
import net.velridor.bokeh.util.Util;
import net.velridor.bokeh.view.BokehView;

/**
 * Every click, task callback and overlay handler here runs on the UI thread and writes the fields
 * below.
 */
public class BokehActivity extends Activity implements OnClickListener {

	/**
	 * Category indices serve both as the row index into Menu.getResourceId and as the multiplier
	 * for the category strip's scroll offset, so they must stay contiguous from 0.
	 */
	private static final int CATEGORY_NEW			= 0;
	private static final int CATEGORY_HEART			= 1;
	private static final int CATEGORY_SHINE			= 2;
	private static final int CATEGORY_STAR			= 3;
	private static final int CATEGORY_DOT			= 4;
	private static final int CATEGORY_WORD			= 5;
	private static final int CATEGORY_GLITTER		= 6;
	private static final int CATEGORY_FRAME			= 7;
	private static final int CATEGORY_OTHERS		= 8;
	
    /**
     * Request codes that onActivityResult switches on to tell the alpha screen's result from the
     * blur screen's.
     */
    private static final int REQUEST_CODE_ALPHA 	= 1;
    private static final int REQUEST_CODE_BLUR 		= 2;
	
	private Display mDisplay;

	/**
	 * Package-private fields like this one are also read and written by the inner ThumbnailTask
	 * and by the anonymous listeners.
	 */
	String mFilePath = "";
	private String mFilePathSave = "";
	/**
	 * Filled by BitmapUtil.getDisplayImageInfo: slot 0 is passed on as "ie_degrees", slots 1 and 2
	 * as width and height of the view, and slot 4 feeds the top margin.
	 */
	int[] mDisplayImageInfo = new int[3];

	/**
	 * Resource id of the currently chosen overlay item; starts at Const.DEFAULT_RES_ID and changes
	 * when a thumbnail is tapped or auto-selected.
	 */
	int mResId = 0;
	/**
	 * True goes with the daytime button and false with the night button; it is passed to BokehView
	 * and to each ThumbnailTask.
	 */
	boolean mMode = false;
	int mCategory = 0;
	/**
	 * Blur level last returned by BlurActivity; it is sent back to that screen and to SaveTask.
	 */
	int mBlur = 0;
	
	/**
	 * Set after the first focus change so the picture is loaded only once.
	 */
	private boolean mInit = false;

	BokehView mGestureView = null;
	
	/**
	 * Top margin is stored divided by density, left margin in raw pixels; both are forwarded to
	 * the sub-activities as they are.
	 */
	int mMarginTop;
	int mMarginLeft;
	
	private float mDensity = 1.0f;
	
	private HorizontalScrollView horizontalScrollViewCategory;
	HorizontalScrollView horizontalScrollViewItem;
	LinearLayout linearLayoutSubMenu;
	
	private ImageView imageViewTop;
	private ImageView imageViewHide;
	private ImageView imageViewHelp;
	private ImageView imageViewSave;
	ImageView imageViewMode;
	private ImageView imageViewOption;
	
	private ImageView imageViewCategoryNew;
	private ImageView imageViewCategoryHeart;
	private ImageView imageViewCategoryShine;
	private ImageView imageViewCategoryStar;
	private ImageView imageViewCategoryDot;
	private ImageView imageViewCategoryWord;
	private ImageView imageViewCategoryGlitter;
	private ImageView imageViewCategoryFrame;
	private ImageView imageViewCategoryOthers;
	
	private ImageView imageViewDaytime;
	private ImageView imageViewNight;
	
	private ImageView imageViewOLAlpha;
	private ImageView imageViewOLBlur;
	
	/**
	 * Overlays inflated by the initOverlay methods and stacked over the main layout with
	 * addContentView.
	 */
	View viewOverlayHelp;
	View viewOverlayMode;
	View viewOverlayOption;
	
	/**
	 * Setup order matters: views are found first, the picture view is sized, mMode is decided, and
	 * only then does initCategoryMenu start the first ThumbnailTask, which needs mMode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// --- Layout ---
		
		setContentView(R.layout.activity_bokeh);
        
        // --- Intent data ---

        mDisplay = getWindowManager().getDefaultDisplay();
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mDensity = metrics.density;
        
        // A missing "ie_filepath" extra leaves mFilePath null, which flows into every later load.
        Intent intent = getIntent();
        mFilePath = intent.getStringExtra("ie_filepath");
		mResId = Const.DEFAULT_RES_ID;
		
		// --- Initialize ---
		
		LinearLayout linearMarginTop = (LinearLayout) findViewById(R.id.linearLayoutMarginTop);
		LinearLayout linearMarginLeft = (LinearLayout) findViewById(R.id.linearLayoutMarginLeft);
		
		mGestureView = (BokehView) findViewById(R.id.gestureView);
		
		// --- Find view ---
		
		imageViewTop = (ImageView) findViewById(R.id.imageViewTop);
		imageViewHide = (ImageView) findViewById(R.id.imageViewHide);
		imageViewHelp = (ImageView) findViewById(R.id.imageViewHelp);
		imageViewSave = (ImageView) findViewById(R.id.imageViewSave);
		imageViewMode = (ImageView) findViewById(R.id.imageViewMode);
		imageViewOption = (ImageView) findViewById(R.id.imageViewOption);
		
		horizontalScrollViewCategory = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewCategory);
		horizontalScrollViewItem = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewItem);
		linearLayoutSubMenu = (LinearLayout) findViewById(R.id.linearLayoutItem);
		
		// --- Add listener ---
		
		imageViewTop.setOnClickListener(this);
		imageViewSave.setOnClickListener(this);
		imageViewMode.setOnClickListener(this);
		imageViewOption.setOnClickListener(this);
		imageViewHelp.setOnClickListener(this);
		
        // Returning true on ACTION_DOWN claims the gesture so ACTION_UP is delivered here; the
        // picture is hidden only while the button is held.
        imageViewHide.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				
		    	boolean ret = false;
		    	
		    	switch (event.getAction()) {
		    	case MotionEvent.ACTION_DOWN:
		    		mGestureView.setHide(true);
		    		ret = true;
		    		break;
		    	case MotionEvent.ACTION_UP:
		    		mGestureView.setHide(false);
		    		ret = true;
		    		break;
		    	}
		    	return ret;
			}
        	
        });
        
		// --- Picture view ---
		
		int viewWidth = mDisplay.getWidth();
		// The picture area is the screen height minus 250 dp of chrome, e.g. 1280 px at density 2
		// gives 1280 - 500 = 780 px.
		int viewHeight = (int) (mDisplay.getHeight() - (50 + 200) * mDensity); 
		
		// The 0.85f factor and the available width and height bound the size returned in slots 1
		// and 2.
		mDisplayImageInfo = BitmapUtil.getDisplayImageInfo(this, mFilePath, viewWidth, viewHeight, 0.85f);
		
        mGestureView.setLayoutParams(new LinearLayout.LayoutParams(mDisplayImageInfo[1], mDisplayImageInfo[2]));
        
        // Half the gap between slot 4 and the displayed height, converted to dp: (900 - 700) / 2 =
        // 100 px becomes 50 at density 2; a negative gap is clamped to 0.
        mMarginTop = (mDisplayImageInfo[4] - mDisplayImageInfo[2]) / 2; 
        mMarginTop = (int) ((float) mMarginTop / mDensity);
        if (mMarginTop < 0) {
        	mMarginTop = 0;
        }
        // Horizontal centring in pixels, e.g. (720 - 612) / 2 = 54.
        mMarginLeft = (mDisplay.getWidth() - mDisplayImageInfo[1]) / 2;
        
        linearMarginTop.setLayoutParams(new LinearLayout.LayoutParams(10, mMarginTop));
        linearMarginLeft.setLayoutParams(new LinearLayout.LayoutParams(mMarginLeft, 10));
        
        // --- Mode ---
        
        Bitmap bitmap = Util.loadImage(this, mFilePath, mDisplayImageInfo[1] / 4, mDisplayImageInfo[2] / 4);
        
        // The brightness check uses a copy loaded at a quarter of the displayed size; if loading
        // fails mMode stays false.
        if (bitmap != null) {
        	mMode = CUtils.judgeBrightness(bitmap);
        }
        
        // Initialize mode
		mGestureView.setMode(mMode);
		
		// The mode button shows the drawable matching the chosen mode, just as the mode overlay's
		// buttons set it later.
		if (mMode) {
			imageViewMode.setImageResource(R.layout.btn_main_mode_daytime);
		} else {
			imageViewMode.setImageResource(R.layout.btn_main_mode_night);
		}
		
		// --- Layout ---
		
		initCategoryMenu();
		// Overlays are added in this order, so the help overlay, added last, lies on top of the
		// others.
		initOverlayMode();
		initOverlayOption();
		initOverlayHelp();
		
		// --- Application preference ---
		
		AppPref pref = new AppPref(this);
		
		// The help overlay is shown automatically only on the first run; the flag is written right
		// away, so later launches skip it.
		if (!pref.read("help_display", false)) {
			viewOverlayHelp.setVisibility(View.VISIBLE);
			pref.write("help_display", true);
		}
		
    }
	
    /**
     *  Loads the picture on the first focus change only.
     */
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    	// The load task gets mGestureView and mDisplayImageInfo, both prepared in onCreate, so it
    	// must not start earlier.
    	super.onWindowFocusChanged(hasFocus);
    	
    	// Later focus changes, such as after a dialog or on return from AlphaActivity or
    	// BlurActivity, do not reload the picture.
    	if (!mInit) {
    		
			// --- Picture view ---
			
	    	new BokehLoadTask(BokehActivity.this, mFilePath, mDisplayImageInfo, mResId, mGestureView).execute();
    		
    		// --- Flag set ---
    		
    		mInit = true;
    	}
    }
	
	/**
	 * The mode and option buttons toggle their overlay between VISIBLE and GONE, while tapping the
	 * overlay itself sets INVISIBLE; either way it is hidden.
	 */
	public void onClick(View v) {
		
		if (v.equals(imageViewTop)) {
			dialogClose();
		} else if (v.equals(imageViewHelp)) {
			viewOverlayHelp.setVisibility(View.VISIBLE);
		} else if (v.equals(imageViewMode)) {
			
			if (viewOverlayMode.getVisibility() == View.VISIBLE) {
				viewOverlayMode.setVisibility(View.GONE);
			} else {
				viewOverlayMode.setVisibility(View.VISIBLE);
			}
		} else if (v.equals(imageViewOption)) {
			if (viewOverlayOption.getVisibility() == View.VISIBLE) {
				viewOverlayOption.setVisibility(View.GONE);
			} else {
				viewOverlayOption.setVisibility(View.VISIBLE);
			}
		} else if (v.equals(imageViewSave)) {
	        
	        // Saving takes the current overlay, position, blur level, bitmap slot 3, mode and
	        // alpha straight from the view, so whatever was last merged from BlurActivity is
	        // included.
	        new SaveTask(
	        		this, 
	        		mFilePath, 
	        		mDisplayImageInfo, 
	        		mResId, 
	        		mGestureView.getPosition(), 
	        		mBlur, 
	        		mGestureView.getBitmap(3), 
	        		mGestureView.getMode(), 
	        		mGestureView.getAlphaLevel()
	        ).execute();	
		}
	}
	
    /**
     * Only delegates to the superclass; no editing state is put in the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
	
	/**
	 * Marks the chosen category, scrolls the strip to it and reloads the item thumbnails; init is
	 * true only for the default category, so only then is the first item auto-selected.
	 */
	final void categorySelected(int category, boolean init) {
		
		mCategory = category;

		// Every icon is reset to its plain drawable first, so exactly one shows as selected; a
		// value outside the cases leaves none selected.
		imageViewCategoryNew.setImageResource(R.drawable.main_new_symbol);
		imageViewCategoryHeart.setImageResource(R.drawable.main_heart_symbol);
		imageViewCategoryShine.setImageResource(R.drawable.main_shine_symbol);
		imageViewCategoryStar.setImageResource(R.drawable.main_star_symbol);
		imageViewCategoryDot.setImageResource(R.drawable.main_dot_symbol);
		imageViewCategoryWord.setImageResource(R.drawable.main_word_symbol);
		imageViewCategoryGlitter.setImageResource(R.drawable.main_glitter_symbol);
		imageViewCategoryFrame.setImageResource(R.drawable.main_frame_symbol);
		imageViewCategoryOthers.setImageResource(R.drawable.main_others_symbol);
		
		switch (category) {
		case CATEGORY_NEW:
			imageViewCategoryNew.setImageResource(R.drawable.main_new_symbol_selected);
			break;
		case CATEGORY_HEART:
			imageViewCategoryHeart.setImageResource(R.drawable.main_heart_symbol_selected);
			break;
		case CATEGORY_SHINE:
			imageViewCategoryShine.setImageResource(R.drawable.main_shine_symbol_selected);
			break;
		case CATEGORY_STAR:
			imageViewCategoryStar.setImageResource(R.drawable.main_star_symbol_selected);
			break;
		case CATEGORY_DOT:
			imageViewCategoryDot.setImageResource(R.drawable.main_dot_symbol_selected);
			break;
		case CATEGORY_WORD:
			imageViewCategoryWord.setImageResource(R.drawable.main_word_symbol_selected);
			break;
		case CATEGORY_GLITTER:
			imageViewCategoryGlitter.setImageResource(R.drawable.main_glitter_symbol_selected);
			break;
		case CATEGORY_FRAME:
			imageViewCategoryFrame.setImageResource(R.drawable.main_frame_symbol_selected);
			break;
		case CATEGORY_OTHERS:
			imageViewCategoryOthers.setImageResource(R.drawable.main_others_symbol_selected);
			break;
		}
		
		// Each category icon is taken as 38 dp wide, so at density 2 and category 3 the strip
		// scrolls to 76 * 3 = 228 px.
		int itemWidthMax = (int) (38 * mDensity);
				
		int left = itemWidthMax * category; 
		
		horizontalScrollViewCategory.scrollTo(left, 0);

		// A new task starts on each tap; earlier ones are not cancelled, and each one clears and
		// refills the item strip when it finishes.
		new ThumbnailTask(BokehActivity.this, mFilePath, mCategory, mMode, init).execute();
	}
	
	/**
	 * Renders one preview per item in a category by applying each item to a centred square crop of
	 * the picture, then rebuilds the item strip on the UI thread.
	 */
	public class ThumbnailTask extends AsyncTask<Object, Object, Bitmap[]> {

		Context mContext;
		
		private ProgressDialog mDialog;
		
		private LayoutInflater mInflater;
		
		/**
		 * These copies shadow the activity fields of the same names, so a running task keeps the
		 * mode and init flag it was started with.
		 */
		private boolean mMode;
		private int mCategoryId;
		private String mFilePath;
		private boolean mInit;

		/**
		 * Side of the square crop taken from the middle of the decoded picture.
		 */
		private static final int THUMB_SIZE = 72;
		
		private int[][] mMenuIds;
		
		public ThumbnailTask(Context context, String filePath, int categoryId, boolean mode, boolean init) {
			super();

			mContext = context;
			
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			mFilePath = filePath;
			mCategoryId = categoryId;
			mMode = mode;
			mInit = init;
			
			// The full resource table is read in the constructor, on the UI thread; the row for
			// mCategoryId gives the item ids.
			mMenuIds = Menu.getResourceId(mContext); 
		}

		/**
		 * The array always has one slot per item; any failure below leaves the remaining slots
		 * null, and onPostExecute still adds a view for each.
		 */
		@Override
		protected Bitmap[] doInBackground(Object... params) {

			int[] id = mMenuIds[mCategoryId];
			
			Bitmap[] bitmaps = new Bitmap[id.length];

			// The short side is scaled to 144 px and the long side follows the aspect ratio.
			int maxSize = 144;
			
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			
			BitmapFactory.decodeFile(mFilePath, opt);
			
			int decodeWidth = 0;
			int decodeHeight = 0;
			
			// For a 4000 x 3000 picture the landscape branch gives 4000 * 144 / 3000 = 192 by 144;
			// equal sides give 144 by 144.
			if (opt.outWidth == opt.outHeight) {
				decodeWidth = maxSize;
				decodeHeight = maxSize;
			} else if (opt.outWidth > opt.outHeight) {
				decodeWidth = opt.outWidth * maxSize / opt.outHeight;
				decodeHeight = maxSize;
			} else if (opt.outWidth < opt.outHeight) {
				decodeWidth = maxSize;
				decodeHeight = opt.outHeight * maxSize / opt.outWidth;
			}
			
			try {
				Bitmap bitmap = Util.loadImage(mContext, mFilePath, decodeWidth, decodeHeight);

				// A positive EXIF rotation is applied before cropping so the crop is centred in
				// the upright picture.
				int degrees = ExifUtil.getDegrees(mFilePath);

				if (degrees > 0) {
					bitmap = Util.rotateBitmap(bitmap, degrees);
				}

				// Centred crop: if the loaded bitmap is 192 x 144, it starts at ((192 - 72) / 2,
				// (144 - 72) / 2) = (60, 36).
				bitmap = Bitmap.createBitmap(
						bitmap, 
						(bitmap.getWidth() - THUMB_SIZE) / 2, 
						(bitmap.getHeight() - THUMB_SIZE) / 2, 
						THUMB_SIZE, 
						THUMB_SIZE
				);
				
				// Each item is drawn over the same crop in the task's mode, then given rounded
				// corners.
				for (int i = 0; i < id.length; i++) {
					bitmaps[i] = Menu.getThumbnail(mContext, bitmap, id[i], mMode);
					bitmaps[i] = BitmapUtil.roundCorner(bitmaps[i]);
				}
			} catch (OutOfMemoryError e) {
			} catch (NullPointerException e) {
			} catch (Exception e) {
			}
			
			// Out-of-memory errors, null results and other exceptions are all swallowed above, so
			// this always returns the array.
			return bitmaps;
		}
		
		/**
		 * Runs on the UI thread; it replaces every item view, so only the last task to finish
		 * decides what the strip shows.
		 */
		@Override
		protected void onPostExecute(Bitmap[] bitmaps) {

			if (linearLayoutSubMenu.getChildCount() > 0) {
				linearLayoutSubMenu.removeAllViews();
			}

			for (int i = 0; i < bitmaps.length; i++) {
				View inflateView = mInflater.inflate(R.layout.item_item, null);
				ImageView imageItem = (ImageView) inflateView.findViewById(R.id.imageItem);
				
				// The tag holds the item's resource id, which the click handler reads back as an
				// Integer.
				inflateView.setTag(mMenuIds[mCategoryId][i]);
				imageItem.setImageBitmap(bitmaps[i]);
				
				// Tapping an item clears every highlight, makes it the current overlay, re-centres
				// it and highlights the tapped view.
				inflateView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						for (int j = 0; j < linearLayoutSubMenu.getChildCount(); j++) {
							linearLayoutSubMenu.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
						}
						
						int resourceId = (Integer) v.getTag();
						
						mResId = resourceId;

						// The overlay bitmap is built at the displayed picture size from slots 1
						// and 2.
						Bitmap screenBitmap = BitmapUtil.getScreenBitmap(
								mContext, mResId, mDisplayImageInfo[1], mDisplayImageInfo[2]);
						
						mGestureView.setScreenBitmap(screenBitmap);
						
						// --- Position set ---
						
						int[] info = BitmapUtil.getScreenInfo(
								mDisplayImageInfo[1], mDisplayImageInfo[2]);
						
						// Centring example: a 600 x 800 picture and a 300 x 300 overlay give a
						// position of (150, 250).
						int positionLeft = (mDisplayImageInfo[1] - info[0]) / 2;
						int positionTop = (mDisplayImageInfo[2] - info[1]) / 2;

			    		PointF position = new PointF(positionLeft, positionTop);
			    		mGestureView.setPosition(position);
			    		
			    		// --- Layout set ---
			    		
			    		v.setBackgroundResource(R.layout.shape_item_item);
					}
					
				});
				
				// Only on the initial load does the first item become the current overlay,
				// repeating the tap handler's steps; later loads leave mResId and the position
				// unchanged.
				if (mInit && i == 0) {
					
					mResId = mMenuIds[mCategoryId][i];

					Bitmap screenBitmap = BitmapUtil.getScreenBitmap(
							mContext, mResId, mDisplayImageInfo[1], mDisplayImageInfo[2]);
					
					mGestureView.setScreenBitmap(screenBitmap);
					
					// --- Position set ---
					
					int[] info = BitmapUtil.getScreenInfo(
							mDisplayImageInfo[1], mDisplayImageInfo[2]);
					
					int positionLeft = (mDisplayImageInfo[1] - info[0]) / 2;
					int positionTop = (mDisplayImageInfo[2] - info[1]) / 2;

		    		PointF position = new PointF(positionLeft, positionTop);
		    		mGestureView.setPosition(position);
		    		
		    		// --- Layout set ---
		    		
		    		inflateView.setBackgroundResource(R.layout.shape_item_item);
				}
				
				linearLayoutSubMenu.addView(inflateView);
			}
			
			// The item strip is scrolled back to its start after each reload.
			horizontalScrollViewItem.scrollTo(0, 0);

			// The dialog is created in onPreExecute, so it exists by this point; the null check
			// only guards the dismiss call.
			if (mDialog != null) {
				mDialog.dismiss();
			}
		}

		/**
		 * A loading dialog is shown while thumbnails are being built.
		 */
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(mContext);
			mDialog.setMessage(mContext.getResources().getString(R.string.msg_loading));
			mDialog.show();
		}
	}
	
	/**
	 * The back key asks for confirmation instead of using the default handling; other keys go to
	 * the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean result = false;
		
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        	dialogClose();
        	break;
        default:
        	result = super.onKeyDown(keyCode, event);
        	break;
        }
        return result;
    }
	

	/**
	 * Asks whether to go back to the main screen; the top button and the back key both end up
	 * here.
	 */
	private void dialogClose() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(BokehActivity.this);
		
		builder.setMessage(getString(R.string.dialog_back_top_message));
		
		builder.setPositiveButton(getString(R.string.dialog_back_top_positive), 
			new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					
		            // The target is named by package and class, so it is resolved from outside
		            // this app; this activity is not finished here.
		            Intent intent = new Intent(Intent.ACTION_VIEW);
		            intent.setComponent(new ComponentName("net.velridor.decoblend", "net.velridor.decoblend.MainActivity"));
		            startActivity(intent);
				}
			}
		); 
		
		builder.setNegativeButton(getString(R.string.dialog_back_top_negative), 
			new DialogInterface.OnClickListener() {
				
                // Cancelling only closes the dialog and keeps the editing screen.
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }
        );
		
        builder.show();
	}
	
	/**
	 * Binds the nine category icons to categorySelected and then selects the first category with
	 * init true, which starts the first ThumbnailTask.
	 */
	private void initCategoryMenu() {
		
		imageViewCategoryNew = (ImageView) findViewById(R.id.imageViewCategoryNew);
		imageViewCategoryHeart = (ImageView) findViewById(R.id.imageViewCategoryHeart);
		imageViewCategoryShine = (ImageView) findViewById(R.id.imageViewCategoryShine);
		imageViewCategoryStar = (ImageView) findViewById(R.id.imageViewCategoryStar);
		imageViewCategoryDot = (ImageView) findViewById(R.id.imageViewCategoryDot);
		imageViewCategoryWord = (ImageView) findViewById(R.id.imageViewCategoryWord);
		imageViewCategoryGlitter = (ImageView) findViewById(R.id.imageViewCategoryGlitter);
		imageViewCategoryFrame = (ImageView) findViewById(R.id.imageViewCategoryFrame);
		imageViewCategoryOthers = (ImageView) findViewById(R.id.imageViewCategoryOthers);
		
		imageViewCategoryNew.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_NEW, false);
			}
		});
		
		imageViewCategoryHeart.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_HEART, false);
			}
		});
		
		imageViewCategoryShine.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_SHINE, false);
			}
		});
		
		imageViewCategoryStar.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_STAR, false);
			}
		});
		
		imageViewCategoryDot.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_DOT, false);
			}
		});
		
		imageViewCategoryWord.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_WORD, false);
			}
		});
		
		imageViewCategoryGlitter.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_GLITTER, false);
			}
		});
		
		imageViewCategoryFrame.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_FRAME, false);
			}
		});
		
		imageViewCategoryOthers.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				categorySelected(CATEGORY_OTHERS, false);
			}
		});
		
		// --- Default category ---
		
		categorySelected(CATEGORY_NEW, true);
	}
	
	/**
	 * The help overlay starts invisible and hides itself on any tap; onCreate or the help button
	 * makes it visible.
	 */
	private void initOverlayHelp() {
		
		viewOverlayHelp = getLayoutInflater().inflate(R.layout.overlay_bokeh_help, null);
		viewOverlayHelp.setVisibility(View.INVISIBLE);

		viewOverlayHelp.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (viewOverlayHelp.getVisibility() == View.VISIBLE) {
					viewOverlayHelp.setVisibility(View.INVISIBLE);
				}
			}
		});
		addContentView(viewOverlayHelp, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
	/**
	 * Besides the overlay, this wires the daytime and night buttons, which set mMode, pass it to
	 * the view, rebuild the thumbnails in that mode and switch the mode button's image.
	 */
	private void initOverlayMode() {
		
		viewOverlayMode = getLayoutInflater().inflate(R.layout.overlay_bokeh_mode, null);
		viewOverlayMode.setVisibility(View.INVISIBLE);

		viewOverlayMode.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (viewOverlayMode.getVisibility() == View.VISIBLE) {
					viewOverlayMode.setVisibility(View.INVISIBLE);
				}
			}
		});
		addContentView(viewOverlayMode, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		imageViewDaytime = (ImageView) viewOverlayMode.findViewById(R.id.imageViewDaytime);
		imageViewNight = (ImageView) viewOverlayMode.findViewById(R.id.imageViewNight);
		
		imageViewDaytime.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				mMode = true;
				
				mGestureView.setMode(mMode);
				
				// init is false here, so the current overlay stays as it is and only the previews
				// change.
				new ThumbnailTask(BokehActivity.this, mFilePath, mCategory, mMode, false).execute();
				
				imageViewMode.setImageResource(R.layout.btn_main_mode_daytime);
			}
		});
		
		imageViewNight.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				mMode = false;
				
				mGestureView.setMode(mMode);
				
				new ThumbnailTask(BokehActivity.this, mFilePath, mCategory, mMode, false).execute();

				imageViewMode.setImageResource(R.layout.btn_main_mode_night);
			}
		});
	}
	
	/**
	 * The option overlay holds two buttons that open AlphaActivity and BlurActivity for a result.
	 */
	private void initOverlayOption() {
		
		viewOverlayOption = getLayoutInflater().inflate(R.layout.overlay_bokeh_option, null);
		viewOverlayOption.setVisibility(View.INVISIBLE);

		viewOverlayOption.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if (viewOverlayOption.getVisibility() == View.VISIBLE) {
					viewOverlayOption.setVisibility(View.INVISIBLE);
				}
			}
		});
		addContentView(viewOverlayOption, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		imageViewOLAlpha = (ImageView) viewOverlayOption.findViewById(R.id.imageViewOLAlpha);
		imageViewOLBlur	= (ImageView) viewOverlayOption.findViewById(R.id.imageViewOLBlur);
		
		// The alpha screen gets the picture geometry, the current overlay and its position, alpha,
		// margins, mode and blur, plus bitmap slot 3 as PNG bytes.
		imageViewOLAlpha.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(BokehActivity.this, AlphaActivity.class);

        		PointF point = mGestureView.getPosition();
        		
                intent.putExtra("ie_filepath", mFilePath);
                // Slots 0, 1 and 2 of mDisplayImageInfo go out as degrees, width and height.
                intent.putExtra("ie_degrees", mDisplayImageInfo[0]);
                intent.putExtra("ie_width", mDisplayImageInfo[1]);
                intent.putExtra("ie_height", mDisplayImageInfo[2]);
                intent.putExtra("ie_res_id", mResId);
                intent.putExtra("ie_pos_x", point.x);
                intent.putExtra("ie_pos_y", point.y);
                intent.putExtra("ie_alpha", mGestureView.getAlphaLevel());
                intent.putExtra("ie_margin_top", mMarginTop);
                intent.putExtra("ie_margin_left", mMarginLeft);
                intent.putExtra("ie_mode", mGestureView.getMode());
                
                intent.putExtra("ie_blur", mBlur);
                
        		Bitmap bitmap = mGestureView.getBitmap(3);
                
        		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        		// PNG is lossless, so Bitmap.compress ignores the quality value 5.
        		bitmap.compress(Bitmap.CompressFormat.PNG, 5, baos);
        		intent.putExtra("ie_bitmap_screen", baos.toByteArray());
                
        		startActivityForResult(intent, REQUEST_CODE_ALPHA);
			}
		});
		
		// The blur screen gets the picture geometry, margins, current blur level and bitmap slot
		// 3; its result replaces both the level and that bitmap.
		imageViewOLBlur.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(BokehActivity.this, BlurActivity.class);

                intent.putExtra("ie_filepath", mFilePath);
                intent.putExtra("ie_degrees", mDisplayImageInfo[0]);
                intent.putExtra("ie_width", mDisplayImageInfo[1]);
                intent.putExtra("ie_height", mDisplayImageInfo[2]);
                intent.putExtra("ie_blur", mBlur);
                intent.putExtra("ie_margin_top", mMarginTop);
                intent.putExtra("ie_margin_left", mMarginLeft);
                
        		Bitmap bitmap = mGestureView.getBitmap(3);
                
        		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        		bitmap.compress(Bitmap.CompressFormat.PNG, 5, baos);
        		intent.putExtra("ie_bitmap_screen", baos.toByteArray());
                
        		startActivityForResult(intent, REQUEST_CODE_BLUR);
			}
		});
	}
	
	/**
	 * Merges what AlphaActivity or BlurActivity returns; a cancelled result changes nothing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
    	super.onActivityResult(requestCode, resultCode, data);
		
    	// The check comes before data is read, since a result other than RESULT_OK may carry no
    	// intent.
    	if (resultCode != RESULT_OK) {
    		return;
    	}
    	
    	Bundle bundle = data.getExtras();
		
        switch (requestCode) {
        // The alpha screen returns only a double level, passed straight to the view.
        case REQUEST_CODE_ALPHA:
        	
        	double alphaLevel = bundle.getDouble("ie_alpha");
    		mGestureView.setAlphaLevel(alphaLevel);
        	
            break;
        case REQUEST_CODE_BLUR:
        	mBlur = bundle.getInt("ie_blur");
            
        	// The returned mask bytes are decoded back into a bitmap; the same extra is read
        	// twice, once for the data and once for its length.
        	Bitmap mask = BitmapFactory.decodeByteArray(
        			bundle.getByteArray("ie_bitmap_screen"), 
        			0, 
        			bundle.getByteArray("ie_bitmap_screen").length);

			// Slot 0 is blurred by the new level and merged with the unblurred picture through the
			// mask.
			Bitmap original = mGestureView.getBitmap(0);
			Bitmap blurred = new CFilter(original).blur(mBlur);
			
        	Bitmap canvas = BitmapUtil.composeBlur(original, blurred, mask);

  			// The merged picture goes into slot 1 and the mask into slot 3, which the next save or
  			// option screen then reads.
  			mGestureView.setBitmap(1, canvas);
    		mGestureView.setBitmap(3, mask);	
            
        	break;
        }
	}
}
