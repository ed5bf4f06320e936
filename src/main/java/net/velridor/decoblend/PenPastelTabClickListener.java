/*
 * Switches the pen palette tab by calling setPenItem with 0; the basic tab passes 1.
 */
package net.velridor.decoblend;

import android.view.View;

class PenPastelTabClickListener implements View.OnClickListener {
    PenPastelTabClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.setPenItem(0);
    }

    final PhotoEditActivity activity;
}
