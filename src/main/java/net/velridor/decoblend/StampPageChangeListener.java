/*
 * Keeps the stamp controls in step with the pager: each page change updates the shown page number,
 * hides the previous or next arrow at the ends, and selects the matching menu category.
 */
package net.velridor.decoblend;

import android.view.View;

class StampPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    StampPageChangeListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onPageSelected(int i) {
        // Shown one-based: page index 0 displays as 1.
        activity.stampCurrentPage = i + 1;
        activity.textViewPageNum.setText(String.valueOf(activity.stampCurrentPage));
        if (i > 0) {
            activity.stampImageViewPre.setVisibility(View.VISIBLE);
        } else {
            activity.stampImageViewPre.setVisibility(View.INVISIBLE);
        }
        if (i < activity.stampAdapter.getCount() - 1) {
            activity.stampImageViewNext.setVisibility(View.VISIBLE);
        } else {
            activity.stampImageViewNext.setVisibility(View.INVISIBLE);
        }
        activity.stampSelectMenuByPos(i);
        // 66 and 17 are View.FOCUS_RIGHT and FOCUS_LEFT: past page 15 the category strip jumps
        // right, below 13 left, and 13 to 15 leave it.
        if (activity.stampCurrentPage > 15) {
            activity.horizontalScrollViewStampCategory.fullScroll(66);
        }
        if (activity.stampCurrentPage < 13) {
            activity.horizontalScrollViewStampCategory.fullScroll(17);
        }
    }

    final PhotoEditActivity activity;
}
