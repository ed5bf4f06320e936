/*
 * Tapping the sixth stamp category moves the stamp pager to the page held in categoryPos[5].
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory6ClickListener implements View.OnClickListener {
    StampCategory6ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[5]);
        // Menu number 6 pairs with index 5.
        activity.displaySelectedMenuStamp(6);
    }

    final PhotoEditActivity activity;
}
