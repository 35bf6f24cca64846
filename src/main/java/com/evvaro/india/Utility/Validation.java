package com.evvaro.india.Utility;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Input checks shared by the forms: free text such as a name, remark or seal number, and e-mail addresses.
 */
public class Validation {

    /** Starts with a letter or digit; then letters, digits, spaces and common punctuation. */
    private static final Pattern TEXT = Pattern.compile("^[\\p{L}0-9][\\p{L}0-9 .,'&()/_-]*$");

    public static boolean validateUserName(String s) {
        return !TextUtils.isEmpty(s) && TEXT.matcher(s).matches();
    }

    public static boolean isValidEmail(String s) {
        return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }
}
