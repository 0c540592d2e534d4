/*
 * Unchecked error raised when alloy content cannot be encrypted.
 */
package cn.k7g.alloy.exception;

public class AlloyContentEncodeException extends RuntimeException {
    public AlloyContentEncodeException(String message) {
        super(message);
    }

    public AlloyContentEncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
