/*
 * Moves stampViewPager to the page stored in categoryPos[0] and highlights category 1 through
 * displaySelectedMenuStamp.
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory1ClickListener implements View.OnClickListener {
    StampCategory1ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[0]);
        activity.displaySelectedMenuStamp(1);
    }

    final PhotoEditActivity activity;
}
