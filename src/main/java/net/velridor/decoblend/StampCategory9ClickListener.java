/*
 * Tapping the ninth stamp category moves the stamp pager to the page held in categoryPos[8].
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory9ClickListener implements View.OnClickListener {
    StampCategory9ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[8]);
        // Menu number 9 pairs with index 8.
        activity.displaySelectedMenuStamp(9);
    }

    final PhotoEditActivity activity;
}
