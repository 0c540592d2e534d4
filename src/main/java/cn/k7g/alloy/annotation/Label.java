/*
 * Gives a field or parameter a display name, which validation messages show in place of the
 * property name, such as "名称" in the example.
 */
package cn.k7g.alloy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段或参数的中文名，校验失败时用于错误提示
 */
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    String value();

    /**
     * 为 true 时错误提示使用 value 代替属性名
     */
    boolean enhanceVerifyMessage() default true;
}
