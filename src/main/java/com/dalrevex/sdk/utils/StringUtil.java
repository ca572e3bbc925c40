package com.dalrevex.sdk.utils;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
	/**
	 * Wraps the bean's fields, by field name, as the JSON object under "data"; null fields are
	 * left out.
	 */
	public static JSONObject bean2Json(Object bean) throws JSONException {
		JSONObject data = new JSONObject();
		// getDeclaredFields covers only the bean class's own fields.
		for (Field field : bean.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			try {
				// JSONObject.put with a null value removes the key, which is why null fields are
				// missing; a token "t" gives {"data":{"token":"t"}}.
				data.put(field.getName(), field.get(bean));
			} catch (IllegalAccessException e) {
				LogUtil.logError("StringUtil - bean2Json, e: " + e);
			}
		}
		JSONObject json = new JSONObject();
		json.put("data", data);
		return json;
	}
}
