/*
 * Validates and normalises payment amounts given as strings. Each check parses inside a try block.
 * On failure it keeps a sentinel that falls outside the accepted range, so bad text yields false
 * or an error code rather than an exception. The accepted ranges come from PAYMENT_MIN,
 * PAYMENT_MAX and MAX_NUM, which equals 100 times PAYMENT_MAX.
 */
package com.selterel.payment;

import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;

public class PayHelper {

    public static final int PAYMENT_MAX=99999;
    public static final int PAYMENT_MIN =0;


    public static String  parsePayment(String value) {
        // Keeps at most two decimals and drops trailing zeros: "3.456" becomes "3.46" and "3.00"
        // becomes "3". The decimal separator follows the default locale. Non-numeric text throws
        // NumberFormatException, which this method does not catch.
        DecimalFormat formatting = new DecimalFormat("#.##");
        String dValue = formatting.format(Double.parseDouble(value));
        return dValue;
    }

    public static String  parsePayment(double value) {
        DecimalFormat formatting = new DecimalFormat("#.##");
        String dValue=formatting.format(value);
        return dValue;
    }

    /**
     * 判断支付输入是否合法正确
     * @param result
     * @return
     */
    public static boolean paymentDoubleCheck(String result) {
        boolean flag = false;
        Double aInteger = -1.0;
        try {
            aInteger = Double.valueOf(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Accepts only values above zero up to 99999: "0" and "100000" are rejected, while "0.5"
        // passes. Text that fails to parse, or null, leaves -1.0 and is rejected.
        if (aInteger <= Double.valueOf(PAYMENT_MIN) || aInteger > Double.valueOf(PAYMENT_MAX)){
            flag = false;
        }else {
            flag = true;
        }

        Log.d("2222","paymentDoubleCheck:"+aInteger);

        return flag;
    }

    public static boolean paymentCheck(String result) {
        boolean flag = false;
        if (!TextUtils.isEmpty(result)) {
            Integer aInteger = -1;
            try {
                aInteger = Integer.valueOf(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The round-trip comparison rejects text that Integer accepts but prints differently,
            // such as "007" or "+5". Zero is allowed here, unlike in paymentDoubleCheck.
            if (String.valueOf(aInteger).equals(result) && aInteger >= 0 && aInteger <= 99999) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }


    /**
     * 输入校验
     * @param result
     * @return
     */
    public static boolean inputCheck(String result) {
        boolean flag = false;
        if (!TextUtils.isEmpty(result)) {
            Integer aInteger = -1;
            try {
                aInteger = Integer.valueOf(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same rule as paymentCheck, but the upper bound is raised to 99999*100, which is
            // 9999900, the same value as MAX_NUM.
            if (String.valueOf(aInteger).equals(result) && aInteger >= 0 && aInteger <= 99999*100) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }


    //能不能支付的状态
    public static int isCanPayPayment(String result){

        // Returns -1 for empty text, 1 for a whole number in (0, 99999], -3 for a fraction whose
        // integer part is in range, and -2 for everything else.
        int paymentState = 0;

        //1.过滤空
        if (TextUtils.isEmpty(result)){
            paymentState = -1;
            return paymentState;
        }
        Integer aInteger = 0;
        Double double1 = 0.0;

        try {
            double1 = Double.valueOf(result);
            // intValue truncates. "12.5" gives 12 and is then reported as a fraction (-3), while
            // "0.5" gives 0 and is reported as out of range (-2). Unparseable text leaves 0 and
            // also gives -2.
            aInteger = double1.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }



        Log.d("2222","isCanPayPayment:"+aInteger);

        if ( aInteger>PAYMENT_MIN && aInteger<=PAYMENT_MAX ){
            if( double1.doubleValue()==aInteger)
                paymentState = 1;
            else
                //小数点不能支付
                paymentState=-3;
        }else{
            //数字范围不对
            paymentState = -2;
        }

        return paymentState;
    }

    static int MAX_NUM = 9999900;

    /**
     * Clamps the value to [0, MAX_NUM] and returns it as text: "" or "-4" give "0", and "10000000"
     * gives "9999900". Text that Integer.valueOf cannot parse, such as "12.5", leaves 0 and gives
     * "0".
     */
    public static String paymentFix(String result) {
        Integer aInteger = 0;
        try {
            if (TextUtils.isEmpty(result)) {
                aInteger = 0;
            } else {
                aInteger = Integer.valueOf(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (aInteger < 0) {
            aInteger = 0;
        }

        if (aInteger > MAX_NUM) {
            aInteger = MAX_NUM;
        }
        return  String.valueOf(aInteger);

    }

}
