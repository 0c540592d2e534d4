/*
 * Unchecked error raised when alloy content cannot be decrypted or decoded.
 */
package cn.k7g.alloy.exception;

public class AlloyContentDecodeException extends RuntimeException {
    public AlloyContentDecodeException(String message) {
        super(message);
    }

    public AlloyContentDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
