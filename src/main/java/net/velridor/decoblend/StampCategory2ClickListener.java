/*
 * Moves stampViewPager to the page stored in categoryPos[1] and highlights category 2 through
 * displaySelectedMenuStamp.
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory2ClickListener implements View.OnClickListener {
    StampCategory2ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[1]);
        activity.displaySelectedMenuStamp(2);
    }

    final PhotoEditActivity activity;
}
