/*
 * Jackson serializer that writes any value as the encrypted string from
 * AlloyContentHandler.current(), which is looked up on every call rather than held in a field.
 */
package cn.k7g.alloy.core.objectmapper;

import cn.k7g.alloy.annotation.AlloyContent;
import cn.k7g.alloy.expose.AlloyContentHandler;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * 输出 AlloyContentHandler 加密后的字符串
 */
public class AlloyContentSerializer extends JsonSerializer<Object> {
    public AlloyContentSerializer(AlloyContent alloyContent) {
    }

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeString(AlloyContentHandler.current().encodeObject(value));
    }
}
