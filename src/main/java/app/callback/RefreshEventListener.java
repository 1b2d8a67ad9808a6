/*
 * Listener for a refresh layout that adds header and footer events to the lifecycle and
 * state-change callbacks it inherits. The events are start, finish, moving (with drag flag,
 * percent, offset and heights) and release. An implementer must supply these eight methods plus
 * every method inherited from both parent interfaces.
 */
package app.callback;

public interface RefreshEventListener extends LifecycleListener, StateChangeListener {
    void onHeaderStart(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int extendHeight);

    void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int extendHeight);

    void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging);

    /**
     * The footer methods take a RefreshFooter as first argument, even though the parameter reuses
     * the header name.
     */
    void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter header, boolean isDragging);

    void onFooterStart(com.scwang.smart.refresh.layout.api.RefreshFooter header, int headerHeight, int extendHeight);

    void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter header, int headerHeight, int extendHeight);
}
