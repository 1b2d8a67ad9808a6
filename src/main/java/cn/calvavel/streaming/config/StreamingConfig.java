package cn.calvavel.streaming.config;

/**
 * The pushers' settings: the weak-network rule, the self streamer's encoding, the Qiniu send timeout,
 * the beauty filters' strengths.
 */
public final class StreamingConfig {

    /** A weak network is checked at most this often (ms). */
    public static final long WEAK_NETWORK_INTERVAL = 5000;
    /** At or below this bitrate (bps) while streaming the network is weak. */
    public static final long WEAK_NETWORK_BITRATE = 200 * 1024;
    /** Below this latency (ms) a low bitrate is the network's, not the encoder's stall. */
    public static final long WEAK_NETWORK_LATENCY = 3000;

    /** The self streamer's encoding: width, height, fps, bitrate (bps). */
    public static final int[] SELF_ENCODING_SIZE = {540, 960, 15, 1000 * 1024};
    public static final int DEFAULT_FRAME_RATE = 15;

    /** The Qiniu pusher gives up a send after SEND_TIMEOUT_UNIT * SEND_TIMEOUT_COUNT seconds. */
    public static final int SEND_TIMEOUT_UNIT = 5;
    public static final int SEND_TIMEOUT_COUNT = 3;

    /** Beauty filters 1 to 3: luminance, power, mixed soft light, mixed saturation. */
    public static final int[] FILTER_1_PARAMS = {30, 30, 20, 20};
    public static final int[] FILTER_2_PARAMS = {50, 50, 35, 35};
    public static final int[] FILTER_3_PARAMS = {70, 70, 50, 50};

    private StreamingConfig() {
    }
}
