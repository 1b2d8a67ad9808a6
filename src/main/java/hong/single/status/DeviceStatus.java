package hong.single.status;

/** Receives the memory samples of {@link hong.single.memory.MemMonitor}, in KB. */
public interface DeviceStatus {

    void updateMemoryUsage(long usage);

    void updateMemoryLimit(long limit);
}
