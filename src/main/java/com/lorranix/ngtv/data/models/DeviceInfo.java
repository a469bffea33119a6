/*
 * Carries seven device description strings through a constructor that stores them as given, and
 * create() fills them from android.os.Build at call time. This class exposes no getters.
 */
package com.lorranix.ngtv.data.models;

import android.os.Build;

public class DeviceInfo {
    private String device;
    private String brand;
    private String manufacturer;
    private String os;
    private String cpu_abi;
    private String hw;
    private String build;

    public DeviceInfo(String device, String brand, String manufacturer, String os, String cpu_abi, String hw, String build) {
        this.device = device;
        this.brand = brand;
        this.manufacturer = manufacturer;
        this.os = os;
        this.cpu_abi = cpu_abi;
        this.hw = hw;
        this.build = build;
    }

    /**
     * Argument order must match the constructor's parameter order: os gets Build.VERSION.RELEASE
     * and build gets Build.DISPLAY.
     */
    public static DeviceInfo create() {
        return new DeviceInfo(Build.DEVICE, Build.BRAND, Build.MANUFACTURER, Build.VERSION.RELEASE, Build.CPU_ABI, Build.HARDWARE, Build.DISPLAY);
    }


}
