package com.example.module_bracelet.bluetooth.util;

import java.nio.charset.StandardCharsets;

/**
 * Reads the bytes the bracelet sends.
 */
public class ResolveData {

    /**
     * The local name in an advertisement: its fields are [length][type][data], the name's type is
     * 0x09 (complete) or 0x08 (shortened). Null when there is none.
     */
    public static String decodeDeviceName(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] > 0) {
            int len = scanRecord[i];
            int type = scanRecord[i + 1];
            if ((type == 0x09 || type == 0x08) && i + 1 + len <= scanRecord.length) {
                return new String(scanRecord, i + 2, len - 1, StandardCharsets.UTF_8);
            }
            i += len + 1;
        }
        return null;
    }

    public static String byte2Hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
