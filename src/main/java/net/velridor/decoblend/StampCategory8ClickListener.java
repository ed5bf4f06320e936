/*
 * Tapping the eighth stamp category moves the stamp pager to the page held in categoryPos[7].
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory8ClickListener implements View.OnClickListener {
    StampCategory8ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[7]);
        // Menu number 8 pairs with index 7.
        activity.displaySelectedMenuStamp(8);
    }

    final PhotoEditActivity activity;
}
