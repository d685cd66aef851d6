/*
 * Wraps the default Bluetooth adapter for classic discovery and BLE scanning. doDiscovery
 * registers a broadcast receiver for device-found, bond-state, discovery-finished and
 * adapter-state broadcasts, then starts discovery; doDiscoveryBLE starts an LE scan with the
 * caller's callback, which stopLeScan later stops with the same object. Results are meant for the
 * toData listener stored through getData, and disReceiver unregisters the receiver and cancels a
 * running discovery.
 */
package model;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class Bluetooth {

    /**
     * True only between registerDiscoveryReceiver and the unregister in disReceiver, so the
     * receiver is never unregistered twice.
     */
    private boolean discoveryStarted = false;
    private final BroadcastReceiver discoveryReceiver;
    private BluetoothAdapter adapter;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    toData listener;
    Context context;

    public interface toData{
        void succeed(String str, String btMac);
        void discoveryFinished();
    }

    private Bluetooth(Context context) {
        this.discoveryReceiver = new BluetoothDiscoveryReceiver(this);
        this.context = context;
    }
    
    private void registerDiscoveryReceiver() {
        IntentFilter discoveryIntentFilter = new IntentFilter();
        discoveryIntentFilter.addAction("android.bluetooth.device.action.FOUND");
        discoveryIntentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        discoveryIntentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        discoveryIntentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        this.context.registerReceiver(this.discoveryReceiver, discoveryIntentFilter);
        this.discoveryStarted = true;
    }

    private static Bluetooth instance;

    /**
     * Each call builds a new instance and overwrites the stored one, so earlier instances keep
     * their own receiver and listener.
     */
    public static Bluetooth getBluetooth(Context context){
        instance = new Bluetooth(context);
        return instance;
    }

    /**
     * The receiver is registered only by doDiscovery, and is unregistered only while registered.
     * The adapter is set only by the discovery methods, so one of them must run first.
     */
    public void disReceiver() {
        if (this.discoveryStarted && this.discoveryReceiver != null && this.context != null) {
            this.context.unregisterReceiver(this.discoveryReceiver);
            this.discoveryStarted = false;
        }

        if (this.adapter.isDiscovering()) {
            this.adapter.cancelDiscovery();
        }
    }

    public void doDiscovery() {
        if (this.context != null) {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
            if (this.adapter == null) {
                return;
            }

            this.registerDiscoveryReceiver();
            // Discovery needs the adapter on. Enabling is asynchronous, so when it is off the
            // receiver starts discovery once the adapter reports it is on.
            if (!this.adapter.isEnabled()) {
                this.adapter.enable();
                return;
            }

            // A discovery already in progress is cancelled so that the new one starts fresh.
            if (this.adapter.isDiscovering()) {
                this.adapter.cancelDiscovery();
            }

            this.adapter.startDiscovery();
        }
    }

    public void doDiscoveryBLE(BluetoothAdapter.LeScanCallback leScanCallback) {
        // A null callback returns at once; otherwise the callback is kept so stopLeScan can pass
        // the very same object to end the scan.
        if (leScanCallback == null) return;

        if (this.context != null) {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
            if (this.adapter == null) {
                return;
            }

            // Here enabling does not return early; the LE scan is requested right after the enable
            // request.
            if (!this.adapter.isEnabled()) {
                this.adapter.enable();
            }

            if (this.adapter.isDiscovering()) {
                this.adapter.cancelDiscovery();
            }
        }

        this.leScanCallback = leScanCallback;
        this.adapter.startLeScan(this.leScanCallback);
    }

    public void getData(toData listener){
        // Stores the listener that result callbacks are delivered to.
        this.listener=listener;
    }

    public void stopLeScan() {
        // Does nothing until a BLE scan has been started with a callback.
        if (this.leScanCallback != null) {
            if (this.adapter != null) {
                this.adapter.stopLeScan(this.leScanCallback);
            }
        }
    }

}
