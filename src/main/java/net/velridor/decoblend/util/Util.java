/*
 * Static helpers for the app's external-storage folder, PNG saving and loading, downsampled bitmap
 * decoding, and bitmap effects such as padding, borders, rotation and drop shadows. The save
 * overloads build a path under the app folder and pass it to the path-based saveImageData.
 * loadTempData reads back the fixed temp file that saveTempImageData writes. The sized loaders
 * first read only the image bounds, pick a sample factor, then decode and stretch to the requested
 * size, sharing one static scratch buffer.
 */
package net.velridor.decoblend.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.velridor.decoblend.R;

import org.json.JSONObject;

public class Util {
    /**
     * 16 KB scratch buffer given to BitmapFactory as inTempStorage by both sized loadImage
     * overloads, and shared across their calls.
     */
    static byte[] tempBytes = new byte[16 * 1024];
    public static void dispToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * mkdir creates only one level, so the app folder is made before the optional subfolder. An
     * empty directory argument returns the app folder path, and any exception returns an empty
     * string. An existing folder is not an error, because mkdir's result is ignored.
     */
    public static String makeAppDirToSDcard(Context context, String directory) {
        String APP_DIR = "";
        try {
            APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_dir);
            File filer = new File(APP_DIR);
            filer.mkdir();

            if (directory.length() > 0) {
                APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_dir) + "/" + directory;
                File filedir = new File(APP_DIR);
                filedir.mkdir();
            }
        } catch (Exception e) {
            APP_DIR = "";
        }
        return APP_DIR;
    }
    public static String getAppDir(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_dir);
    }
    public static String getTempFilePath(Context context) {
        return getAppDir(context) + "/temp/" + "temp.png";
    }

    /**
     * Always writes to temp/temp.png under the app folder, the same path that getTempFilePath and
     * loadTempData use, so each call replaces the previous temp image.
     */
    public static String saveTempImageData(Context context, Bitmap saveBitmap) {
        String imagePath = getAppDir(context) + "/temp/" + "temp.png";
        return saveImageData(context, imagePath, saveBitmap);
    }
    /**
     * Saves as <app folder>/<name>.png; the argument order differs from the path-based overload
     * below.
     */
    public static String saveImageData(Context context, Bitmap saveBitmap, String saveFileName) {
        String sourceFileName = getAppDir(context) + "/" + saveFileName + ".png";
        return saveImageData(context, sourceFileName, saveBitmap);
    }

    public static String saveImageData(Context context, String imagePath, Bitmap saveBitmap) {
        FileOutputStream fos = null;
        String returnStr = imagePath;

        // Missing parent folders are created only when the target file does not already exist.
        File dest = new File(imagePath);
        if (!dest.exists()) {
            dest.getParentFile().mkdirs();
        }
        // Writes PNG at quality 100, which lossless PNG ignores. An exception while opening or
        // compressing makes the method return null instead of the path.
        try {
            fos = new FileOutputStream(dest);
            saveBitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
        } catch (Exception e) {
            returnStr = null;
        }
        // The stream is closed whether or not writing failed, and errors from close are ignored,
        // so they cannot change the result.
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
            }
        }
        return returnStr;
    }

    /**
     * Returns "" when the query gives no cursor or no row, otherwise the DATA column of the first
     * row.
     */
    public static String getRealPathFromURI(Activity activity, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return "";
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return "";
        }
        String result = cursor.getString(column_index);
        cursor.close();
        return result;

    }

    /**
     * Returns an empty string whenever getString throws, such as for a missing key, so callers
     * cannot tell a missing key from an empty value.
     */
    public static String getJsonString(JSONObject item, String key) {
        String result = "";

        try {
            result = item.getString(key);
        } catch (Exception ex) {

        }

        return result;
    }

    /**
     * Decodes only the header, so the returned options carry outWidth, outHeight and outMimeType
     * while no pixels are allocated.
     */
    public static BitmapFactory.Options getImageInfo(Context context, String dataPath) {
        BitmapFactory.Options bmpimg_options = new BitmapFactory.Options();
        bmpimg_options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dataPath, bmpimg_options);
        return bmpimg_options;
    }
    /**
     * Reads the fixed temp file from getTempFilePath, decoded and stretched to orgWidth by
     * orgHeight.
     */
    public static Bitmap loadTempData(Context context, String dataPath, int orgWidth, int orgHeight) {
        return loadImage(context, getTempFilePath(context), orgWidth, orgHeight);
    }

    /**
     * Works in two passes: a bounds-only decode of the resource, then a real decode with
     * inSampleSize. The result is then stretched to exactly orgWidth by orgHeight, so the aspect
     * ratio is not kept.
     */
    public static Bitmap loadImage(Context context, int id, int orgWidth, int orgHeight) {
        int w = 0;
        int h = 0;

        BitmapFactory.Options bmpimg_options = new BitmapFactory.Options();
        bmpimg_options.inJustDecodeBounds = true;
        bmpimg_options.inTempStorage = tempBytes;

        BitmapFactory.decodeResource(context.getResources(), id, bmpimg_options);

        // Sample size from the longer side; a square image keeps 1
        try {
            // Example: a 1000x600 image with orgWidth 300 gives 1000/300 + 1 = 4, so it decodes
            // near 250x150 before stretching. When the longer side already fits, the factor stays
            // 0, which BitmapFactory treats as 1. An orgWidth or orgHeight of 0 throws
            // ArithmeticException, which is caught and gives 1.
            if (bmpimg_options.outWidth > bmpimg_options.outHeight) {
                if (bmpimg_options.outWidth > orgWidth) {
                    w = bmpimg_options.outWidth / orgWidth + 1;
                }
            } else if (bmpimg_options.outWidth < bmpimg_options.outHeight) {
                if (bmpimg_options.outHeight > orgHeight) {
                    h = bmpimg_options.outHeight / orgHeight + 1;
                }
            } else {
                w = 1;
            }
        } catch (Exception e) {
            w = 1;
        }

        int scale = Math.max(w, h);

        bmpimg_options.inJustDecodeBounds = false;
        bmpimg_options.inSampleSize = scale;

        Bitmap bmp = null;
        try {
            // A null decode makes the scale step throw, and the method returns null; if only the
            // scale step fails, the unscaled decode is returned. An OutOfMemoryError is rethrown
            // as a new error without the original message.
            bmp = BitmapFactory.decodeResource(context.getResources(), id, bmpimg_options);
            bmp = Bitmap.createScaledBitmap(bmp, orgWidth, orgHeight, true);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryError();
        }

        return bmp;
    }

    /**
     * Full-size decode with no sampling; returns null when the file cannot be decoded.
     */
    public static Bitmap loadImage(Context context, String dataPath) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(dataPath);
        } catch (Exception e) {

        }
        return bmp;
    }
    /**
     * Uses the same two-pass sampling, factor rule and failure handling as the resource overload,
     * but reads from a file path.
     */
    public static Bitmap loadImage(Context context, String dataPath, int orgWidth, int orgHeight) {
        int w = 0;
        int h = 0;

        BitmapFactory.Options bmpimg_options = new BitmapFactory.Options();
        bmpimg_options.inJustDecodeBounds = true;
        bmpimg_options.inTempStorage = tempBytes;

        BitmapFactory.decodeFile(dataPath, bmpimg_options);

        // Sample size from the longer side; a square image keeps 1
        try {
            if (bmpimg_options.outWidth > bmpimg_options.outHeight) {
                if (bmpimg_options.outWidth > orgWidth) {
                    w = bmpimg_options.outWidth / orgWidth + 1;
                }
            } else if (bmpimg_options.outWidth < bmpimg_options.outHeight) {
                if (bmpimg_options.outHeight > orgHeight) {
                    h = bmpimg_options.outHeight / orgHeight + 1;
                }
            } else {
                w = 1;
            }
        } catch (Exception e) {
            w = 1;
        }

        int scale = Math.max(w, h);

        bmpimg_options.inJustDecodeBounds = false;
        bmpimg_options.inSampleSize = scale;

        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeFile(dataPath, bmpimg_options);
            bmp = Bitmap.createScaledBitmap(bmp, orgWidth, orgHeight, true);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryError();
        }

        return bmp;
    }

    /**
     * Stretches the whole source to fill exactly picWidth by picHeight, without keeping the aspect
     * ratio. Out-of-memory and null-pointer errors are rethrown as fresh errors of the same type.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int picWidth, int picHeight) {
        try {
            Bitmap baseBitmap = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(baseBitmap);
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, picWidth, picHeight), null);
            canvas.save();
            return baseBitmap;
        } catch (OutOfMemoryError ex) {
            throw new OutOfMemoryError();
        } catch (NullPointerException ex) {
            throw new NullPointerException();
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int newW = (int) (Math.abs(w * Math.cos(rotate / 180 * Math.PI)) + Math.abs(h * Math.sin(rotate / 180 * Math.PI) + 0.5));
        int newH = (int) (Math.abs(w * Math.sin(rotate / 180 * Math.PI)) + Math.abs(h * Math.cos(rotate / 180 * Math.PI) + 0.5));

        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);

        Bitmap result = null;
        // An OutOfMemoryError is swallowed and null is returned; any other exception from
        // createBitmap reaches the caller.
        try {
            result = Bitmap.createBitmap(bitmap, 0, 0, newW, newH, matrix, true);
        } catch (OutOfMemoryError e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * Adds size pixels filled with color on every side. For example, a 100x50 source with size 10
     * becomes 120x70 with the source drawn at (10,10). Returns null if allocation runs out of
     * memory.
     */
    public static Bitmap paddingBitmap(Bitmap source, int size, int color) {

        int w = source.getWidth() + size * 2;
        int h = source.getHeight() + size * 2;

        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            canvas.drawColor(color);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(source, size, size, paint);
            canvas.save();
        } catch (OutOfMemoryError e) {
            e.getMessage();
        }
        return result;
    }
    /**
     * Works on a mutable copy and strokes a rectangle along the outer edge. The stroke is centred
     * on the edge, so only about half of size shows inside the image. alpha replaces the alpha
     * channel of color. Returns null on OutOfMemoryError.
     */
    public static Bitmap borderBitmap(Bitmap source, int size, int alpha, int color) {

        Bitmap result = null;
        try {
            int w = source.getWidth();
            int h = source.getHeight();

            result = source.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);

            canvas.drawColor(0x00000000);
            Paint paint0 = new Paint();
            paint0.setAntiAlias(true);
            canvas.drawBitmap(source, 0, 0, paint0);

            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);

            path.close();

            Paint paint = new Paint();
            paint.setStrokeWidth(size);
            paint.setColor(color);
            paint.setAlpha(alpha);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            canvas.drawPath(path, paint);
            canvas.save();
        } catch (OutOfMemoryError e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * Builds a canvas 4 px larger than target and paints a very faint black fill plus a blurred
     * black rectangle offset by 6 px. It then draws target at (2,2), so the shadow shows to the
     * lower right. The blurred rectangle runs past the canvas edge and is clipped.
     */
    public static Bitmap drawShadow(Bitmap target) {
        int width = target.getWidth();
        int height = target.getHeight();

        Bitmap result = Bitmap.createBitmap(width + 4, height + 4, Bitmap.Config.ARGB_8888);

        Canvas resultCanvas = new Canvas(result);

        Bitmap base_shadow = Bitmap.createBitmap(width + 4, height + 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(base_shadow);

        Path path0 = new Path();
        Paint paint0 = new Paint();

        path0.moveTo(1, 1);
        path0.lineTo(width+2+1, 1);
        path0.lineTo(width+2+1, height+2+1);
        path0.lineTo(1, height+2+1);
        path0.close();

        paint0.setColor(Color.BLACK);
        paint0.setAlpha(5);
        paint0.setStyle(Paint.Style.FILL);
        canvas.drawPath(path0, paint0);

        Path path1 = new Path();
        Paint paint1 = new Paint();

        path1.moveTo(6, 6);
        path1.lineTo(width+6, 6);
        path1.lineTo(width+6, height+6);
        path1.lineTo(6, height+6);
        path1.close();

        paint1.setColor(Color.BLACK);
        paint1.setAlpha(80);
        paint1.setStyle(Paint.Style.FILL);
        BlurMaskFilter blur = new BlurMaskFilter(3, BlurMaskFilter.Blur.NORMAL);
        paint1.setMaskFilter(blur);

        canvas.drawPath(path1, paint1);

        resultCanvas.drawBitmap(base_shadow, 0, 0, null);
        resultCanvas.drawBitmap(target, 2, 2, null);

        return result;
    }
}
