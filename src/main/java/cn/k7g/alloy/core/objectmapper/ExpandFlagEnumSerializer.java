/*
 * Writes a bit-flag number as a JSON array of the names of the FlagCode constants whose bits it
 * contains, in the enum's declaration order.
 */
package cn.k7g.alloy.core.objectmapper;

import cn.k7g.alloy.annotation.ExpandFlag;
import cn.k7g.alloy.core.ext.FlagCode;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * 位标志数值输出为所含 FlagCode 常量名的数组，如 5 输出 ["READ","EXEC"]
 */
public class ExpandFlagEnumSerializer extends JsonSerializer<Number> {
    private final FlagCode[] flagCodes;

    public ExpandFlagEnumSerializer(ExpandFlag expandFlag) {
        this.flagCodes = expandFlag.value().getEnumConstants();
    }

    @Override
    public void serialize(Number value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeStartArray();
        for (FlagCode flagCode : flagCodes) {
            // 5 (binary 101) matches READ(1) and EXEC(4) but not WRITE(2); 0 yields an empty
            // array, and a code holding several bits matches when any one of them is set.
            if ((value.longValue() & flagCode.getCode()) != 0) {
                gen.writeString(flagCode.name());
            }
        }
        gen.writeEndArray();
    }
}
