/*
 * Contract for flag values with an integer code; an enum gets name() from Enum itself.
 */
package cn.k7g.alloy.core.ext;

public interface FlagCode {
    int getCode();
    String name();
}
