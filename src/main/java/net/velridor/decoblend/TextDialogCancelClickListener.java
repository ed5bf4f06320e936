/*
 * Cancelling the text dialog returns the activity to mode 0, closes the sub menu, and dismisses
 * the dialog.
 */
package net.velridor.decoblend;

import android.view.View;

class TextDialogCancelClickListener implements View.OnClickListener {
    TextDialogCancelClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        activity.mode = 0;
        activity.setSubMenuVisibility(activity.mode, "close");
        activity.textDialog.dismiss();
    }

    final PhotoEditActivity activity;
}
