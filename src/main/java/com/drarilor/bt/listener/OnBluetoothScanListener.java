/*
 * Scan callbacks: start, each device found with its signal strength, and finish.
 */
package com.drarilor.bt.listener;

import android.bluetooth.BluetoothDevice;

public interface OnBluetoothScanListener {
  void onStart();
  void onFound(BluetoothDevice dev, int rssi);
  void onFinished();
}
