/*
 * Builds a free-layout blend screen where each chosen photo becomes a draggable TouchView over a
 * shared canvas. init reads the photo paths from the intent and starts InitTask, which decodes and
 * scales the photos off the UI thread, then places one view per photo at offsets read from array
 * resources. The views map keys 0..n-1 hold the stacking order, which the touch listener, image
 * picking, drawing and saving all read. A canvas-sized detectView is kept in front to catch
 * touches and reorder the views. New photos from request 99 are appended on top.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.velridor.decoblend.task.SaveImageTaskFree;
import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.ExifUtil;
import net.velridor.decoblend.util.Util;

public class BlendFreeEditActivity extends BlendEditActivity implements View.OnClickListener {

    /**
     * Frame/background id stored in selectFrameId by init; setPictSize gets it, and the save task
     * receives it too.
     */
    private static final int DEFAULT_FR_BG = 20;

    /**
     * Raw map, so every read needs a TouchView cast; key 0 is the bottom view and key size()-1 the
     * top one.
     */
    Map views = new HashMap<Integer, TouchView>();
    /**
     * Canvas-sized layer brought to the front after every change so that it receives touches
     * first.
     */
    FrameLayout detectView;

    private InitTask initTask;

    /**
     * Scales by the larger ratio so the bitmap covers a 150x200 box: a 4000x3000 photo gives
     * max(0.0375, 0.0667), so it loads at about 266x200.
     */
    private TouchView createTouchView(String path) {
        BitmapFactory.Options info = Util.getImageInfo(this, path);
        int width = info.outWidth;
        int height = info.outHeight;
        int targetWidth = 150;
        int targetHeight = 200;

        float scalew = (float)targetWidth / width;
        float scaleh = (float)targetHeight / height;
        float scale = Math.max(scalew, scaleh);

        Bitmap bmp = Util.loadImage(this, path, (int)(width*scale), (int)(height*scale));
        int degree = ExifUtil.getDegrees(path);
        if (degree > 0) {
            bmp = Util.rotateBitmap(bmp, degree);
        }

        TouchView view = new TouchView(frameCanvas, this);
        view.setRawImage(bmp);

        // The unpadded bitmap stays as the raw image, while the shown image gets a 5-pixel white
        // border plus a shadow.
        Bitmap bmp2 = Util.drawShadow(Util.paddingBitmap(bmp, 5, Color.WHITE));
        view.setImage(bmp2);
        view.setUseWhiteFrame(true);
        view.setFilepath(path);

        // A picked photo starts centred on the canvas, not at a resource position.
        int width_center = sizeCanvas.w / 2;
        int height_center = sizeCanvas.h / 2;
        view.setImage(bmp2, width_center, height_center);

        return view;
    }

    /**
     * Looks up an int array named after the layout size and slot, e.g. count 3 and index 1 give
     * "bfd_3_1"; callers read x, y and width from entries 0, 1 and 2.
     */
    final int[] getPosition(int count, int index) {
        String resname = "bfd_" + String.valueOf(count) + "_" + String.valueOf(index);
        int resid = getResources().getIdentifier(resname, "array", getPackageName());
        int[] positions = getResources().getIntArray(resid);
        return positions;
    }


    /**
     * Decodes in doInBackground and builds views in onPostExecute, because views must be created
     * and added on the UI thread.
     */
    class InitTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        private ProgressDialog pdialog;
        private Bitmap[] bmps;
        private float density;

        public InitTask(BlendFreeEditActivity main, Context context) {
            super();

            this.context = context;

            DisplayMetrics metrics = new DisplayMetrics();
            main.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
        }

        @Override
        protected void onPreExecute() {

            String msg = context.getResources().getString(R.string.saving);
            pdialog = new ProgressDialog(context);
            pdialog.setMessage(msg);
            pdialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            int size = imagesPath.length;

            bmps = new Bitmap[size];

            for (int i = 0; i < size; i++) {
                int[] pos = getPosition(size, i);
                String path = imagesPath[i];
                // Resource positions are scaled by density*100/150, rounded half-up to one
                // decimal: density 2.0 gives 1.333…, so 1.3, and density 3.0 gives 2.0.
                float scale = density * 100 / 150;
                BigDecimal bd = new BigDecimal(scale);
                float bscale = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                int targetWidth = (int)(pos[2]*bscale);
                BitmapFactory.Options info = Util.getImageInfo(context, path);
                int width = info.outWidth;
                int height = info.outHeight;

                float scalew = (float) targetWidth / width;
                // The height term is always 0, so for positive sizes the width alone sets the
                // scale: a target width of 260 on a 2000-pixel-wide photo gives 0.13.
                float scaleh = 0.0f / height;
                float scalemax = Math.max(scalew, scaleh);

                Bitmap bmp = Util.loadImage(context, path, (int)(width*scalemax), (int)(height*scalemax));

                int degree = ExifUtil.getDegrees(path);
                if (degree > 0) {
                    bmp = Util.rotateBitmap(bmp, degree);
                }
                // onPostExecute reads the bitmaps back by the same index, so slot i and path i
                // stay paired.
                bmps[i] = bmp;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pdialog != null) {
                pdialog.dismiss();
            }
            int size = imagesPath.length;
            for (int i = 0; i < size; i++) {
                int[] pos = getPosition(size, i);

                String path = imagesPath[i];

                float scale = density * 100 / 150;
                BigDecimal bd = new BigDecimal(scale);
                float bscale = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

                float bx = pos[0] * bscale;
                float by = pos[1] * bscale;
                int targetWidth = (int)(pos[2]*bscale);
                TouchView view = new TouchView(frameCanvas, context);
                view.setFilepath(path);
                Bitmap bmp = bmps[i];

                int width = bmp.getWidth();
                int height = bmp.getHeight();

                // The bitmap was already decoded near targetWidth, so this scale is close to 1 and
                // only corrects for decode rounding.
                float scalew = (float) targetWidth / width;
                float scaleh = 0.0f / height;
                float scalemax = Math.max(scalew, scaleh);

                int tw = (int)(width*scalemax);
                int th = (int)(height*scalemax);

                int width_center = tw / 2;
                int height_center = th / 2;

                // Half the scaled size is added to the resource offset; for x=20, tw=260 and
                // bscale 1.3, width_pos is 26+130=156.
                float width_pos = bx + width_center;
                float height_pos = height_center + by;

                view.setRawImage(bmp);
                view.setImage(Util.drawShadow(Util.paddingBitmap(bmp, 5, Color.WHITE)), width_pos, height_pos);
                view.setUseWhiteFrame(true);

                // Insertion order becomes the first stacking order, so the last photo is on top.
                views.put(i, view);
                frameCanvas.addView(view);
            }
            detectView.bringToFront();
            frameCanvas.invalidate();
            // Redraws the background bitmap and re-lays out the canvas only after every view has
            // been added.
            setCanvasView();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        detectView = new FrameLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                sizeCanvas.w, sizeCanvas.h);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        detectView.setLayoutParams(params);
        // Every touch on the canvas goes through touchListener, which only picks and reorders
        // views.
        detectView.setOnTouchListener(touchListener);
        frameCanvas.addView(detectView);
    }



    protected void drawViews() {

        // Composites the views in key order, so higher keys paint over lower ones; each image is
        // drawn through its view's matrix.
        for (int i = 0; i < views.size(); i++) {
            Bitmap bmp = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bmp);

            TouchView view = (TouchView)views.get(i);
            Matrix matrix = view.getMatrix();

            Bitmap vbmp = view.getImage();
            BitmapDrawable drawable = new BitmapDrawable(vbmp);
            drawable.setBounds(0, 0, drawable.getBitmap().getWidth(), drawable.getBitmap().getHeight());

            canvas.setMatrix(matrix);
            drawable.setAntiAlias(true);
            drawable.draw(canvas);
            canvas.save();
            // Each pass draws onto a copy of the previous result, so the final baseBitmap holds
            // every view.
            baseBitmap = bmp;
        }
        baseCanvas.save();
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {

            float x = event.getX();
            float y = event.getY();

            boolean select = false;
            int action = event.getAction();

            // Only ACTION_DOWN changes selection; every other action just refreshes the stacking
            // below.
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Tests from the top key down, so where views overlap, the visually topmost
                    // one wins.
                    for (int i = views.size()-1; i >= 0; i--) {
                        TouchView view = (TouchView)views.get(i);
                        boolean checked = view.isPointInside(x, y);
                        if (checked) {
                            // move the touched view to the top of the stacking order
                            for (int j = i+1; j < views.size(); j++) {
                                TouchView next = (TouchView)views.get(j);
                                // With 3 views and a touch on key 0, keys 1 and 2 move down to 0
                                // and 1, and the touched view is then stored at key 2.
                                views.put(i, next);
                                i++;
                            }
                            int index = views.size() - 1;
                            views.put(index, view);
                            view.setDrawFrame(true);
                            select = true;
                            break;
                        }
                        // Only views above the hit are tested and lose their frame before the loop
                        // breaks.
                        view.setDrawFrame(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                default:
                    break;
            }

            if (select) {
                // Calls bringToFront in key order so the child order in frameCanvas matches the
                // map, with the top key last.
                for (int i = 0; i < views.size(); i++) {
                    TouchView view = (TouchView)views.get(i);
                    view.bringToFront();
                }
            }

            // detectView must go back in front, or the reordered views would cover it and stop it
            // getting touches.
            detectView.bringToFront();
            frameCanvas.invalidate();

            // Returning false leaves the event unconsumed, so it can reach the TouchView
            // underneath for dragging.
            return false;
        }

    };

    @Override
    protected void init() {
        mInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

        Intent intent = getIntent();
        // Mode 1 is the free mode, the only one in which onActivityResult adds photos.
        selectMenu = intent.getIntExtra("menu", 1);
        imagesPath = intent.getStringArrayExtra("images_path");
        selectFrameId = DEFAULT_FR_BG;
        setPictSize(selectFrameId);

        menuBgimg.setVisibility(View.VISIBLE);
        menuFrame.setVisibility(View.GONE);
        menuRoundCorner.setVisibility(View.GONE);
        // Only the background-image menu stays visible; the frame, corner and frame-width menus
        // are hidden.
        menuFrameWidth.setVisibility(View.GONE);

        // Views are added asynchronously, so views stays empty until onPostExecute finishes.
        initTask = new InitTask(this, this);
        initTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("images_path");
            if (!TextUtils.isEmpty(path)) {
                switch (requestCode) {
                    // Adds a picked photo only in mode 1; other request codes, or an empty path,
                    // are ignored.
                    case 99:
                        if (selectMenu == 1) {
                            TouchView view = createTouchView(path);

                            // Copies imagesPath into an array one longer, with the new path last,
                            // so paths and view keys stay aligned.
                            String[] childPath = new String[imagesPath.length+1];
                            for (int i = 0; i < imagesPath.length; i++) {
                                childPath[i] = imagesPath[i];
                            }

                            int index = childPath.length-1;
                            childPath[index] = path;
                            imagesPath = childPath;

                            // Clears the frame on all existing views so that only the new view
                            // shows as selected.
                            for (int i = 0; i < views.size(); i++) {
                                TouchView v = (TouchView)views.get(i);
                                v.setDrawFrame(false);
                                v.bringToFront();
                            }

                            view.setDrawFrame(true);

                            // Key size() puts the new view on top of the stacking order.
                            views.put(views.size(), view);
                            frameCanvas.addView(view);
                            detectView.bringToFront();

                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(imageViewSave)) {
            // The save task gets the whole views map plus the canvas size, frame id, colour and a
            // value of 5.
            new SaveImageTaskFree(this,
                    views, sizeCanvas.w, sizeCanvas.h,
                    selectFrameId, selectColor, 5).execute();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        if (initTask != null) {
            // cancel(false) does not interrupt a running decode, but it stops onPostExecute from
            // running.
            initTask.cancel(false);
            if (initTask.pdialog != null && initTask.pdialog.isShowing()) {
                initTask.pdialog.dismiss();
            }
        }
        super.onDestroy();
        // Releases each view after super.onDestroy, including any added by request 99.
        Collection<TouchView> values = views.values();
        for (TouchView view : values) {
            view.release();
        }
        imageView.setImageDrawable(null);
    }

    @Override
    protected void setCanvasView() {
        // drawCanvas supplies the base bitmap, and the background colour is applied over a cleared
        // drawable.
        baseBitmap = drawCanvas();
        imageView.setImageBitmap(null);
        imageView.setImageBitmap(baseBitmap);
        frameCanvas.setBackgroundDrawable(null);
        frameCanvas.setBackgroundColor(selectColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                sizeCanvas.w, sizeCanvas.h);
        // Places the canvas below the menu_bg view with a 10-pixel top margin and canvas-sized
        // bounds.
        params.addRule(RelativeLayout.BELOW, R.id.menu_bg);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.setMargins(0, 10, 0, 0);
        frameCanvas.setLayoutParams(params);
        frameCanvas.invalidate();
    }
}
