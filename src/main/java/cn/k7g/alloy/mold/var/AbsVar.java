/*
 * Base variable with a data class, a name and a first parameter; Lombok generates accessors,
 * equals, hashCode and toString.
 */
package cn.k7g.alloy.mold.var;

import java.io.Serializable;

import lombok.Data;

@Data
public abstract class AbsVar {
    private Class dataCls;
    private String varName;
    private Serializable firstParam;

    public AbsVar(Class dataCls, String varName, Serializable firstParam) {
        this.dataCls = dataCls;
        this.varName = varName;
        this.firstParam = firstParam;
    }
}
