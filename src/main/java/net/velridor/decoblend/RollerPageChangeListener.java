package net.velridor.decoblend;

class RollerPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    RollerPageChangeListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    /**
     * Hides the back arrow on the first roller page and the next arrow on the last. It has no page
     * number or category scroll.
     */
    public void onPageSelected(int i) {
        if (i > 0) {
            activity.rollerImageViewPre.setVisibility(0);
        } else {
            activity.rollerImageViewPre.setVisibility(4);
        }
        if (i < activity.rollerAdapter.getCount() - 1) {
            activity.rollerImageViewNext.setVisibility(0);
        } else {
            activity.rollerImageViewNext.setVisibility(4);
        }
    }

    final PhotoEditActivity activity;
}
