package com.drarilor.bt.listener;

public interface OnTransDataListener {

    /**
     * 接收到了设备返回的数据
     *
     * @param receiveData 返回数据
     */
    public void onReceiveData(byte[] receiveData);

    /**
     * 已经发送的数据长度
     *
     * @param length 发送的数据长度
     */
    public void onSentData(int length);

}
