/*
 * Hashes a password's UTF-8 bytes with MD5 into 32 lowercase hex digits.
 */
package com.quaralia.frame.core.security;

import java.math.BigInteger;
import java.security.MessageDigest;

/** 密码摘要：MD5，小写十六进制 */
public class PasswordHasher {

    public static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            // Signum 1 keeps the digest positive, and %032x pads the leading zeros that BigInteger
            // drops.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
