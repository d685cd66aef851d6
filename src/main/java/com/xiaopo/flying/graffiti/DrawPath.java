/*
 * Groups a Path, a Paint and a list of PathPoint values; the list starts empty, while path and
 * paint start null.
 */
package com.xiaopo.flying.graffiti;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class DrawPath {
    public Path path;
    public Paint paint;
    public List<PathPoint> points = new ArrayList<>();
}
