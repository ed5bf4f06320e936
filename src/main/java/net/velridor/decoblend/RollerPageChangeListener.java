/*
 * Shows the previous arrow only after the first page and the next arrow only before the last page
 * of rollerAdapter. For example, with 3 pages, page 0 hides previous, page 1 shows both and page 2
 * hides next.
 */
package net.velridor.decoblend;

import android.view.View;

class RollerPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    RollerPageChangeListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onPageSelected(int i) {
        if (i > 0) {
            activity.rollerImageViewPre.setVisibility(View.VISIBLE);
        } else {
            activity.rollerImageViewPre.setVisibility(View.INVISIBLE);
        }
        if (i < activity.rollerAdapter.getCount() - 1) {
            activity.rollerImageViewNext.setVisibility(View.VISIBLE);
        } else {
            activity.rollerImageViewNext.setVisibility(View.INVISIBLE);
        }
    }

    final PhotoEditActivity activity;
}
