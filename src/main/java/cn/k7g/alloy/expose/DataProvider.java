/*
 * Supplies values for variables. supports tells whether get can answer for a given var.
 */
package cn.k7g.alloy.expose;

import cn.k7g.alloy.mold.var.AbsVar;

public interface DataProvider<R> {
    /**
     * true 则代表当前provider可以根据var给出值
     */
    boolean supports(AbsVar aVar);

    R get(AbsVar v);
}
