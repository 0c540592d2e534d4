/*
 * A Spring TypeDescriptor that takes a new type but keeps the annotations of an existing
 * descriptor, and keeps that descriptor in a field.
 */
package cn.k7g.alloy.core;

import org.springframework.core.ResolvableType;
import org.springframework.core.convert.TypeDescriptor;

public class AlloyContentTypeDescriptor extends TypeDescriptor {
    private TypeDescriptor origin;

    public AlloyContentTypeDescriptor(ResolvableType resolvableType, Class<?> type, TypeDescriptor origin) {
        super(resolvableType, type, origin.getAnnotations());
        this.origin = origin;
    }
}
