/*
 * Receives battery-change broadcasts and reads voltage, temperature, level, scale and charging
 * status from the intent extras. It forwards each value to a single listener as soon as it is
 * read, and forwards nothing while no listener is set.
 */
package hong.single.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class LZBroadcastReceiver extends BroadcastReceiver {
    /**
     * Null until setListener is called; each update below checks it separately.
     */
    private BatteryStatusListener listener;

    public void setListener(BatteryStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取电池电压（单位 mV）
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        if (listener != null) {
            listener.updateVoltage(voltage);
        }

        // 获取电池温度（单位 0.1℃）
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        if (listener != null) {
            listener.updateTemperature(temperature);
        }

        // 获取当前电量（整数）
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // 获取最大电量（整数）
        int maxLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        // 计算电池电量百分比
        int percentage = (int) ((level / (float) maxLevel) * 100);
        // 判断当前电量值是否不高于10
        boolean isLowBattery = level <= 10;
        // The percentage divides level by scale in float, so level 45 with scale 100 gives 45,
        // while isLowBattery tests the raw level, not the percentage.
        if (listener != null) {
            listener.updateLevel(percentage, isLowBattery);
        }

        // 获取电池充电状态
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A missing status extra defaults to BATTERY_STATUS_UNKNOWN, which, like any value no case
        // matches, leaves this default text.
        String statusStr = "未知状态";
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusStr = "充电中……";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusStr = "放电中……";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusStr = "未充电";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusStr = "充电完成";
                break;
        }
        if (listener != null) {
            listener.updateStatus(statusStr);
        }
    }
}
