/*
 * Replaces the frame overlay with the one for the clicked frame id. drawFrame builds the bitmap,
 * and the first view tagged "frame" is removed from touchViews. A new untouchable view holding the
 * bitmap is then appended and the canvas redrawn. Out-of-memory and null-pointer errors are caught
 * and reported with a toast.
 */
package net.velridor.decoblend;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Iterator;

import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.Util;

class FrameItemClickListener implements View.OnClickListener {
    FrameItemClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        int i = ((Integer)view.getTag()).intValue();
        // Set before drawFrame is called, and it stays set even when drawing fails.
        activity.selectFrameId = i;
        try {
            Bitmap bitmap = activity.drawFrame();
            TouchView touchview = null;
            Iterator iterator = activity.touchViews.iterator();
            // Stops at the first view tagged "frame", so at most one old frame is removed per
            // click.
            do {
                if (!iterator.hasNext())
                    break;

                TouchView touchview1 = (TouchView) iterator.next();
                if (!(touchview1.getTag() instanceof String) || !touchview1.getTag().equals("frame")) {
                    continue;
                }

                touchview = touchview1;
                break;
            } while (true);

            if (touchview != null) {
                activity.touchViews.remove(touchview);
            }
            TouchView touchview2 = new TouchView(activity.frameCanvas, activity.mContext);
            touchview2.disableTouch();
            touchview2.setImage(bitmap);
            touchview2.setTag("frame");
            // Appended last, so the frame sits at the end of touchViews.
            activity.touchViews.add(touchview2);
            activity.redraw();

            // Runs only after a successful draw, so a caught failure leaves the button highlight
            // unchanged.
            for (int l = 0; l < activity.layoutFrameItems.getChildCount(); l++) {
                activity.layoutFrameItems.getChildAt(l).setBackgroundResource(R.layout.button_item_normal);
            }
            view.setBackgroundResource(R.layout.button_item_selected);

        }  catch (OutOfMemoryError e) {
            Util.dispToast(activity, activity.getString(R.string.error_nomemory));
        } catch (NullPointerException e) {
            Util.dispToast(activity, activity.getString(R.string.error_nomemory));
        }
    }

    final PhotoEditActivity activity;
}
