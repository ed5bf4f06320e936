/*
 * Removes the frame overlay by setting selectFrameId to 0, dropping the first view in touchViews
 * tagged "frame" and redrawing. With no frame view present, only the id changes before the redraw.
 */
package net.velridor.decoblend;

import android.view.View;

import java.util.Iterator;

import net.velridor.decoblend.touch.TouchView;

class FrameNoneClickListener implements View.OnClickListener {
    FrameNoneClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.selectFrameId = 0;
        TouchView touchview = null;
        Iterator iterator = activity.touchViews.iterator();
        do {
            if (!iterator.hasNext())
                break;
            TouchView touchview1 = (TouchView) iterator.next();
            if (touchview1.getTag() instanceof String && touchview1.getTag().equals("frame")) {
                touchview = touchview1;
                break;
            }
        } while (true);
        if (touchview != null)
            activity.touchViews.remove(touchview);
        activity.redraw();
    }

    final PhotoEditActivity activity;
}
