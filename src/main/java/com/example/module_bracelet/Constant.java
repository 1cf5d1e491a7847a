package com.example.module_bracelet;

import java.util.UUID;

/**
 * 常量
 */

public interface Constant {

    /**
     * 用户日血氧心率测试记录
     */
    String GET_DAY_USER_HEALTH_RECORD = "https://www.bracelet.example/api/AppUserHealthRecord/GetDayUserHealthRecord?";

    /**
     * 用户历史血氧心率测试记录
     */
    String GET_HISTORY_USER_HEALTH_RECORD = "https://www.bracelet.example/api/AppUserHealthRecord/GetHistoryUserHealthRecord?";

    /**
     * 上传用户手环测试记录
     */
    String USER_HEALTH_RECORD_CREATE = "https://www.bracelet.example/api/AppUserHealthRecord/UserHealthRecordCreate?";


    /**
     * 蓝牙UUID
     */
    UUID NOTIY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * 服务数据
     */
    UUID SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * Write数据
     */
    UUID DATA_Characteristic = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    /**
     * Notiy数据
     */
    UUID NOTIY_Characteristic = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");


}
