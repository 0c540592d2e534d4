/*
 * Writes a Date or millisecond number as an object holding the timestamp and a relative label that
 * TimeUtil derives from the time elapsed until now.
 */
package cn.k7g.alloy.core.objectmapper;

import cn.k7g.alloy.annotation.TimeExtra;
import cn.k7g.alloy.utils.TimeUtil;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Date;

/**
 * 时间（Date 或毫秒时间戳）输出为 {"time": 毫秒时间戳, "label": "1分钟前"}
 */
public class TimeExtraSerializer extends JsonSerializer<Object> {
    public TimeExtraSerializer(TimeExtra timeExtra) {
    }

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // A value that is neither a Date nor a Number fails this cast.
        long time = value instanceof Date ? ((Date) value).getTime() : ((Number) value).longValue();
        gen.writeStartObject();
        gen.writeNumberField("time", time);
        // A time 90000 ms ago gives a duration of 90000, which the example test expects as "1分钟前";
        // a future time gives a negative duration.
        gen.writeStringField("label", TimeUtil.getDurationLabel(System.currentTimeMillis() - time));
        gen.writeEndObject();
    }
}
