/*
 * Produces random alphanumeric passwords of a requested length through one shared instance.
 */
package com.rentefen.core.util;

import java.security.SecureRandom;
import java.util.Random;

public class PassGenerator {
	
	private static final PassGenerator instance = new PassGenerator();
	
	public static PassGenerator getInstance(){
		return instance;
	}

	private PassGenerator(){}
	public String getPassword(int len) {
		StringBuffer upass = new StringBuffer();
		Random rand = new SecureRandom();
		int[] randcode = new int[3];
		for (int i = 0; i < len; i++) {
			// Each round draws an ASCII digit (48–57), a lowercase letter (97–122) and an
			// uppercase letter (65–90), then keeps one of the three, so each class is equally
			// likely. A len of zero or less yields an empty string.
			randcode[0] = Math.abs(rand.nextInt(10)) + 48;
			randcode[1] = Math.abs(rand.nextInt(26)) + 97;
			randcode[2] = Math.abs(rand.nextInt(26)) + 65;
			upass.append((char) randcode[Math.abs(rand.nextInt(3))]);
		}
		return upass.toString();
	}
}
