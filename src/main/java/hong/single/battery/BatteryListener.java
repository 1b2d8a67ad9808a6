package hong.single.battery;

/**
 * Battery changes for the monitor: adapts the receiver's raw updates to level, temperature,
 * charge state and the state text. The voltage is not passed on.
 */
public abstract class BatteryListener implements BatteryStatusListener {

    /** The state text the receiver sends while charging. */
    static final String CHARGING = "充电中……";

    private int lastPercentage;

    public abstract void onLevelChanged(int level);

    public abstract void onTemperatureChanged(int temperature);

    public abstract void onStatusChanged(int batteryPercent, boolean isCharging);

    public abstract void onPluggedChanged(String plugged);

    @Override
    public void updateVoltage(int voltage) {
    }

    @Override
    public void updateTemperature(int temperature) {
        onTemperatureChanged(temperature);
    }

    @Override
    public void updateLevel(int percentage, boolean isLowBattery) {
        lastPercentage = percentage;
        onLevelChanged(percentage);
    }

    /** The receiver sends the state after the level, so the state carries that level. */
    @Override
    public void updateStatus(String status) {
        onStatusChanged(lastPercentage, CHARGING.equals(status));
        onPluggedChanged(status);
    }
}
