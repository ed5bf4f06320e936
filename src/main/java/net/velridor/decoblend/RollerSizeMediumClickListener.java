/*
 * Sets the roller scale to 0.8, marks the second size icon as on and reloads selectRollerBitmap
 * for the current roller id. RollerTouchListener also uses this scale for stamp spacing.
 */
package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.util.BitmapUtils;

class RollerSizeMediumClickListener implements View.OnClickListener {
    RollerSizeMediumClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.selectRollerSize = 0.8F;
        activity.rollerImageViewSize1.setImageResource(R.drawable.dc_dialog_pen_think1);
        activity.rollerImageViewSize2.setImageResource(R.drawable.icon_size2_on);
        activity.rollerImageViewSize3.setImageResource(R.drawable.icon_size3);
        // (int)(100 * 0.8F) gives 80, the size value passed to loadStamp.
        int i = (int)(100F * activity.selectRollerSize);
        activity.selectRollerBitmap = BitmapUtils.loadStamp(activity, activity.selectRollerId, i);
    }

    final PhotoEditActivity activity;
}
