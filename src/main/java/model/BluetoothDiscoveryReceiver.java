package model;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards classic discovery results to the Bluetooth's listener: each found device as
 * succeed(name, mac), the end of discovery as discoveryFinished(). Nothing is reported while no
 * listener is set. When the adapter that doDiscovery enabled comes on, discovery is started.
 */
public class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    private final Bluetooth bluetooth;

    public BluetoothDiscoveryReceiver(Bluetooth bluetooth) {
        this.bluetooth = bluetooth;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
            BluetoothAdapter.getDefaultAdapter().startDiscovery();
            return;
        }
        Bluetooth.toData listener = bluetooth.listener;
        if (listener == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                listener.succeed(device.getName(), device.getAddress());
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            listener.discoveryFinished();
        }
    }
}
