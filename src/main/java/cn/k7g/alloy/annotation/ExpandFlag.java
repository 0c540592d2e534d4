package cn.k7g.alloy.annotation;

import cn.k7g.alloy.core.ext.FlagCode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 位标志数值输出为所含 FlagCode 常量名的数组
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExpandFlag {
    /**
     * FlagCode 枚举，getCode() 为其标志位的值
     */
    Class<? extends FlagCode> value();
}
