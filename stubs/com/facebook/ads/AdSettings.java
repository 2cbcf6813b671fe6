// Stand-in for the Audience Network SDK, which no registry here serves: answers on this machine.
package com.facebook.ads;

public class AdSettings {
    /** Every ad of the stand-in is a test ad, so the device hash changes nothing. */
    public static void addTestDevice(String deviceHash) {
    }
}
