/*
 * Sets the roller scale to 0.5, marks the first size icon as selected and reloads
 * selectRollerBitmap for the current roller id. RollerTouchListener also uses this scale for stamp
 * spacing.
 */
package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.util.BitmapUtils;

class RollerSizeSmallClickListener implements View.OnClickListener {
    RollerSizeSmallClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.selectRollerSize = 0.5F;
        activity.rollerImageViewSize1.setImageResource(R.drawable.dc_dialog_pen_think1_selected);
        activity.rollerImageViewSize2.setImageResource(R.drawable.icon_size2);
        activity.rollerImageViewSize3.setImageResource(R.drawable.icon_size3);
        // (int)(100 * 0.5F) gives 50, the size value passed to loadStamp.
        int i = (int)(100F * activity.selectRollerSize);
        activity.selectRollerBitmap = BitmapUtils.loadStamp(activity, activity.selectRollerId, i);
    }

    final PhotoEditActivity activity;
}
