/*
 * Declares builder-style setters that return a RiseNumberTextView, so withNumber and setDuration
 * calls can be chained before start().
 */
package com.evredex.fxy.framework.views;

public interface RiseNumberBase {
    public RiseNumberTextView withNumber(float number);

    public RiseNumberTextView withNumber(int number);

    public RiseNumberTextView setDuration(long duration);

    public void setOnEnd(RiseNumberTextView.EndListener end);

    public void start();

    RiseNumberTextView withNumber(float number, boolean toInteger);

}
