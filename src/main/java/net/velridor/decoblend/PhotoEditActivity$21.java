package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$21 implements View.OnClickListener {
    PhotoEditActivity$21(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    /**
     * Jumps to the first page of category 6. The menu highlight number is one-based (7).
     */
    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[6]);
        activity.displaySelectedMenuStamp(7);
    }

    final PhotoEditActivity activity;
}
