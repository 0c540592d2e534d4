/*
 * Drives SortOrderUtil.move over a group numbered 5, 6 and 7, which leaves no room between
 * neighbours; AtomicReferences let the setter renumber elements in place, and the scope function
 * ignores its list.
 */
package cn.k7g.alloy.utils;

import cn.k7g.alloy.model.BetweenSortScope;
import cn.k7g.alloy.model.SortOrder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SortOrderUtilTest {
    private final List<AtomicReference<SortOrder>> group = Arrays.asList(
            new AtomicReference<>(new SortOrder(5)), new AtomicReference<>(new SortOrder(6)), new AtomicReference<>(new SortOrder(7)));

    private SortOrder move(SortOrder start, SortOrder end, BetweenSortScope scope) {
        return SortOrderUtil.move(start, end, () -> group, AtomicReference::set, list -> scope);
    }

    private SortOrder at(int index) {
        return group.get(index).get();
    }

    @Test
    void movesBesideNeighboursWhenThereIsRoom() {
        // 10000 and 20000 give 15000; only start 30000 gives one INTERVAL lower, only end 30000
        // one higher; the group stays untouched.
        assertEquals(new SortOrder(15000), move(new SortOrder(10000), new SortOrder(20000), null));
        assertEquals(new SortOrder(20000), move(new SortOrder(30000), null, null));
        assertEquals(new SortOrder(40000), move(null, new SortOrder(30000), null));
        assertEquals(new SortOrder(5), at(0));
    }

    @Test
    void renumbersGroupWhenThereIsNoRoom() {
        // 5 and 6 leave no room, so the group is renumbered at INTERVAL steps and the result is
        // the scope's midpoint.
        SortOrder sort = move(new SortOrder(5), new SortOrder(6), new BetweenSortScope(new SortOrder(10000), new SortOrder(20000)));
        assertEquals(Arrays.asList(new SortOrder(10000), new SortOrder(20000), new SortOrder(30000)), Arrays.asList(at(0), at(1), at(2)));
        assertEquals(new SortOrder(15000), sort);

        // MIN cannot move lower, so the result matches the scope: 10000 less one INTERVAL is MIN,
        // and 30000 plus one is 40000.
        assertEquals(SortOrder.MIN, move(SortOrder.MIN, null, new BetweenSortScope(new SortOrder(10000), null)));
        assertEquals(new SortOrder(40000), move(null, SortOrder.MAX, new BetweenSortScope(null, new SortOrder(30000))));
    }

    @Test
    void refusesMissingBoundsAndScopesWithoutRoom() {
        // No bounds, a scope without bounds and a scope as cramped as 5 and 6 must each throw.
        assertThrows(RuntimeException.class, () -> move(null, null, null));
        assertThrows(RuntimeException.class, () -> move(new SortOrder(5), new SortOrder(6), new BetweenSortScope(null, null)));
        assertThrows(RuntimeException.class, () -> move(new SortOrder(5), new SortOrder(6), new BetweenSortScope(new SortOrder(5), new SortOrder(6))));
    }
}
