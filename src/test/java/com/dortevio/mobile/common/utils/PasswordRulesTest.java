package com.dortevio.mobile.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login, re-login and password change send MD5Util's digest; password change and reset accept
 * only what TextUtil.isLetterDigit accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {

    @Test
    public void md5IsLowercaseHexOfUtf8() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.getMD5Str("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getMD5Str(""));
    }

    @Test
    public void newPasswordNeedsLettersAndDigitsSixToTwenty() {
        assertTrue(TextUtil.isLetterDigit("abc123"));
        assertTrue(TextUtil.isLetterDigit("A1b2C3d4E5f6G7h8I9j0"));
        assertFalse(TextUtil.isLetterDigit("123456"));
        assertFalse(TextUtil.isLetterDigit("abcdef"));
        assertFalse(TextUtil.isLetterDigit("ab12"));
        assertFalse(TextUtil.isLetterDigit("A1b2C3d4E5f6G7h8I9j0k"));
        assertFalse(TextUtil.isLetterDigit("abc 123"));
    }
}
