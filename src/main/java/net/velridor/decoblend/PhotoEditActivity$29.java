package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$29 implements View.OnClickListener {
    PhotoEditActivity$29(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    /**
     * Selects pen item 1. The sibling listener selects item 0.
     */
    public void onClick(View view) {
        activity.setPenItem(1);
    }

    final PhotoEditActivity activity;
}
