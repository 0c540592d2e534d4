/*
 * Jackson deserializer that reads the current JSON value as text and has
 * AlloyContentHandler.current() decrypt it into the declared target type.
 */
package cn.k7g.alloy.core.objectmapper;

import cn.k7g.alloy.annotation.AlloyContent;
import cn.k7g.alloy.expose.AlloyContentHandler;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * 将 AlloyContentHandler 加密的字符串解密为原值
 */
public class AlloyContentDeserializer extends JsonDeserializer<Object> {
    /**
     * Target type handed to decodeObject, e.g. Long for the example's id field.
     */
    private final Class dataType;

    public AlloyContentDeserializer(AlloyContent alloyContent, Class dataType) {
        this.dataType = dataType;
    }

    @Override
    public Object deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        return AlloyContentHandler.current().decodeObject(jp.getValueAsString(), dataType);
    }
}
