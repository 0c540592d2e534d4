/*
 * Formats an elapsed millisecond duration as a Chinese "ago" label in the largest unit reached,
 * using truncating division.
 */
package cn.k7g.alloy.utils;

public class TimeUtil {

	public static final long DAY = 24 * 60 * 60 * 1000;

	public static final long HOURS = 60 * 60 * 1000;

	public static final long MINUTE = 60 * 1000;

	public static final long SECOND = 1000;

	public static String getDurationLabel(Long duration) {
		// duration is unboxed, so it must not be null. For example, 90000 gives "1分钟前", and
		// anything under 1000 gives "刚刚".
		if (duration >= DAY) {
			return duration / DAY + "天前";
		}
		if (duration >= HOURS) {
			return duration / HOURS + "小时前";
		}
		if (duration >= MINUTE) {
			return duration / MINUTE + "分钟前";
		}
		if (duration >= SECOND) {
			return duration / SECOND + "秒前";
		}
		return "刚刚";
	}

	public static void main(String[] args) {
		// The two clock reads nearly cancel out, so this normally prints "3秒前".
		System.out.println(TimeUtil.getDurationLabel(System.currentTimeMillis() - (System.currentTimeMillis() - 3000)));

	}

}
