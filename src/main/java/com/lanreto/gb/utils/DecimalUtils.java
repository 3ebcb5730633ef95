/*
 * Does string-based arithmetic through BigDecimal and turns doubles and numeric strings into text
 * with a fixed number of places. calculate converts its result to double and hands it to
 * formatTwoDecimals. Each ...Str variant parses its string, falls back to 0 when parsing fails,
 * and then delegates to the matching double formatter.
 */
package com.lanreto.gb.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化工具类
 */
public class DecimalUtils {

    /**
     * Operation codes accepted by calculate; any other value makes it throw.
     */
    public static final int OP_ADD = 0;

    public static final int OP_SUBTRACT = 1;

    public static final int OP_MULTIPLY = 2;

    public static final int OP_DIVIDE = 3;

    public @interface OperationType {

    }

    /**
     * 四则运算（加减乘除）
     *
     * @param operand1  操作数1
     * @param operand2  操作数2
     * @param operation 操作类型，加、减、乘、除
     * @return 运算结果
     */
    public static String calculate(String operand1, String operand2, @OperationType int operation) {
        // TextUtils.isEmpty is true for null as well as "", so a missing operand yields "0",
        // without the two decimals that other results carry.
        if (TextUtils.isEmpty(operand1) || TextUtils.isEmpty(operand2)) {
            return "0";
        }
        // A non-numeric operand such as "abc" makes the BigDecimal constructor throw
        // NumberFormatException, and it is not caught here.
        BigDecimal op1 = new BigDecimal(operand1);
        BigDecimal op2 = new BigDecimal(operand2);
        double result;
        switch (operation) {
            case OP_ADD:
                result = op1.add(op2).doubleValue();
                break;
            case OP_SUBTRACT:
                result = op1.subtract(op2).doubleValue();
                break;
            case OP_MULTIPLY:
                result = op1.multiply(op2).doubleValue();
                break;
            case OP_DIVIDE:
                //被除数不能为0
                if (op2.doubleValue() == 0) {
                    throw new RuntimeException("The divisor cannot be 0");
                }
                // Division keeps 4 places with half-up rounding before formatting: "1" / "3" gives
                // 0.3333, shown as "0.33", and "2" / "3" gives 0.6667, shown as "0.67".
                result = op1.divide(op2, 4, BigDecimal.ROUND_HALF_UP).doubleValue();
                break;
            default:
                throw new RuntimeException("not support Operation");
        }
        return formatTwoDecimals(result);
    }

    /**
     * 保留两位小数
     */
    public static String formatTwoDecimals(double d) {
        // DecimalFormat rounds half-even by default and uses the default locale's symbols: 1.5
        // becomes "1.50", and 0.125, which is exact in binary, becomes "0.12".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * 保留两位小数
     */
    public static String formatTwoDecimalsStr(String str) {
        double d = 0;
        try {
            // Unparseable text, or null through NullPointerException, is caught, so the result
            // falls back to "0.00".
            d = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatTwoDecimals(d);
    }

    /**
     * 保留整数
     */
    public static String formatInteger(double d) {
        try {
            d = Double.parseDouble(d + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pattern "#" prints no fraction and rounds half-even, so 2.5 gives "2", 3.5 gives "4" and
        // 0 gives "0".
        DecimalFormat df = new DecimalFormat("#");
        return df.format(d);
    }

    /**
     * 保留整数
     */
    public static String formatIntegerStr(String str) {
        double d = 0;
        try {
            d = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatInteger(d);
    }

    /**
     * 保留三位小数
     */
    public static String formatThreeDecimals(double d) {
        // Always exactly three places, so 1 becomes "1.000".
        DecimalFormat df = new DecimalFormat("0.000");
        return df.format(d);
    }

    /**
     * 保留三位小数
     */
    public static String formatThreeDecimalsStr(String str) {
        double d = 0;
        try {
            d = Double.parseDouble(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatThreeDecimals(d);
    }

}
