/*
 * Judges each detected quadrilateral from a camera preview and reports a status code and a point
 * list through the callback. postPoints clamps the four corners into the preview and then runs its
 * checks in a fixed order: the whole frame selected, tilted top or bottom edges, sides that are
 * not steep enough, corners touching the border, a shape that is too narrow, and finally whether
 * the shape stayed close to the previous one. pointList keeps the last accepted corners between
 * calls. Most failures report the cached full-preview rectangle instead of the detected points.
 */
package me.pqpo.smartcropperlib.utils;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class RealTimeScanHelper {

    public static final int RESULT_SCAN_NEW_POINT = 0;
    public static final int RESULT_NEARBY_POINT = 1;
    public static final int RESULT_DISTANCE_FAR = 2;
    public static final int RESULT_ANGLE_ASKEW = 3;
    public static final int RESULT_POINT_OUTSIDE = 4;
    public static final int RESULT_SCAN_NO_POINT = -1;

    /**
     * Last corners reported with RESULT_SCAN_NEW_POINT; it holds the caller's own Point objects,
     * not copies.
     */
    private final ArrayList<Point> pointList;
    private final int previewWidth, previewHeight;

    private ArrayList<Point> fullSelectedPointList;

    private ScanResultCallback callback;

    public RealTimeScanHelper(int previewWidth, int previewHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        pointList = new ArrayList<>();
    }

    /**
     * Expects corners ordered top-left, top-right, bottom-right, bottom-left, because the border
     * checks below compare them in that order. With no callback set, the call does nothing at all.
     */
    public final void postPoints(List<Point> points) {
        if (callback == null) {
            return;
        }

        // not exactly four points
        if (points.size() != 4) {
            callback.onScanResult(RESULT_SCAN_NO_POINT, getFullSelectedPoints());
            return;
        }

        // border position compensation
        Point point1 = adjustPoint(points.get(0));
        Point point2 = adjustPoint(points.get(1));
        Point point3 = adjustPoint(points.get(2));
        Point point4 = adjustPoint(points.get(3));

        if (isFullSelectedPoints(points)) {
            callback.onScanResult(RESULT_SCAN_NO_POINT, getFullSelectedPoints());
            return;
        }

        // Slopes are |dy|/|dx|, and a vertical pair gives Integer.MAX_VALUE. k1 and k2 are the top
        // and bottom edges; k3 and k4 are the left and right sides.
        double k1 = CropUtils.getPointsK(point1, point2);
        double k2 = CropUtils.getPointsK(point4, point3);
        double k3 = CropUtils.getPointsK(point1, point4);
        double k4 = CropUtils.getPointsK(point2, point3);

        // angle to display ,no tilt
        if (Math.abs(k1 - k2) > 0.5) {
            callback.onScanResult(RESULT_ANGLE_ASKEW, getFullSelectedPoints());
            return;
        }

        // angle to display ,no tilt
        if (k1 > 0.5 || k2 > 0.5) {
            callback.onScanResult(RESULT_ANGLE_ASKEW, getFullSelectedPoints());
            return;
        }

        // angle to display
        if (k3 < 2 || k4 < 2) {
            callback.onScanResult(RESULT_ANGLE_ASKEW, getFullSelectedPoints());
            return;
        }

        // out of bounds, skip
        if (isPointsOutside(points)) {
            // Unlike the other failures, this reports the clamped points themselves rather than
            // the full-preview rectangle.
            callback.onScanResult(RESULT_POINT_OUTSIDE, points);
            return;
        }

        double d1 = CropUtils.getPointsDistance(point1, point2);
        double d2 = CropUtils.getPointsDistance(point3, point4);
        // far from the display
        if (d1 < previewWidth * 0.3 || d2 < previewWidth * 0.3) {
            callback.onScanResult(RESULT_DISTANCE_FAR, getFullSelectedPoints());
            return;
        }

        // The tolerance is 2% of the shorter preview side, for example 20 px for 1000 by 1800.
        // Every corner must move less than that for the shape to count as the same one.
        if (isPointsNearBy(pointList, points, Math.min(previewWidth * 1.0, previewHeight * 1.0) * 0.02)) {
            callback.onScanResult(RESULT_NEARBY_POINT, pointList);
        } else {
            pointList.clear();
            pointList.addAll(points);
            callback.onScanResult(RESULT_SCAN_NEW_POINT, pointList);
        }
    }

    // clamps the point into the preview bounds in place
    private Point adjustPoint(Point point) {
        point.x = Math.min(Math.max(point.x, 0), previewWidth);
        point.y = Math.min(Math.max(point.y, 0), previewHeight);
        return point;
    }

    private boolean isPointsOutside(List<Point> points) {
        if (points.size() != 4) {
            return false;
        }
        Point point1 = points.get(0);
        Point point2 = points.get(1);
        Point point3 = points.get(2);
        Point point4 = points.get(3);

        // A corner counts as touching the border when it lies within 10 px of either preview edge
        // it sits against. The left and top checks use <= while the right and bottom checks use <.
        if (Math.abs(point1.x) <= 10 || Math.abs(point1.y) <= 10) {
            return true;
        }

        if (Math.abs(point2.x - previewWidth) < 10 || Math.abs(point2.y) <= 10) {
            return true;
        }

        if (Math.abs(point3.x - previewWidth) < 10 || Math.abs(point3.y - previewHeight) < 10) {
            return true;
        }

        if (Math.abs(point4.x) <= 10 || Math.abs(point4.y - previewHeight) < 10) {
            return true;
        }

        return false;
    }


    /**
     * True only when every corner lies within 10 px of its matching preview corner, meaning the
     * detector returned the whole frame.
     */
    private boolean isFullSelectedPoints(List<Point> points) {
        if (points.size() != 4) {
            return false;
        }

        Point point1 = points.get(0);
        Point point2 = points.get(1);
        Point point3 = points.get(2);
        Point point4 = points.get(3);

        if (Math.abs(point1.x) > 10 || Math.abs(point1.y) > 10) {
            return false;
        }

        if (Math.abs(point2.x - previewWidth) >= 10 || Math.abs(point2.y) > 10) {
            return false;
        }

        if (Math.abs(point3.x - previewWidth) >= 10 || Math.abs(point3.y - previewHeight) >= 10) {
            return false;
        }

        if (Math.abs(point4.x) > 10 || Math.abs(point4.y - previewHeight) >= 10) {
            return false;
        }

        return true;
    }

    /**
     * Built lazily on first use, then returned as the same list on every call, so all callers
     * share one instance.
     */
    private List<Point> getFullSelectedPoints() {
        if (fullSelectedPointList == null) {
            ArrayList<Point> points = new ArrayList<>();
            points.add(new Point(0, 0));
            points.add(new Point(previewWidth, 0));
            points.add(new Point(previewWidth, previewHeight));
            points.add(new Point(0, previewHeight));

            fullSelectedPointList = points;
        }
        return fullSelectedPointList;

    }

    private boolean isPointsNearBy(List<Point> pointList1, List<Point> pointList2, double floatRange) {
        if (pointList1.size() != 4 || pointList2.size() != 4) {
            return false;
        }

        double dist1 = CropUtils.getPointsDistance(pointList1.get(0), pointList2.get(0));
        double dist2 = CropUtils.getPointsDistance(pointList1.get(1), pointList2.get(1));
        double dist3 = CropUtils.getPointsDistance(pointList1.get(2), pointList2.get(2));
        double dist4 = CropUtils.getPointsDistance(pointList1.get(3), pointList2.get(3));

        return dist1 < floatRange && dist2 < floatRange && dist3 < floatRange && dist4 < floatRange;
    }


    public final void setScanResultCallback(ScanResultCallback callback) {
        this.callback = callback;
    }

    public interface ScanResultCallback {

        public void onScanResult(int status, List<Point> points);
    }
}
