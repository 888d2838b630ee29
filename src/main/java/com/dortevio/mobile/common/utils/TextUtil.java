/*
 * Text checks: null-or-empty, and a password rule whose two regex lookaheads demand at least one
 * digit and one letter.
 */
package com.dortevio.mobile.common.utils;

/**
 * @Description: ~ 文本判断
 */
public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 密码规则：6-20个字符，只含英文字母和数字，且两者都有
     */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}$");
    }
}
