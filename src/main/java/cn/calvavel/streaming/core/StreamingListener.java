package cn.calvavel.streaming.core;

/**
 * What a pusher (PluStreaming) reports: its state changes and its periodic network statistics.
 */
public interface StreamingListener {

    void onStateChanged(PluStreaming.PluStreamingState state, PluStreaming.NetworkStats stats);

    void onStreamStatus(PluStreaming.NetworkStats stats);
}
