/*
 * Stateless string helpers: blank checks, byte length, whitespace collapsing, and number
 * formatting for percentages, mm:ss times, compact counts and thousands separators. formatCount
 * and formatWithCommas both use padThreeDigits to zero-pad each three-digit group.
 */
package com.dalrovel.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {
    
    /**
     * @return 字符串的字节长度(空白串为0)
     */
    public static int byteLength(String str){
        if (str == null) {
            return 0;
        }
        
        // Blankness is judged on the trimmed string, but the length is taken from the original
        // string, so " ab " gives 4 with single-byte characters.
        String trimmed = str.trim();
        if (trimmed.length() == 0) {
            return 0;
        }
        
        // Uses the platform default charset, so a multi-byte character counts as more than one.
        return str.getBytes().length;
    }

    /**
     * 将一个比例值表示的浮点数转换为百分比字符串。
     * @param ratio 比例值，1.0表示100%
     * @return 格式化后的字符串
     */
    public static String formatPercent(float ratio) {
        
        int result;
        String percentString = "";
        
        // Any ratio of 1 or more is capped at "100%".
        if (ratio >= 1) {
            return "100%";
        }
        
        // Scales to hundredths of a percent and truncates. For 0.125 this gives 1250, split into
        // 12 and 50, so the result is "12.50%". For 0.5 it gives 5000 with rest 0, so "50%".
        result = (int)(ratio * 10000);
        int rest = result % 100;
        
        if (rest > 0) {
            // 不整除
            percentString = result / 100 + "." + (rest < 10 ? "0" + rest : String.valueOf(rest));
        }
        else {
            // 整除
            percentString = result / 100 + "";
        }
        
        return percentString + "%";
    }
    
    /**
     * 将秒数转化为时间格式"mm:ss"
     */
    public static String formatMinutes(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        // Each part is zero-padded to two digits and minutes are not capped: 125 gives "02:05" and
        // 3600 gives "60:00".
        return ((min < 10) ? ("0" + min) : (min + "")) + ":" + ((sec < 10) ? ("0" + sec) : (sec + ""));
    }
    
    /**
     * 格式化数字。将大于999的数字格式化为易读模式。
     * 例如：100003将被格式化为"100,003"
     * @param value
     * @return 格式化后的数字
     */
    public static String formatCount(long value) {
        
        // Up to 999 the number is returned as it is, negatives included.
        if(value <= 999){
            return String.valueOf(value);
        }
        
        else if (value <= 999999) {
            return String.valueOf(value / 1000) + "," + padThreeDigits(value % 1000);
        }
        
        else if (value <= 9999999) {
            // Values from 1,000,000 to 9,999,999 show millions, a comma, the thousands and a K, so
            // 1234567 gives "1,234K".
            return String.valueOf(value / 1000000) + "," + padThreeDigits((int)(value
                    % 1000000 / 1000)) + "K"; 
        }
        
        else if (value <= 99999999) {
            StringBuilder formated = new StringBuilder();
            
            formated.append(String.valueOf(value / 1000000));
            
            // Shows one truncated decimal of millions, left out when it is zero: 12345678 gives
            // "12.3 mil" and 12000000 gives "12 mil".
            int tenths = (int)(value % 1000000 / 100000);
            if (tenths > 0) {
                formated.append(".");
                formated.append(tenths);
            }
            formated.append(" mil");
            
            return formated.toString();
        }
        
        else {
            StringBuilder formated = new StringBuilder();
            
            formated.append(String.valueOf(value / 1000000000));
            
            // Uses the same scheme in billions: 2500000000 gives "2.5 bil", and 250000000 gives
            // "0.2 bil" because the whole part is 0.
            int tenths = (int)(value % 1000000000 / 100000000);
            if (tenths > 0) {
                formated.append(".");
                formated.append(tenths);
            }
            formated.append(" bil");
            
            return formated.toString();
        }
    }
    
    /**
     * 将一个数字插入千分位的逗号。
     * @param value 
     * 例如：100003将被格式化为"100,003"
     */
    public static String formatWithCommas(long value) {
        
        if (value < 1000) {
            return String.valueOf(value);
        }
        else {
            // Recurses on the part above the last three digits: 1234567 becomes
            // formatWithCommas(1234) + ",567", which resolves to "1,234,567".
            long high = value / 1000;
            long low = value % 1000;
            return formatWithCommas(high) + "," + padThreeDigits(low);
        }
    }
    
    /**
     * @param str
     * @return 字符串是否空串
     */
    public static boolean isBlank(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * @param value 位数<=3的数字
     * 例如：5被格式化为005，6只被格式化为006
     */
    private static String padThreeDigits(long value) {
        // Keeps inner groups three digits wide, so 45 gives "045". Values of 100 or more are
        // returned unchanged.
        if (value == 0) {
            return "000";
        }
        else if (value < 10) {
            return "00" + value;
        }
        else if (value < 100) {
            return "0" + value;
        }
        else {
            return String.valueOf(value);
        }
    }
    
    /**
     * @param str
     * @return 字符串是否非空串
     */
    public static boolean isNotBlank(String str) {
        if (str != null && str.trim().length() != 0) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * 压缩空白
     * @param original 原字符串 
     * @return 压缩后的字符串
     */
    public static String collapseWhitespace(String original) {
        
        // \s+ already matches tabs, CR and LF and is tried first, so each run of whitespace
        // becomes one space. A space, a tab and a newline between two words collapse to a single
        // space, and leading or trailing runs also become one space rather than being removed.
        final String regex = "\\s+|\t|\r|\n";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(original);
        
        return m.replaceAll(" ");
    }
}
