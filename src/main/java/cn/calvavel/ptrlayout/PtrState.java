package cn.calvavel.ptrlayout;

/** How a refresh ended, as the header shows it. */
public enum PtrState {
    REFRESH_SUCCESS,
    REFRESH_FAILURE
}
