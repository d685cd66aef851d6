package com.milavel.listener;

import com.milavel.enumdata.BTConnectionEnum;

/**
 * <li>@描述：连接监听</li>
 */

public interface BluetoothConnectionListener {
    /**
     * <li>@描述：监听蓝牙打印机连接的状态</li>
     * @param bTConnectionEnum 状态
     * @param name             连接对象的名字
     * @param mac              连接对象的MAC地址
     */
    void onConnectionState(BTConnectionEnum bTConnectionEnum, String name, String mac);

    /**
     *<li>@描述：二维码打印机连接方式 连接参数错误回调</li>
     */
    void onQRCodeInvalidIip();
}
