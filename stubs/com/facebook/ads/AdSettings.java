/*
 * Stand-in for the ad service's settings (com.facebook.ads): this stand-in keeps no test devices.
 */
package com.facebook.ads;

public class AdSettings {
    public static void clearTestDevices() {
    }
}
