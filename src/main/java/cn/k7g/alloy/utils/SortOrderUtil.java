/*
 * Picks a sort number for an item placed between neighbours start and end, where a null side means
 * that edge of the group. When no free number is left, fixGroupSort renumbers the whole group at
 * even intervals from MIN through the setter. It then takes fresh bounds from reorderCompleted,
 * and move retries with them.
 */
package cn.k7g.alloy.utils;

import cn.k7g.alloy.model.BetweenSortScope;
import cn.k7g.alloy.model.SortOrder;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.springframework.lang.Nullable;

/**
 *  SortOrder 工具类
 *
 */
public class SortOrderUtil {

	/**
	 * 从分组中获取排序号
	 */
	public static <T> SortOrder move(@Nullable SortOrder start, @Nullable SortOrder end, Supplier<List<T>> all, BiConsumer<T, SortOrder> setter,
	                                 Function<List<T>, BetweenSortScope> reorderCompleted) {
		// 校验
		if (start == null && end == null) {
			throw new RuntimeException("start end 不可同时为 null");
		}
		SortOrder sort;
		if (start != null && end != null) {
			sort = start.moveBetween(end);
			//排序号无效 需要重新 排序
			if (sort.isMinimum()) {
				// The renumbered group's bounds replace the caller's neighbours, and assertVerify
				// runs before the retry.
				BetweenSortScope betweenSortScope = fixGroupSort(all, setter, reorderCompleted);
				betweenSortScope.assertVerify();
				sort = move(betweenSortScope.getStart(), betweenSortScope.getEnd(), all, setter, reorderCompleted);
			}
		} else if (start != null) {
			// With only start given, a result equal to start means no new value exists, which
			// triggers renumbering.
			sort = start.moveDeductInterval();
			//排序号无效 需要重新 排序
			if (sort.equals(start)) {
				BetweenSortScope betweenSortScope = fixGroupSort(all, setter, reorderCompleted);
				betweenSortScope.assertVerify();
				sort = move(betweenSortScope.getStart(), betweenSortScope.getEnd(), all, setter, reorderCompleted);
			}
		} else if (end != null) {
			// This mirrors the start-only case: a result equal to end triggers renumbering.
			sort = end.moveIncreaseInterval();
			if (sort.equals(end)) {
				BetweenSortScope betweenSortScope = fixGroupSort(all, setter, reorderCompleted);
				betweenSortScope.assertVerify();
				sort = move(betweenSortScope.getStart(), betweenSortScope.getEnd(), all, setter, reorderCompleted);
			}
		} else {
			sort = SortOrder.MIDDLE;
		}
		return sort;
	}


	/**
	 * 分配排序号
	 */
	private static <T> BetweenSortScope fixGroupSort(Supplier<List<T>> all, BiConsumer<T, SortOrder> setter, Function<List<T>, BetweenSortScope> reorderCompleted) {
		List<T> list = all.get();
		//最大可支持元素数
		long max = 429496L;
		// Oversized lists are rejected before any setter call, so nothing is renumbered.
		if (max < list.size()) {
			throw new RuntimeException("超过最大支持元素量：" + max);
		}
		SortOrder sort = SortOrder.MIN;
		for (T item : list) {
			// Items are numbered in supplier order, so the first gets MIN plus one interval, the
			// second MIN plus two, and so on.
			sort = sort.moveIncreaseInterval();
			setter.accept(item, sort);
		}
		// The callback receives the renumbered list and returns the bounds that move retries with.
		return reorderCompleted.apply(list);
	}
}
