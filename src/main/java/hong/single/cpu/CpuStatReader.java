package hong.single.cpu;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Reads the CPU time counters of /proc. */
public final class CpuStatReader {

    private CpuStatReader() {
    }

    static String firstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The process's CPU times from /proc/[pid]/stat as {pid, utime, stime, cutime, cstime}
     * (clock ticks), or null when it can't be read.
     */
    public static String[] readProcessStat(int pid) {
        String line = firstLine("/proc/" + pid + "/stat");
        if (line == null) {
            return null;
        }
        // The name field may hold spaces; the fields after it start behind the closing ')'.
        int close = line.lastIndexOf(')');
        String[] rest = line.substring(close + 2).split(" ");
        if (rest.length < 15) {
            return null;
        }
        // rest[0] is field 3 (state), so utime..cstime (fields 14..17) are rest[11..14].
        return new String[]{String.valueOf(pid), rest[11], rest[12], rest[13], rest[14]};
    }

    /**
     * The first line of /proc/stat split on single spaces: "cpu", "", then the time counters
     * (the two spaces after "cpu" leave an empty field), or null when it can't be read.
     */
    public static String[] readTotalStat() {
        String line = firstLine("/proc/stat");
        return line == null ? null : line.split(" ");
    }
}
