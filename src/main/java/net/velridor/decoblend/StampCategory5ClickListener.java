/*
 * Moves stampViewPager to the page stored in categoryPos[4] and highlights category 5 through
 * displaySelectedMenuStamp.
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory5ClickListener implements View.OnClickListener {
    StampCategory5ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[4]);
        activity.displaySelectedMenuStamp(5);
    }

    final PhotoEditActivity activity;
}
