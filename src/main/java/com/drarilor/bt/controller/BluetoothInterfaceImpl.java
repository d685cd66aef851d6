/*
 * Base Bluetooth controller that holds the shared adapter, the current device, the listeners and
 * the connection flags, and tracks link loss through system broadcasts. The constructor reads the
 * adapter from the static application context, so that context must be set before any instance is
 * built. Setting a connection-state listener re-registers one receiver for adapter-state and ACL
 * broadcasts. When the tracked device's link drops, the receiver clears the connected flag and
 * notifies the listener, unless the one-shot suppress flag is set, in which case it clears the
 * flag instead. Connect, send, scan and disconnect have empty bodies here, and SppBluetoothApi
 * supplies them.
 */
package com.drarilor.bt.controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.drarilor.bt.listener.OnBluetoothConnectStateListener;
import com.drarilor.bt.listener.OnBluetoothScanListener;
import com.drarilor.bt.listener.OnTransDataListener;
import com.drarilor.bt.utils.LogUtils;

public class BluetoothInterfaceImpl implements BluetoothInterface {

    protected OnBluetoothScanListener scanListener = null;
    protected OnBluetoothConnectStateListener connectStateListener = null;
    /**
     * Static and shared by every instance; SppBluetoothApi.getInstance sets it before the
     * constructor reads it.
     */
    protected static Context appContext;
    protected BluetoothManager bluetoothManager = null;
    protected BluetoothAdapter bluetoothAdapter = null;
    protected BluetoothDevice device = null;
    protected OnTransDataListener transDataListener = null;
    protected boolean connected = false;
    /**
     * One-shot flag: while it is set, the next ACL disconnect of the tracked device is not
     * reported, and the receiver then clears it.
     */
    protected boolean suppressDisconnectEvent = false;

    private MyBroadcastReceiver stateReceiver = new MyBroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Disconnects are matched against the tracked device, so link drops of other devices
            // are ignored.
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)
                    && device != null && device.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                LogUtils.e("BluetoothInterfaceImp 123 isopen = false");
                connected = false;
                if (!suppressDisconnectEvent) {
                    if (connectStateListener != null) {
                        connectStateListener.onBluetoothDisconnected(false);
                    }
                } else {
                    suppressDisconnectEvent = false;
                }
            }
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            }
        }
    };

    @Override
    public void connect(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void setScanListener(OnBluetoothScanListener listener) {
        this.scanListener = listener;
    }

    @Override
    public void setTransDataListener(OnTransDataListener onTransDataListener) {
    }

    @Override
    public void sendData(byte[] sendData) {
    }

    @Override
    public void setConnectStateListener(OnBluetoothConnectStateListener listener) {
        this.connectStateListener = listener;
        // Unregistering first stops repeated calls from stacking registrations. On the first call
        // nothing is registered yet, so the exception that unregister throws is swallowed, and
        // finally registers in every case.
        try {
            unregisterReceivers();
        } catch (RuntimeException e) {
        } finally {
            registerReceivers();
        }
    }

    @Override
    public void clearTransDataListener() {
        this.transDataListener = null;
    }

    @Override
    public void stopScan() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void release() {
        // Swallows the exception thrown when no receiver was ever registered, for example on
        // release before any listener was set.
        try {
            unregisterReceivers();
        } catch (RuntimeException e) {
        }
        this.connectStateListener = null;
    }

    public BluetoothInterfaceImpl() {
        if (this.bluetoothManager == null) {
            // Throws NullPointerException if appContext has not been set yet; if getSystemService
            // returns null, the adapter stays null.
            this.bluetoothManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (this.bluetoothManager != null && this.bluetoothAdapter == null)
                this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        }
    }

    private void registerReceivers() {
        IntentFilter filter;
        filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The same receiver is registered three times with single-action filters, and one
        // unregisterReceiver call removes all three registrations.
        appContext.registerReceiver(stateReceiver, filter);
        filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        appContext.registerReceiver(stateReceiver, filter);
        filter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        appContext.registerReceiver(stateReceiver, filter);
    }

    private void unregisterReceivers() {
        appContext.unregisterReceiver(stateReceiver);
    }
}
