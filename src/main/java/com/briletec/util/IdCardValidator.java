/*
 * Checks a number in three stages, each returning false on failure: the format by regex, the birth
 * date by strict parsing, then the weighted sum of the first 17 digits.
 */
package com.briletec.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks an 18-character resident identity card number: 17 digits, a real birth date, and the
 * ISO 7064 MOD 11-2 check character (0-9 or X).
 */
public final class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idCard) {
        // Upper-casing lets a lowercase x pass as the check character. Null is rejected before any
        // parsing.
        if (idCard == null || !idCard.toUpperCase().matches("\\d{17}[\\dX]")) {
            return false;
        }
        String card = idCard.toUpperCase();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing makes an impossible date such as 19990230 throw instead of rolling over,
        // which ends in the catch.
        format.setLenient(false);
        try {
            Date birth = format.parse(card.substring(6, 14));
            if (birth.after(new Date()) || birth.before(format.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X.
        return CHECKS[sum % 11] == card.charAt(17);
    }
}
