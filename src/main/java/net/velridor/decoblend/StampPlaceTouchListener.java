/*
 * In mode 1, with a stamp chosen, a touch on the canvas places a half-size copy of the stamp as a
 * new TouchView at the touch point. The new view joins touchViews, and detectView stays above it.
 */
package net.velridor.decoblend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;

import net.velridor.decoblend.touch.TouchView;

class StampPlaceTouchListener implements View.OnTouchListener {
    StampPlaceTouchListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if (activity.mode == 1 
        	&& activity.selectBitmap != null) {
        // 重ね順管理のviewがなかったらつけておく
            if (activity.frameCanvas.indexOfChild(activity.detectView) == -1) {
                activity.frameCanvas.addView(activity.detectView);
            }
            // Integer halves, so a 201x100 stamp becomes 100x50, with the whole source rect scaled
            // into it.
            Bitmap bitmap = Bitmap.createBitmap(activity.selectBitmap.getWidth() / 2, activity.selectBitmap.getHeight() / 2, android.graphics.Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect rect = new Rect(0, 0, activity.selectBitmap.getWidth(), activity.selectBitmap.getHeight());
            Rect rect1 = new Rect(0, 0, activity.selectBitmap.getWidth() / 2, activity.selectBitmap.getHeight() / 2);
            canvas.drawBitmap(activity.selectBitmap, rect, rect1, null);
            TouchView touchview = new TouchView(activity.frameCanvas, activity.mContext);
            touchview.setImage(true, bitmap, motionevent.getX(), motionevent.getY());
            activity.frameCanvas.addView(touchview);
            Iterator iterator = activity.touchViews.iterator();
            // The loop body is empty because setDrawFrame runs in the update clause; only the new
            // stamp keeps its frame.
            for(; iterator.hasNext(); ((TouchView) iterator.next()).setDrawFrame(false)) {
            }
            activity.touchViews.add(touchview);
            activity.detectView.bringToFront();
        }

        // Returning false lets the view's own touch handling still receive the event.
        return false;
    }

    final PhotoEditActivity activity;
}
