/*
 * Immutable holder for a nullable Long, readable only from this package.
 */
package cn.k7g.alloy.core.objectmapper;

public final class Timestamp {
    private final Long value;

    public Timestamp(Long value) {
        this.value = value;
    }

    Long get() {
        return value;
    }
}
