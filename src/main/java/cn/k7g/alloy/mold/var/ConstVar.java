/*
 * A variable with no data class: only a name and a constant value.
 */
package cn.k7g.alloy.mold.var;

import java.io.Serializable;

public final class ConstVar extends AbsVar {
    public ConstVar(String varName, Serializable firstParam) {
        super(null, varName, firstParam);
    }
}
