/*
 * Renders one line of text into a new ARGB bitmap, using a font loaded from the app's assets and,
 * when asked, a semi-transparent outline. The fill paint measures the text and so sets the bitmap
 * size. The outline pass is drawn before the fill so the fill lands on top of it.
 */
package net.velridor.decoblend.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextUtil {
    public TextUtil() {};
    public static Bitmap drawText(Context context, String fontAsset, float drawTextSize, int drawTextColor, int drawBorderColor, String drawText) {
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontAsset);

        //ふちどり
        Paint paint1 = new Paint();
        // The outline paint is set up only when the text and border colours differ; otherwise it
        // stays default and is never drawn.
        if (drawTextColor != drawBorderColor) {
            paint1.setAntiAlias(true);
            paint1.setStrokeWidth(5.0f);
            paint1.setColor(drawBorderColor);
            paint1.setAlpha(119);
            paint1.setTextSize(drawTextSize);
            paint1.setTextAlign(Paint.Align.LEFT);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setTypeface(typeFace);
        }

        //文字色
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(0.0f);
        paint2.setColor(drawTextColor);
        paint2.setTextSize(drawTextSize);
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setTypeface(typeFace);

        float textWidth = paint2.measureText(drawText);

        Paint.FontMetrics tf = paint2.getFontMetrics();
        float textHeight = Math.abs(tf.top);
        textHeight += tf.bottom;

        // Width adds 10 px on each side, matching the x offset of 10 used below. Height is |top| +
        // bottom plus 40 px, and the baseline sits at that measured height. For example, top -30
        // and bottom 8 give a 78 px tall bitmap with the baseline at y 38.
        Bitmap bitmap = Bitmap.createBitmap(((int)textWidth + 20), ((int)textHeight + 40), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (drawTextColor != drawBorderColor) {
            canvas.drawText(drawText, 10.0f, (int) textHeight, paint1);

        }
        canvas.drawText(drawText, 10.0f, (int)textHeight, paint2);

        return bitmap;

    }
}
