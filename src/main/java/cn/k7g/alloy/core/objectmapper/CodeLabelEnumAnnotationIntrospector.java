/*
 * A Jackson introspector that maps the alloy annotations on a property to the alloy serializers
 * and deserializers. WebMvcConfig pairs it as the primary introspector, ahead of Jackson's
 * standard one. When it returns null through the super calls, the secondary introspector is asked
 * instead.
 */
package cn.k7g.alloy.core.objectmapper;

import cn.k7g.alloy.annotation.AlloyContent;
import cn.k7g.alloy.annotation.CodeLabelEnum;
import cn.k7g.alloy.annotation.ExpandFlag;
import cn.k7g.alloy.annotation.TimeExtra;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;

public class CodeLabelEnumAnnotationIntrospector extends AnnotationIntrospector {
    @Override
    public Version version() {
        return null;
    }

    @Override
    public Object findSerializer(Annotated am) {
        // Annotations are checked in this order, so a property carrying several of them gets the
        // serializer of the first match only.
        if (am.hasAnnotation(CodeLabelEnum.class)) {
            return new CodeLabelEnumSerializer(am.getAnnotation(CodeLabelEnum.class));
        } else if (am.hasAnnotation(TimeExtra.class)) {
            return new TimeExtraSerializer(am.getAnnotation(TimeExtra.class));
        } else if (am.hasAnnotation(ExpandFlag.class)) {
            return new ExpandFlagEnumSerializer(am.getAnnotation(ExpandFlag.class));
        } else if (am.hasAnnotation(AlloyContent.class)) {
            return new AlloyContentSerializer(am.getAnnotation(AlloyContent.class));
        }
        return super.findSerializer(am);
    }

    @Override
    public Object findDeserializer(Annotated am) {
        if (am.hasAnnotation(AlloyContent.class)) {
            Class dataType;
            // The target type comes from the first parameter of an annotated method, as in a
            // setter. For a field it is the field's own type.
            if (am instanceof AnnotatedMethod) {
                dataType = ((AnnotatedMethod)am).getRawParameterType(0);
            } else if (am instanceof AnnotatedField) {
                dataType = am.getRawType();
            } else {
                throw new RuntimeException("无法获取到 dataType 请提交反馈");
            }
            return new AlloyContentDeserializer(am.getAnnotation(AlloyContent.class), dataType);
        }
        return super.findDeserializer(am);
    }	
}
