/*
 * Stand-in for the Hyphenate IM SDK's exception (see chat/EMClient).
 */
package com.hyphenate.exceptions;

/**
 * Carries only a message; the SDK's exception also carries an error code.
 */
public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
