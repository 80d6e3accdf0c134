/*
 * Generates numeric verification codes with one SecureRandom digit per position. The method is
 * static, so callers need not use the singleton.
 */
package com.rentefen.core.util;

import java.security.SecureRandom;
import java.util.Random;

public class VerifyCode {
	
	private static final VerifyCode instance = new VerifyCode();
	
	public static VerifyCode getInstance(){
		return instance;
	}

	private VerifyCode(){}
	
	public static String getVerifyCode(int len) {
		StringBuilder vcode = new StringBuilder();
		Random rand = new SecureRandom();
		// The result is a string, so leading zeros are kept. A len of zero or less yields an empty
		// code.
		for (int i = 0; i < len; i++) {
			vcode.append(Integer.valueOf(rand.nextInt(10)).toString());
		}
		return vcode.toString();
	}
	
}
