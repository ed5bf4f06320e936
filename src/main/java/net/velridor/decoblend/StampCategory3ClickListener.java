/*
 * Moves stampViewPager to the page stored in categoryPos[2] and highlights category 3 through
 * displaySelectedMenuStamp.
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory3ClickListener implements View.OnClickListener {
    StampCategory3ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[2]);
        activity.displaySelectedMenuStamp(3);
    }

    final PhotoEditActivity activity;
}
