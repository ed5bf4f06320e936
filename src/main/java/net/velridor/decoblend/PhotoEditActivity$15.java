package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$15 implements View.OnClickListener {
    PhotoEditActivity$15(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    /**
     * Jumps to the first page of category 0. The menu highlight number is one-based (1).
     */
    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[0]);
        activity.displaySelectedMenuStamp(1);
    }

    final PhotoEditActivity activity;
}
