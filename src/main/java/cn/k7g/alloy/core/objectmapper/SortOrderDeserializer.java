/*
 * Reads a JSON number into a SortOrder through its long constructor.
 */
package cn.k7g.alloy.core.objectmapper;

import cn.k7g.alloy.model.SortOrder;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class SortOrderDeserializer extends JsonDeserializer<SortOrder> {
    @Override
    public SortOrder deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // getLongValue requires the current token to be numeric. A string or object token makes
        // Jackson throw instead of building a SortOrder.
        return new SortOrder(jp.getLongValue());
    }
}
