/*
 * Moves stampViewPager to the page stored in categoryPos[3] and highlights category 4 through
 * displaySelectedMenuStamp.
 */
package net.velridor.decoblend;

import android.view.View;

class StampCategory4ClickListener implements View.OnClickListener {
    StampCategory4ClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[3]);
        activity.displaySelectedMenuStamp(4);
    }

    final PhotoEditActivity activity;
}
