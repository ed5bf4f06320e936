package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$28 implements View.OnClickListener {
    PhotoEditActivity$28(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    /**
     * Selects pen item 0. The sibling listener selects item 1.
     */
    public void onClick(View view) {
        activity.setPenItem(0);
    }

    final PhotoEditActivity activity;
}
