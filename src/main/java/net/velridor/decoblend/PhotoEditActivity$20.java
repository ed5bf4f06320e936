package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$20 implements View.OnClickListener {
    PhotoEditActivity$20(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    /**
     * Jumps to the first page of category 5. The menu highlight number is one-based (6).
     */
    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[5]);
        activity.displaySelectedMenuStamp(6);
    }

    final PhotoEditActivity activity;
}
