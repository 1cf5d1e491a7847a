/*
 * Action codes, as strings, that BLEGattCallback puts into handler messages and CommunHandler
 * switches on to pick the connection or read callback.
 */
package com.example.module_bracelet.bluetooth;

public class Constant {
    /**
     * 手机与ble连接成功
     */
    public static final String CONNECT_SUCCESS = "0";
    /**
     * 手机与ble连接失败
     */
    public static final String CONNECT_FAILURE = "1";
    /**
     * 手机从ble中发现服务
     */
    public static final String DISCOVER_SUCCESS = "2";
    /**
     * 手机从ble中读取成功
     */
    public static final String READ_SUCCESS = "3";
    /**
     * 手机配置描述符成功
     */
    public static final String NOTIY_SUCCESS = "4";
    /**
     * 断开连接
     */
    public static final String DISCONNECT_SUCCESS = "5";
}
