/*
 * Formats prices and totals with at most two decimals and drops trailing zeros. Both methods round
 * half up to two places before choosing how many decimals to print.
 */
package app.util;

import java.math.BigDecimal;

/**
 * 数据转换格式
 *
 *
 */
public class NumberFormatter {

    /**
     * 数量乘以单价，并格式化结果<br/>
     * 5 X 2.00 = 10<br/>
     * 5 X 2.50 = 12.5<br/>
     * 5 X 2.05 = 10.25<br/>
     */
    public static String formatProduct(int num, float price) {
        // new BigDecimal(float) takes the exact binary value, so 5 × 2.05f is 10.2499997…. Half-up
        // rounding to two places turns that into 10.25, which is then passed back as a float to
        // formatNumber.
        float x = new BigDecimal(num).multiply(new BigDecimal(price)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return formatNumber(x);
    }

    /**
     * 2.00 -> 2<br/>
     * 2.50 -> 2.5<br/>
     * 2.55 -> 2.55<br/>
     */
    public static String formatNumber(float num) {
        // First rounds to two places. A zero fractional part prints 0 decimals (2.00 -> "2").
        // Otherwise, if ten times the value has no fraction, it prints 1 decimal (2.50 × 10 =
        // 25.00 -> "2.5"). Every other value prints 2 decimals ("2.55").
        BigDecimal z = new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP);
        return z.remainder(BigDecimal.ONE).setScale(2, BigDecimal.ROUND_HALF_UP)
                .compareTo(BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP)) == 0 ?
                String.valueOf(z.setScale(0, BigDecimal.ROUND_HALF_UP)) :
                z.multiply(BigDecimal.TEN).remainder(BigDecimal.ONE).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .compareTo(BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP)) == 0 ?
                        String.valueOf(z.setScale(1, BigDecimal.ROUND_HALF_UP)) :
                        String.valueOf(z.setScale(2, BigDecimal.ROUND_HALF_UP));

    }

}
