package hong.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Division rounded half up to a number of decimals. */
public final class MathUtil {

    private MathUtil() {
    }

    public static double divide(double dividend, double divisor, int scale) {
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
