/*
 * Runs a firmware update over a Bluetooth link. It joins the header from updateStep1, every data
 * packet from updateStep2 and the trailer from updateStep3 into one byte array, then sends that
 * array in a single sendData call. An OnTransDataListener maps sent byte counts to a percentage
 * and each printer reply to success or failure on the caller's OnUpdateProgressListener.
 */
package com.draneTo.Controller;

import com.drarilor.bt.BluetoothApi;
import com.drarilor.bt.listener.OnTransDataListener;
import com.drarilor.bt.listener.OnUpdateProgressListener;
import com.drarilor.bt.utils.LogUtils;
import com.drarilor.bt.utils.StringUtils;
import com.draneTo.command.FirmwareUpdatePackager;

import java.util.ArrayList;

public class UpdatePrinter extends FirmwareUpdatePackager {
    /**
     * Replaced on each startUpdate call with the listener that is subscribed for that update.
     */
    private OnTransDataListener onTransDataListener = null;
    private BluetoothApi bluetoothInterface;

    public UpdatePrinter(byte[] fwdata, BluetoothApi bluetoothApi) {
        super(fwdata);
        this.bluetoothInterface = bluetoothApi;
    }

    public void startUpdate(final OnUpdateProgressListener progressListener) {
        if (progressListener != null) {
            progressListener.startUpdate();
        }

        byte[] updateData = updateStep1();
        ArrayList packets = updateStep2();
        // Appends each packet in order. Once the index passes the last packet, the trailer is
        // added and the whole image is sent, so the loop always exits through the return.
        for (int i = 0; ; i++) {
            if (i >= packets.size()) {
                updateData = StringUtils.byteMerger(updateData, updateStep3());
                // Captured total for the percentage: with 2000 bytes in all, a callback of 500
                // sent bytes reports 500 * 100 / 2000 = 25.
                final int length = updateData.length;
                onTransDataListener = new OnTransDataListener() {
                    @Override
                    public void onReceiveData(byte[] receiveData) {
                        LogUtils.e("onReceiveData--" + StringUtils.Bytes2HexString(receiveData));
                        // the printer answers "OK" when the update succeeded
                        if (receiveData == null || receiveData.length < 2 || receiveData[0] != 79 || receiveData[1] != 75) {
                            if (progressListener != null) {
                                progressListener.updateFail();
                            }
                        } else {
                            if (progressListener != null) {
                                progressListener.updateSuccess();
                            }
                        }
                    }

                    @Override
                    public void onSentData(int sentLength) {
                        LogUtils.e("onSentData Length:" + sentLength);

                        if (progressListener != null) {
                            progressListener.updateProgress(sentLength * 100 / length);
                        }
                    }
                };
                // When the link is not connected, nothing is sent and no callback follows the
                // startUpdate notice. Otherwise the listener is subscribed before sendData is
                // called.
                if (this.bluetoothInterface.isconnect()) {
                    this.bluetoothInterface.subscribePrinterTransDataListener(this.onTransDataListener);
                    this.bluetoothInterface.sendData(updateData);
                }
                return;
            }
            updateData = StringUtils.byteMerger(updateData, (byte[]) packets.get(i));
        }
    }

}
