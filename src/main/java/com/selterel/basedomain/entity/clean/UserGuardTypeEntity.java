/*
 * Records a user's guard state as a guard type number plus a separate year-guard flag. isGuard is
 * derived, not stored: any guardType above 0 counts as a guard, while 0 or a negative value means
 * none.
 */
package com.selterel.basedomain.entity.clean;

public class UserGuardTypeEntity {
    private boolean isYearGuard;
    private int guardType;

    public UserGuardTypeEntity(boolean isYearGuard, int guardType) {
        this.isYearGuard = isYearGuard;
        this.guardType = guardType;
    }

    public boolean isGuard() {
        return guardType > 0;
    }

    public boolean isYearGuard() {
        return isYearGuard;
    }

    public void setYearGuard(boolean yearGuard) {
        isYearGuard = yearGuard;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }
}
