/*
 * Callbacks that report an update's start, progress ratio, success or failure.
 */
package com.drarilor.bt.listener;

public interface OnUpdateProgressListener {
    public void startUpdate();
    public void updateProgress(int ratio);
    public void updateSuccess();
    public void updateFail();
    
}
