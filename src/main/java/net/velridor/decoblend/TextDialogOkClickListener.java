/*
 * Confirming the text dialog renders the typed text to a bitmap and places it as a new TouchView
 * at the canvas centre. The text uses the checked font and the two chosen colours. As with stamps,
 * detectView is added if absent and raised, and earlier views lose their frame. Empty text only
 * shows a toast.
 */
package net.velridor.decoblend;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.TextUtil;

class TextDialogOkClickListener implements View.OnClickListener {
    TextDialogOkClickListener(PhotoEditActivity photoeditactivity) {
        activity = photoeditactivity;
    }

    public void onClick(View view) {
        // The checked button's id serves directly as the index into fontstylesName.
        int i = activity.textRadioGroup.getCheckedRadioButtonId();
        Object fontName = activity.fontstylesName[i];
        CharSequence charsequence = activity.textEditText.getText();
        String s = charsequence.toString();
        if (!TextUtils.isEmpty(s)) {
            // Drawn at text size 48 with the colours set by TextColorClickListener.
            Bitmap bitmap = TextUtil.drawText(activity.mContext, ((String) (fontName)), 48F, activity.selectColor1, activity.selectColor2, s);
            if (activity.frameCanvas.indexOfChild(activity.detectView) == -1)
                activity.frameCanvas.addView(activity.detectView);
            TouchView touchview = new TouchView(activity.frameCanvas, activity.mContext);
            touchview.setImage(true, bitmap, activity.canvasW / 2, activity.canvasH / 2);
            activity.frameCanvas.addView(touchview);
            Iterator iterator = activity.touchViews.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                TouchView touchview1 = (TouchView) iterator.next();
                touchview1.setDrawFrame(false);
            } while (true);
            activity.touchViews.add(touchview);
            activity.detectView.bringToFront();
            // The dialog closes and mode returns to 0 only after the text is placed.
            activity.textDialog.dismiss();
            activity.mode = 0;
            activity.setSubMenuVisibility(activity.mode, "close");        
        } else {
            // Duration 0 is Toast.LENGTH_SHORT. The dialog and mode stay unchanged, so the user
            // can type again.
            Toast.makeText(activity.mContext, activity.getString(R.string.msg_empty_text), 0).show();
        }
    }

    final PhotoEditActivity activity;
}
