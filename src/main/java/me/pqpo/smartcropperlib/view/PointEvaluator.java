/*
 * Interpolates a list of points between two keyframe lists for a property animation, writing each
 * frame into four reused Point objects instead of allocating new ones.
 */
package me.pqpo.smartcropperlib.view;

import android.animation.TypeEvaluator;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class PointEvaluator implements TypeEvaluator<List<Point>> {

    private final ArrayList<Point> resultList;

    public PointEvaluator() {
        resultList = new ArrayList<>();
        // 使用复用对象 减少新建
        for (int i=0; i<=3; i++) {
            resultList.add(new Point());
        }
    }

    @Override
    public List<Point> evaluate(float fraction, List<Point> startValue, List<Point> endValue) {
        // Both lists must hold the same count, at most four to match the preallocated slots, and
        // the same list object is returned on every frame.
        for (int i = 0; i < startValue.size(); i++) {
            Point start = startValue.get(i);
            Point end = endValue.get(i);
            createPoint(fraction, start, end, resultList.get(i));
        }
        return resultList;
    }

    private void createPoint(float fraction, Point start, Point end, Point result) {
        // With start.x 10, end.x 30 and fraction 0.25 this gives 10 + 20 * 0.25 = 15; the int cast
        // truncates toward zero.
        result.x = (int) (start.x + (end.x - start.x) * fraction);
        result.y = (int) (start.y + (end.y - start.y) * fraction);
    }
}
