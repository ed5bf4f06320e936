package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$17 implements View.OnClickListener {
    PhotoEditActivity$17(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    /**
     * Jumps to the first page of category 2. The menu highlight number is one-based (3).
     */
    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[2]);
        activity.displaySelectedMenuStamp(3);
    }

    final PhotoEditActivity activity;
}
