package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Bundles a guard record and a vehicle record, each null until set and returned unchanged.
 */
public class GuardAndVehicleRecord extends BaseRecord {
    private UserGuardInfoRecord guardInfo;
    private UserCarRecord vehicleInfo;

    public UserGuardInfoRecord getGuardInfo() {
        return guardInfo;
    }

    public void setGuardInfo(UserGuardInfoRecord guardInfo) {
        this.guardInfo = guardInfo;
    }

    public UserCarRecord getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(UserCarRecord vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

}
