/*
 * Builds paths and bitmaps for a grid of cells. Cell corner points come from fractional tables
 * scaled to the output size. The cell outlines are then stroked, inset, or rounded and cut out of
 * a coloured layer to leave a frame. getGridPoints produces the list of point lists that
 * drawInnerFrame, drawRoundInnerFrame and the second createPath take. getRoundPath supplies the
 * rounded outline of each cell for drawRoundInnerFrame. The drawing methods paint directly onto
 * the bitmap they receive and return that same object.
 */
package net.velridor.decoblend.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;
import java.util.Iterator;

import net.velridor.decoblend.ConstGrid;
import net.velridor.decoblend.config.Const;

public class GridUtil {
    /**
     * Connects the points in list order with straight segments and closes the shape. An empty list
     * yields an empty path, and every element must be a PointF.
     */
    public static Path createPath(ArrayList pointList) {
        Path path = new Path();
        int length = pointList.size();
        if (length != 0) {
            path.moveTo(((PointF)pointList.get(0)).x, ((PointF)pointList.get(0)).y);
            for (int i = 1; i < length; i++) {
                path.lineTo(((PointF)pointList.get(i)).x, ((PointF)pointList.get(i)).y);
            }
            path.close();
        }
        return path;
    }

    /**
     * Insets a four-cornered cell so that neighbouring cells leave a gap. The signs move each
     * point toward the inside of a rectangle ordered top-left, top-right, bottom-right,
     * bottom-left in screen coordinates. With flags of 0 or 1, pointsSelect[k] sets the inset of
     * the edge from point k to the next point: 1 uses the full l, and 0 uses half of it. Example
     * with l = 10: margin is 5, so point 0 at (100, 50) with pointsSelect[3] = 1 and
     * pointsSelect[0] = 0 moves to (110, 55).
     */
    public static Path createPath(ArrayList arraylist, int type, int gridIndex, int l) {
        int[] pointsSelect = ConstGrid.gridPointsSelecting[type][gridIndex];
        // Integer division, so an odd l rounds down: l = 7 gives 3.
        int margin = l/2;

        Path path = new Path();

        int i = arraylist.size();
        // Only an empty list is caught here. Any non-empty list needs at least four points, since
        // indexes 1 to 3 are read below.
        if (i == 0) {
            return path;
        }

        PointF mpPoint = (PointF) arraylist.get(0);

        // Point 0 takes its x inset from the edge arriving from point 3 and its y inset from the
        // edge leaving toward point 1. Each later corner pairs its two edges the same way.
        if (pointsSelect[3] == 1 && pointsSelect[0] == 1) {
            path.moveTo(mpPoint.x + l, mpPoint.y + l);
        } else if (pointsSelect[3] == 1 && pointsSelect[0] == 0) {
            path.moveTo(mpPoint.x + l, mpPoint.y + margin);
        } else if (pointsSelect[3] == 0 && pointsSelect[0] == 1) {
            path.moveTo(mpPoint.x + margin, mpPoint.y + l);
        } else {
            path.moveTo(mpPoint.x + margin, mpPoint.y + margin);
        }

        mpPoint = (PointF) arraylist.get(1);

        if (pointsSelect[0] == 1 && pointsSelect[1] == 1) {
            path.lineTo(mpPoint.x - l, mpPoint.y + l);
        } else if (pointsSelect[0] == 1 && pointsSelect[1] == 0) {
            path.lineTo(mpPoint.x - margin, mpPoint.y + l);
        } else if (pointsSelect[0] == 0 && pointsSelect[1] == 1) {
            path.lineTo(mpPoint.x - l, mpPoint.y + margin);
        } else {
            path.lineTo(mpPoint.x - margin, mpPoint.y + margin);
        }

        mpPoint = (PointF) arraylist.get(2);

        if (pointsSelect[1] == 1 && pointsSelect[2] == 1) {
            path.lineTo(mpPoint.x - l, mpPoint.y - l);
        } else if (pointsSelect[1] == 1 && pointsSelect[2] == 0) {
            path.lineTo(mpPoint.x - l, mpPoint.y - margin);
        } else if (pointsSelect[1] == 0 && pointsSelect[2] == 1) {
            path.lineTo(mpPoint.x - margin, mpPoint.y - l);
        } else {
            path.lineTo(mpPoint.x - margin, mpPoint.y - margin);
        }

        mpPoint = (PointF) arraylist.get(3);

        if (pointsSelect[2] == 1 && pointsSelect[3] == 1) {
            path.lineTo(mpPoint.x + l, mpPoint.y - l);
        } else if (pointsSelect[2] == 1 && pointsSelect[3] == 0) {
            path.lineTo(mpPoint.x + margin, mpPoint.y - l);
        } else if (pointsSelect[2] == 0 && pointsSelect[3] == 1) {
            path.lineTo(mpPoint.x + l, mpPoint.y - margin);
        } else {
            path.lineTo(mpPoint.x + margin, mpPoint.y - margin);
        }
        path.close();
        return path;
    }

    /**
     * Strokes each cell outline in the given colour and width onto the bitmap itself. The stroke
     * is centred on the outline, so half of width falls on each side of it. An empty point list
     * ends the loop, so the cells after it are not drawn.
     */
    public static Bitmap drawInnerFrame(Bitmap bitmap, ArrayList pointList, int width, int color) {
        Canvas canvas = new Canvas(bitmap);
        for (Iterator iterator = pointList.iterator(); iterator.hasNext();) {
            ArrayList arraylist = (ArrayList) iterator.next();
            Path path = new Path();
            if (arraylist.size() == 0) {
                break;
            }
            path.moveTo(((PointF) arraylist.get(0)).x, ((PointF) arraylist.get(0)).y);
            for (int i = 1; i < arraylist.size(); i++) {
                path.lineTo(((PointF) arraylist.get(i)).x, ((PointF) arraylist.get(i)).y);
            }
            path.close();

            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStrokeWidth(width);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setDither(true);
            canvas.drawPath(path, paint);
            canvas.save();
        }
        return bitmap;
    }

    /**
     * Strokes the rectangle along the bitmap's outer border with stroke width type. Because the
     * stroke is centred on the edge, only about half of it lands inside the bitmap.
     */
    public static Bitmap drawOuterFrame(Bitmap bitmap, int width, int height, int type,
            int color) {
        Canvas canvas = new Canvas(bitmap);
        Path path = new Path();
        path.moveTo(0.0F, 0.0F);
        path.lineTo(width, 0.0F);
        path.lineTo(width, height);
        path.lineTo(0.0F, height);
        path.close();
        Paint paint = new Paint();
        paint.setStrokeWidth(type);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvas.drawPath(path, paint);
        canvas.save();
        return bitmap;
    }

    /**
     * Paints the frame around rounded cells. A full-size layer is filled with colour, each rounded
     * cell shape is cleared out of it, and the layer is drawn over the bitmap. The picture then
     * shows through the holes, and the colour remains only between and around them. type is the
     * gap width passed to getRoundPath for the inset.
     */
    public static Bitmap drawRoundInnerFrame(Bitmap bitmap, int width, int height, ArrayList pointList,
            int type, int color, int roundRatio) {
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        // The layer must match the bitmap size for the cell coordinates to line up. ARGB_8888
        // keeps the alpha channel that the CLEAR mode writes.
        Bitmap roundMask = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvasRound = new Canvas(roundMask);
        canvasRound.drawColor(color);
        Path path = new Path();
        for (Iterator iterator = pointList.iterator(); iterator.hasNext();) {
            ArrayList arraylist = (ArrayList) iterator.next();
            path.addPath(getRoundPath(arraylist, type, roundRatio));
        }

        Paint paint = new Paint();
        // CLEAR sets covered pixels to fully transparent instead of painting colour, which is what
        // cuts the cells out of the layer.
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
        paint.setStrokeWidth(type / 2);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvasRound.drawPath(path, paint);
        canvasRound.save();

        canvas.drawBitmap(roundMask, 0.0F, 0.0F, null);
        canvas.save();
        // The layer is only a temporary, so its pixel memory is freed right after it has been
        // drawn.
        roundMask.recycle();
        return bitmap;
    }

    /**
     * Scales the fractional grid table for type to pixel points. Each row is one cell, stored as
     * x, y pairs that are multiplied by width and height. Example: the pair (0.5, 0.25) with width
     * 800 and height 600 gives (400, 150). Rows must have an even length, or the second index++
     * reads past the end.
     */
    public static ArrayList getGridPoints(int type, int width, int height)
    {
        ArrayList gridList = new ArrayList();

        // The loop starts at 1, so row 0 of each table is not turned into a cell.
        for (int j = 1; j < Const.gridPoints[type].length; j++) {
            float[] apoint = Const.gridPoints[type][j];
            ArrayList pointList = new ArrayList();
            for (int index = 0; index < apoint.length;) {
                float f = (float)(apoint[index++] * (float) width);
                float f1 = (float)(apoint[index++] * (float) height);

                pointList.add(new PointF(f, f1));
            }

            gridList.add(pointList);
        }

        return gridList;
    }

    // Each corner is rounded by a quadratic curve between the points where its two edges
    // cross lines set roundRatio away from the corner.
    public static Path getRoundPath(ArrayList pointList, int width, int roundRatio) {
        // Takes cells of four points, or five where point 3 lies between points 2 and 4. Each
        // point is first moved inward by width / 2 on both axes, using integer division, like the
        // half inset in createPath.
        Path path = new Path();
        ArrayList intersectionPointList = new ArrayList();

        PointF ll0 = new PointF(
            ((PointF) pointList.get(0)).x + width / 2,
            ((PointF) pointList.get(0)).y + width / 2);
        PointF ll1 = new PointF(
            ((PointF) pointList.get(1)).x - width / 2,
            ((PointF) pointList.get(1)).y + width / 2);
        PointF ll2 = new PointF(
            ((PointF) pointList.get(2)).x - width / 2,
            ((PointF) pointList.get(2)).y - width / 2);
        PointF ll3 = new PointF(
            ((PointF) pointList.get(3)).x + width / 2,
            ((PointF) pointList.get(3)).y - width / 2);
        // With five points, point 3 is treated as a point along the bottom edge: it keeps its x
        // and only moves up. Point 4 then takes the inset that point 3 gets in a four-point cell.
        PointF ll4 = null;
        if (pointList.size() == 5) {
            ll3 = new PointF(
                ((PointF) pointList.get(3)).x,
                ((PointF) pointList.get(3)).y - width / 2);
            ll4 = new PointF(
                ((PointF) pointList.get(4)).x + width / 2,
                ((PointF) pointList.get(4)).y - width / 2);
        }

        PointF p0;
        PointF p1;

        PointF ppTop;
        PointF ppBottom;
        PointF pp;

        p0 = ll0;
        p1 = ll1;
        Line lineA = new Line(p0, p1);
        // The crossing lines are vertical for the top and bottom edges and horizontal for the side
        // edges, each reaching 200 pixels to either side of the corner. Example: a top edge from
        // (0, 0) to (100, 0) with roundRatio 20 is cut at x = 20 and x = 80, giving (20, 0) and
        // (80, 0).
        ppTop = new PointF(p0.x + roundRatio, p0.y - 200);
        ppBottom = new PointF(p0.x + roundRatio, p0.y + 200);
        Line lineB = new Line(ppTop, ppBottom);
        pp = lineA.getIntersectionPoint(lineB);
        intersectionPointList.add(pp);
        path.moveTo(pp.x, pp.y);

        ppTop = new PointF(p1.x - roundRatio, p1.y - 200);
        ppBottom = new PointF(p1.x - roundRatio, p1.y + 200);
        lineB = new Line(ppTop, ppBottom);
        pp = lineA.getIntersectionPoint(lineB);
        intersectionPointList.add(pp);
        path.lineTo(pp.x, pp.y);

        p0 = p1;
        p1 = ll2;
        lineA = new Line(p0, p1);
        ppTop = new PointF(p0.x - 200, p0.y + roundRatio);
        ppBottom = new PointF(p0.x + 200, p0.y + roundRatio);
        lineB = new Line(ppTop, ppBottom);
        pp = lineA.getIntersectionPoint(lineB);
        intersectionPointList.add(pp);
        // The curve uses the corner itself as its control point. It runs from the end of the
        // straight part of one edge to the start of the next, which rounds that corner.
        path.quadTo(p0.x, p0.y, pp.x, pp.y);

        ppTop = new PointF(p1.x - 200, p1.y - roundRatio);
        ppBottom = new PointF(p1.x + 200, p1.y - roundRatio);
        lineB = new Line(ppTop, ppBottom);
        pp = lineA.getIntersectionPoint(lineB);
        intersectionPointList.add(pp);
        path.lineTo(pp.x, pp.y);

        p0 = p1;
        p1 = ll3;
        lineA = new Line(p0, p1);
        ppTop = new PointF(p0.x - roundRatio, p0.y - 200);
        ppBottom = new PointF(p0.x - roundRatio, p0.y + 200);
        lineB = new Line(ppTop, ppBottom);
        pp = lineA.getIntersectionPoint(lineB);
        intersectionPointList.add(pp);
        path.quadTo(p0.x, p0.y, pp.x, pp.y);

        ppTop = new PointF(p1.x + roundRatio, p1.y - 200);
        ppBottom = new PointF(p1.x + roundRatio, p1.y + 200);
        lineB = new Line(ppTop, ppBottom);
        pp = lineA.getIntersectionPoint(lineB);
        intersectionPointList.add(pp);
        path.lineTo(pp.x, pp.y);

        // Four-point cells close with the edge from point 3 to point 0. Five-point cells first add
        // the edge from point 3 to point 4, which is cut by vertical lines like the other bottom
        // edge.
        if (ll4 == null) {
            p0 = p1;
            p1 = ll0;
            lineA = new Line(p0, p1);
            ppTop = new PointF(p0.x - 200, p0.y - roundRatio);
            ppBottom = new PointF(p0.x + 200, p0.y - roundRatio);
            lineB = new Line(ppTop, ppBottom);
            pp = lineA.getIntersectionPoint(lineB);
            intersectionPointList.add(pp);
            path.quadTo(p0.x, p0.y, pp.x, pp.y);

            ppTop = new PointF(p1.x - 200, p1.y + roundRatio);
            ppBottom = new PointF(p1.x + 200, p1.y + roundRatio);
            lineB = new Line(ppTop, ppBottom);
            pp = lineA.getIntersectionPoint(lineB);
            intersectionPointList.add(pp);
            path.lineTo(pp.x, pp.y);
        } else {
            p0 = p1;
            p1 = ll4;
            lineA = new Line(p0, p1);
            ppTop = new PointF(p0.x - roundRatio, p0.y - 200);
            ppBottom = new PointF(p0.x - roundRatio, p0.y + 200);
            lineB = new Line(ppTop, ppBottom);
            pp = lineA.getIntersectionPoint(lineB);
            intersectionPointList.add(pp);
            path.quadTo(p0.x, p0.y, pp.x, pp.y);

            ppTop = new PointF(p1.x + roundRatio, p1.y - 200);
            ppBottom = new PointF(p1.x + roundRatio, p1.y + 200);
            lineB = new Line(ppTop, ppBottom);
            pp = lineA.getIntersectionPoint(lineB);
            intersectionPointList.add(pp);
            path.lineTo(pp.x, pp.y);

            p0 = p1;
            p1 = ll0;
            lineA = new Line(p0, p1);
            ppTop = new PointF(p0.x - 200, p0.y - roundRatio);
            ppBottom = new PointF(p0.x + 200, p0.y - roundRatio);
            lineB = new Line(ppTop, ppBottom);
            pp = lineA.getIntersectionPoint(lineB);
            intersectionPointList.add(pp);
            path.quadTo(p0.x, p0.y, pp.x, pp.y);

            ppTop = new PointF(p1.x - 200, p1.y + roundRatio);
            ppBottom = new PointF(p1.x + 200, p1.y + roundRatio);
            lineB = new Line(ppTop, ppBottom);
            pp = lineA.getIntersectionPoint(lineB);
            intersectionPointList.add(pp);
            path.lineTo(pp.x, pp.y);
        }

        p0 = p1;
        // The last corner, point 0, is rounded by curving back to the first crossing point in the
        // list, which joins the outline where it began.
        pp = (PointF) intersectionPointList.get(0);
        path.quadTo(p0.x, p0.y, pp.x, pp.y);
        path.close();
        return path;
    }
}
