/*
 * Checks that IdCardUtils accepts valid identity numbers in both the 18-character and 15-character
 * forms and rejects impossible birth dates or a wrong check character.
 */
package com.miravel.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardUtilsTest {

    @Test
    public void checksBirthDateAndCheckCharacter() {
        assertTrue(IdCardUtils.isValidIdCard("110101199003070011"));
        assertTrue(IdCardUtils.isValid("11010519491231002X"));
        // This differs from the first accepted number only in its last character, so only the
        // check character can make it fail.
        assertFalse("wrong check character", IdCardUtils.isValidIdCard("110101199003070012"));
        assertFalse("no 30 February", IdCardUtils.isValidIdCard("110101199002300014"));
        assertTrue(IdCardUtils.isValidIdCard("110101900307001"));
        assertFalse("no 30 February", IdCardUtils.isValidIdCard("110101900230001"));
    }
}
