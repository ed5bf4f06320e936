/*
 * Reorders the activity's shared touchViews list when a press lands on a movable item. The topmost
 * hit item is moved to the end of the list and gets a drawn frame. Every view is then brought to
 * front in list order, so the stacking in frameCanvas matches the list. Frame and roller views,
 * DataImage-tagged pen layers and views not attached to frameCanvas are skipped. The method always
 * returns false, so the touch still reaches other listeners.
 */
package net.velridor.decoblend;

import android.view.MotionEvent;
import android.view.View;

import net.velridor.decoblend.data.DataImage;
import net.velridor.decoblend.touch.TouchView;

class BringItemToFrontTouchListener implements View.OnTouchListener {
    BringItemToFrontTouchListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        // Modes 2 and 5 are the ones PenTouchListener and RollerTouchListener draw in, so no item
        // is reordered or framed while drawing.
        if (activity.mode == 2 || activity.mode == 5)
            return false;

        int i = 0;
        boolean flag = false;
        float x = motionevent.getX();
        float y = motionevent.getY();
        
        // Masking drops the pointer index, so a second-finger down still reads as ACTION_DOWN.
        switch (motionevent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // オブジェクトをタッチしたらそのオブジェクトを一番上に持ってくる
                // フレーム、ローラー、画像データはZオーダー変更しない
                int j;
                TouchView touchview;
                // Walks from the end of the list, which is the top of the stack, so the first hit
                // is the visible topmost item.
                for (j = activity.touchViews.size() - 1; j >= 0; j--) {
                    touchview = (TouchView) activity.touchViews.get(j);
                    if (activity.frameCanvas.indexOfChild(touchview) == -1
                    		|| (touchview.getTag() instanceof String 
                    			&& touchview.getTag().equals("frame"))
                    		|| (touchview.getTag() instanceof String
                    			&& touchview.getTag().equals("roller"))
                    		|| touchview.getTag() instanceof DataImage) {
                        continue;
                    }

                    if (touchview.isPointInside(x, y)) {
                        // Shifts each later entry down one slot over index j, then the hit view
                        // takes the last slot. For example, [A,B,C,D] with B hit at 1 becomes
                        // [A,C,D,D], then [A,C,D,B].
                        for (int l = j + 1; l < activity.touchViews.size(); l++) {
                            TouchView touchview1 = (TouchView) activity.touchViews.get(l);
                            activity.touchViews.set(j, touchview1);
                            j++;
                        }

                        activity.touchViews.set(activity.touchViews.size() - 1, touchview);
                        touchview.setDrawFrame(true);
                        flag = true;
                        break;
                    }

                    // Only eligible items above the hit, or all eligible items on a miss, lose
                    // their frame, because the loop breaks on a hit.
                    touchview.setDrawFrame(false);
                }

                break;

            default:
                break;
        }
        if (flag) {
            // Calling bringToFront from first to last leaves the last list entry on top.
            while (i < activity.touchViews.size()) {
                ((TouchView) activity.touchViews.get(i)).bringToFront();
                i++;
            }
        }
        // detectView is raised above every item on each touch, not only after a hit.
        activity.detectView.bringToFront();
        activity.frameCanvas.invalidate();
        return false;
    }

    final PhotoEditActivity activity;
}
