/*
 * Tapping the seventh stamp category moves the stamp pager to the page held in categoryPos[6].
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory7ClickListener implements View.OnClickListener {
    StampCategory7ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[6]);
        // Menu number 7 pairs with index 6.
        activity.displaySelectedMenuStamp(7);
    }

    final PhotoEditActivity activity;
}
