/*
 * Enforces a rate limit over a time window. g() allows a use while fewer than c() uses fall within
 * b() milliseconds of the window start returned by e(). Once that window has expired, g() calls
 * a(long) with the current time to open a new window and allows the use without checking the
 * count. Subclasses keep the window start and the count. toString joins the a() prefix, the public
 * fields and the MobSDK app key with '|'.
 */
package cn.sharesdk.framework.a.b;

import com.mob.MobSDK;

/** 带时间窗口和次数上限的记录抽象，toString 输出以 '|' 分隔的字段 */
public abstract class c {
	public long e;
	public String f;
	public String g;
	public int h;
	public String i;
	public int j;
	public String k;
	public String l;

	/** 时间窗口内次数未达上限时返回 true；窗口已过期时以当前时间开始新窗口并返回 true */
	public boolean g() {
		boolean valid = true;
		int maxAge = b();
		int maxCount = c();
		long timestamp = System.currentTimeMillis();
		long last = e();
		// Example: with a window of 60000 ms starting at 10000, a call at 50000 gives 40000 <
		// 60000, so the count decides. A call at 80000 gives 70000, which restarts the window at
		// 80000 and returns true even if the old count had reached the limit.
		if (timestamp - last < maxAge) {
			long count = d();
			if (count >= maxCount) {
				valid = false;
			}
		} else {
			a(timestamp);
		}
		return valid;
	}

	public void h() {
		f();
	}

	// 获取时间窗口的起始时间
	protected abstract long e();

	// 设置时间窗口的起始时间
	protected abstract void a(long timestamp);

	// 获取时间窗口的长度，单位为毫秒
	protected abstract int b();

	// 获取窗口内的最大次数
	protected abstract int c();

	// 获取窗口内的当前次数
	protected abstract long d();

	protected abstract void f();

	// toString 输出的前缀
	protected abstract String a();

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(a()).append(':');
		sb.append(e).append('|');
		sb.append(f).append('|');
		sb.append(MobSDK.getAppkey()).append('|');
		sb.append(g).append('|');
		sb.append(h).append('|');
		sb.append(i).append('|');
		sb.append(j).append('|');
		sb.append(k);
		return sb.toString();
	}

}
