/*
 * Switches the pen palette tab by calling setPenItem with 1; the pastel tab passes 0.
 */
package net.velridor.decoblend;

import android.view.View;

class PenBasicTabClickListener implements View.OnClickListener {
    PenBasicTabClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.setPenItem(1);
    }

    final PhotoEditActivity activity;
}
