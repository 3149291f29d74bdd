/*
 * Pairs a report ID byte and a data byte array with a device type, alongside a single send state
 * kept at class level.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard.keyboardHelper;

public class KeyHidReportModelClass {
    public enum DeviceType
    {
        Keyboard
    }

    public enum State
    {
        None,
        Sending,
        Sended,
        Failded
    }
    public byte ReportId;
    public byte[] ReportData;
    public DeviceType deviceType;
    /**
     * Static, so one value is shared by every instance; it starts at None.
     */
    public static State SendState = State.None;

    public KeyHidReportModelClass(DeviceType deviceType, byte ReportId, byte[] data)
    {
        this.deviceType = deviceType;
        this.ReportId = ReportId;
        // Keeps the caller's array rather than a copy, so later writes to that array change this
        // report.
        this.ReportData = data;
    }
}
