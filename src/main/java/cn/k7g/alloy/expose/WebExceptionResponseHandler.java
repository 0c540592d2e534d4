/*
 * Turns an error message and exception into a response object.
 */
package cn.k7g.alloy.expose;

public interface WebExceptionResponseHandler {
    Object handle(String msg, Exception t);
}
