/*
 * Immutable sort number compared by value, written to JSON as a bare number through longValue()
 * and read back by SortOrderDeserializer; the move methods derive neighbouring numbers without
 * leaving the MIN..MAX range.
 */
package cn.k7g.alloy.model;

import cn.k7g.alloy.core.objectmapper.SortOrderDeserializer;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.EqualsAndHashCode;

/**
 * 排序号，取值 0 ~ 4294967295，相邻元素间隔 10000
 */
@EqualsAndHashCode
@JsonDeserialize(using = SortOrderDeserializer.class)
public final class SortOrder {
    public static final long INTERVAL = 10000L;
    public static final SortOrder MIN = new SortOrder(0L);
    public static final SortOrder MAX = new SortOrder(4294967295L);
    /**
     * 4294967295 / 2 = 2147483647.
     */
    public static final SortOrder MIDDLE = new SortOrder(MAX.value / 2);

    private final long value;

    public SortOrder(long value) {
        this.value = value;
    }

    @JsonValue
    public long longValue() {
        return value;
    }

    public boolean isMinimum() {
        return value == MIN.value;
    }

    /**
     * 取两者中间的排序号，两者之间没有空位时返回 MIN
     */
    public SortOrder moveBetween(SortOrder other) {
        if (Math.abs(value - other.value) <= 1) {
            return MIN;
        }
        // Both values are at most 4294967295, so the sum fits in a long; 10000 and 20000 give
        // 15000, while 5 and 6 stop at the check above and give MIN.
        return new SortOrder((value + other.value) / 2);
    }

    /**
     * 减少一个间隔，超出范围时返回相等的排序号
     */
    public SortOrder moveDeductInterval() {
        // From 5000 the step would go below zero, so the same number comes back.
        return value - INTERVAL < MIN.value ? this : new SortOrder(value - INTERVAL);
    }

    /**
     * 增加一个间隔，超出范围时返回相等的排序号
     */
    public SortOrder moveIncreaseInterval() {
        return value + INTERVAL > MAX.value ? this : new SortOrder(value + INTERVAL);
    }
}
