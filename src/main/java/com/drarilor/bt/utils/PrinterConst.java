package com.drarilor.bt.utils;

/**
 * Constants of the Bluetooth printer layer.
 */
public class PrinterConst {

    /** Which Bluetooth transport BluetoothApi uses: classic SPP (RFCOMM) or BLE (GATT). */
    public enum BTTYPE {
        BT_SPP,
        BT_BLE
    }

    /**
     * The request whose reply is awaited. Replies arrive on one data listener without naming the
     * request they answer, so the caller records here what it asked for last.
     */
    public enum DOTYPE {
        BTNAME,
        BTVERSION,
        UID,
        MAC,
        BATTERYVOL,
        PRINTERSN,
        PRINTERVERSION,
        PRINTERINFOR,
        PRINTERMODEL,
        PRINTRESULT,
        SETDENSITY,
        SETSHUTTIME,
        GETSHUTTIME,
        SETDATE,
        EncryptedInfor,
        UIDANDInfor,
        PRINTERSTATUS,
        RFIDINFO,
        OTHER
    }
}
