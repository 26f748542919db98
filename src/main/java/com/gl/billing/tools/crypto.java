package com.gl.billing.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class crypto {

	/**
	 * The config file is XOR-ed with a keystream grown from the key parts, so the same call
	 * encodes it: encoding = decoding.
	 */
	public final String decrypt(byte[] data, int[] keyParts) {
		byte[] plain = new byte[data.length];
		int state = keyParts[0] * 31 + keyParts[1];
		for (int i = 0; i < data.length; i++) {
			state = state * 1103515245 + 12345;
			plain[i] = (byte) (data[i] ^ (state >>> 16));
		}
		return new String(plain, StandardCharsets.UTF_8);
	}

	/**
	 * The MD5 digest of the text's UTF-8 bytes as lower-case hex.
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
