/*
 * Device-info contract implemented by PhoneClass: storage and RAM sizes, install ID, emulator
 * check, the info string, network type and reporting.
 */
package com.game.PhoneInfo;

public interface  IPhoneInfo {
    long getTotalExternalMemorySize();
    long getAvailableExternalMemorySize();
    long getTotalInternalMemorySize();
    long getAvailableInternalMemorySize();
    String getAvailMemory();
    String getUUID();
    void report();
    boolean isEmulator();
    String getPhoneInfo();
    String getNetwork();
}
