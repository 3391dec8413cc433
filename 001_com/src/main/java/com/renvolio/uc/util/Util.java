/*
 * Hashes a password in two MD5 rounds: the uppercase hex digest of the password, with the salt
 * appended, is hashed again and uppercased.
 */
package com.renvolio.uc.util;

import org.springframework.util.DigestUtils;

public class Util {

	public static String md5(String password, String salt) {
		String passwordMd5 = DigestUtils.md5DigestAsHex(password.getBytes()).toUpperCase();
		return DigestUtils.md5DigestAsHex((passwordMd5 + salt).getBytes()).toUpperCase();
	}

	public static void main(String[] args) {
		String md5 = Util.md5("123", "<SALT>");
		System.out.println("md5=" + md5);
	}
}
