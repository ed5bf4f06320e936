/*
 * Sets the roller scale to 1.0, marks the third size icon as on and reloads selectRollerBitmap for
 * the current roller id. RollerTouchListener also uses this scale for stamp spacing.
 */
package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.util.BitmapUtils;

class RollerSizeLargeClickListener implements View.OnClickListener {
    RollerSizeLargeClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.selectRollerSize = 1.0F;
        activity.rollerImageViewSize1.setImageResource(R.drawable.dc_dialog_pen_think1);
        activity.rollerImageViewSize2.setImageResource(R.drawable.icon_size2);
        activity.rollerImageViewSize3.setImageResource(R.drawable.icon_size3_on);
        // (int)(100 * 1.0F) gives 100, the size value passed to loadStamp.
        int i = (int)(100F * activity.selectRollerSize);
        activity.selectRollerBitmap = BitmapUtils.loadStamp(activity, activity.selectRollerId, i);
    }

    final PhotoEditActivity activity;
}
