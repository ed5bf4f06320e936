/*
 * Length and character checks for username, password, nickname, invite code and email strings.
 * Username and password checks combine isValidLength with the lowercase-alphanumeric rule, while
 * nickname and invite code check length only. All bounds are inclusive and held in the constants
 * below.
 */
package net.velridor.decoblend.util;

import android.util.Patterns;

public class Validation {
    private final static int USERNAME_MIN = 4;
    private final static int USERNAME_MAX = 15;

    private final static int PASSWORD_MIN = 8;
    private final static int PASSWORD_MAX = 15;

    private final static int NICKNAME_MIN = 2;
    private final static int NICKNAME_MAX = 20;

    private final static int INVITE_CODE_MIN = 4;
    private final static int INVITE_CODE_MAX = 10;

    /**
     * Inclusive on both ends, so min 4 and max 15 accept lengths 4 through 15; a null target
     * throws NullPointerException.
     */
    public boolean isValidLength(String target, int min, int max) {
        int strLen = target.length();

        return (strLen >= min && strLen <= max);
    }

    /**
     * Accepts only lowercase ASCII letters and digits, at least one of them; uppercase letters,
     * spaces and symbols fail.
     */
    public boolean isValidAlphaOrNumeric(String target) {
        return target.matches("^[a-z0-9]+$");
    }

    /**
     * Null returns false rather than throwing, unlike the other checks.
     */
    public boolean isValidEmail(CharSequence target) {
        boolean result = false;
        if (target != null) {
            result = Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
        return result;
    }

    /**
     * Both checks always run, and either one failing makes the result false, so a username must be
     * 4 to 15 lowercase letters or digits.
     */
    public boolean isValidUsername(String target) {
        boolean result = true;

        if (!isValidLength(target, USERNAME_MIN, USERNAME_MAX)) {
            result = false;
        }

        if (!isValidAlphaOrNumeric(target)) {
            result = false;
        }

        return result;
    }

    /**
     * Same rule as usernames, but with 8 to 15 characters.
     */
    public boolean isValidPassword(String target) {
        boolean result = true;

        if (!isValidLength(target, PASSWORD_MIN, PASSWORD_MAX)) {
            result = false;
        }

        if (!isValidAlphaOrNumeric(target)) {
            result = false;
        }

        return result;
    }

    /**
     * Checks length only: 2 to 20 characters of any kind.
     */
    public boolean isValidNickname(String target) {
        boolean result = true;

        if (!isValidLength(target, NICKNAME_MIN, NICKNAME_MAX)) {
            result = false;
        }

        return result;
    }

    public boolean isValidInviteCode(String target) {
        boolean result = true;

        if (!isValidLength(target, INVITE_CODE_MIN, INVITE_CODE_MAX)) {
            result = false;
        }
        return result;
    }


}
