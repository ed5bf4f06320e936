package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$19 implements View.OnClickListener {
    PhotoEditActivity$19(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    /**
     * Jumps to the first page of category 4. The menu highlight number is one-based (5).
     */
    public void onClick(View view) {
        activity.stampViewPager.setCurrentItem(activity.categoryPos[4]);
        activity.displaySelectedMenuStamp(5);
    }

    final PhotoEditActivity activity;
}
