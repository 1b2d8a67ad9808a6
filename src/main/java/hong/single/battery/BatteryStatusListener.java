package hong.single.battery;

/** The raw values of one battery broadcast, as {@link LZBroadcastReceiver} reads them. */
public interface BatteryStatusListener {

    /** Voltage in mV. */
    void updateVoltage(int voltage);

    /** Temperature in tenths of a degree Celsius. */
    void updateTemperature(int temperature);

    void updateLevel(int percentage, boolean isLowBattery);

    /** The charging state as text, e.g. "充电中……". */
    void updateStatus(String status);
}
