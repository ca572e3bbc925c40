package natives;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import platform.sdk.jni.SDKProtocolParamElement;

/**
 * Stand-in for the game's native (C++) library: the shadows beside it answer the Java side's
 * native methods; each call is printed and kept here, its parameter arrays as sorted maps.
 */
public class NativeLibrary {
	public static final List<Call> calls = new ArrayList<Call>();

	public static class Call {
		public final String name;
		public final List<Object> args;

		Call(String name, List<Object> args) {
			this.name = name;
			this.args = args;
		}
	}

	static synchronized void record(String name, Object... args) {
		List<Object> kept = new ArrayList<Object>();
		for (Object arg : args) {
			kept.add(arg instanceof SDKProtocolParamElement[] ? toMap((SDKProtocolParamElement[]) arg) : arg);
		}
		System.out.println("native " + name + kept);
		calls.add(new Call(name, kept));
	}

	private static Map<String, String> toMap(SDKProtocolParamElement[] params) {
		Map<String, String> map = new TreeMap<String, String>();
		for (SDKProtocolParamElement param : Arrays.asList(params)) {
			map.put(param.key, param.value);
		}
		return map;
	}

	/** The latest call of that name, or null. */
	public static synchronized Call last(String name) {
		for (int i = calls.size() - 1; i >= 0; i--) {
			if (calls.get(i).name.equals(name)) {
				return calls.get(i);
			}
		}
		return null;
	}
}
