package app.callback;

public interface RefreshEventListener extends LifecycleListener, StateChangeListener {
    void onHeaderStart(n1.c_2 header, int headerHeight, int extendHeight);

    void onHeaderFinish(n1.c_2 header, int headerHeight, int extendHeight);

    void onHeaderMoving(n1.c_2 header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderReleased(n1.c_2 header, boolean isDragging);

    void onFooterMoving(n1.d_2 header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterReleased(n1.d_2 header, boolean isDragging);

    void onFooterStart(n1.d_2 header, int headerHeight, int extendHeight);

    void onFooterFinish(n1.d_2 header, int headerHeight, int extendHeight);
}
