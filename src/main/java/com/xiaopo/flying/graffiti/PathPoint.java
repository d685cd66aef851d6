package com.xiaopo.flying.graffiti;

/**
 * One touch point of a drawn stroke, in view pixels.
 */
public class PathPoint {
    public float x;
    public float y;

    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
