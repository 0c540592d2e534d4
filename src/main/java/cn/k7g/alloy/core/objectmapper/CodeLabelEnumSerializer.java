/*
 * Writes an enum as an object of two fields whose values come from calling getCode() and
 * getLabel() by reflection, so the enum needs no shared interface; ENABLED(1, "启用") in the example
 * becomes {"code":1,"label":"启用"}.
 */
package cn.k7g.alloy.core.objectmapper;

import cn.k7g.alloy.annotation.CodeLabelEnum;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * 枚举输出为 {"code": getCode(), "label": getLabel()}
 */
public class CodeLabelEnumSerializer extends JsonSerializer<Enum<?>> {
    public CodeLabelEnumSerializer(CodeLabelEnum codeLabelEnum) {
    }

    @Override
    public void serialize(Enum<?> value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        try {
            gen.writeStartObject();
            // writeObjectField serializes whatever getCode() returns, so the code may be of any
            // type Jackson can write.
            gen.writeObjectField("code", MethodUtils.invokeMethod(value, "getCode"));
            gen.writeObjectField("label", MethodUtils.invokeMethod(value, "getLabel"));
            gen.writeEndObject();
        } catch (ReflectiveOperationException e) {
            // An absent or failing accessor becomes a JsonMappingException that names the enum
            // class.
            throw new JsonMappingException(gen, value.getClass() + " 缺少 getCode() 或 getLabel()", e);
        }
    }
}
