/*
 * Bounds to place a moved element between; assertVerify requires at least one bound and, when both
 * are present, a free number between them, so 5 and 6 fail.
 */
package cn.k7g.alloy.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 重新排序后，被移动元素的前后排序号
 */
@Getter
@AllArgsConstructor
public class BetweenSortScope {
    private SortOrder start;
    private SortOrder end;

    public void assertVerify() {
        if (start == null && end == null) {
            throw new RuntimeException("start end 不可同时为 null");
        }
        if (start != null && end != null && start.moveBetween(end).isMinimum()) {
            throw new RuntimeException("start end 之间没有可用的排序号");
        }
    }
}
