/*
 * Holds the Spring bean name string shared by the alloy code.
 */
package cn.k7g.alloy.contants;

public class AlloyConstant {
    public static final String BEAN_NAME_MOLD_SERVICE = "moldService";
}
