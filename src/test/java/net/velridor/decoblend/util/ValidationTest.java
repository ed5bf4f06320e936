/*
 * Checks Validation's accept and reject rules on inputs at their length limits and with wrong
 * characters: usernames, passwords, nicknames, emails and invite codes.
 */
package net.velridor.decoblend.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

	private final Validation validation = new Validation();

	@Test
	public void userNamesAndPasswordsAreLowercaseLettersAndDigitsOfTheirLength() {
		assertTrue(validation.isValidUsername("abcd"));
		// Three letters are rejected and four accepted, so 4 is the shortest username allowed.
		assertFalse(validation.isValidUsername("abc"));
		assertFalse(validation.isValidUsername("abcdefghijklmnop"));
		// An uppercase letter fails the username check.
		assertFalse(validation.isValidUsername("Abcd"));
		assertTrue(validation.isValidPassword("secret123"));
		// Seven characters fail and nine pass; a space fails even at nine characters.
		assertFalse(validation.isValidPassword("secret1"));
		assertFalse(validation.isValidPassword("secret 123"));
	}

	@Test
	public void nicknamesEmailsAndInviteCodes() {
		assertTrue(validation.isValidNickname("Yo"));
		// Two characters are enough for a nickname; one is not.
		assertFalse(validation.isValidNickname("Y"));
		assertTrue(validation.isValidEmail("a@example.com"));
		assertFalse(validation.isValidEmail("a@"));
		assertTrue(validation.isValidInviteCode("ABCD"));
		// Four characters pass as an invite code; eleven fail.
		assertFalse(validation.isValidInviteCode("ABCDEFGHIJK"));
	}
}
