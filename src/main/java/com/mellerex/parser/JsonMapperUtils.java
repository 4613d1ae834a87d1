/*
 * Keeps one shared Jackson ObjectMapper and wraps it in helpers that turn objects into JSON
 * strings and turn JSON strings or streams back into objects. The mapper is built lazily under a
 * lock with lenient parsing settings, and every helper goes through getDefaultObjectMapper. Every
 * helper logs a failure as a warning and returns null instead of throwing. Callers therefore
 * cannot tell absent input from a failed conversion.
 */
package com.mellerex.parser;

import android.text.TextUtils;

import com.mellerex.utils.Log;

import java.io.InputStream;
import java.util.ArrayList;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.codehaus.jackson.type.JavaType;

/**
 * JSON映射工具类
 */
public class JsonMapperUtils {

	private static final String TAG = JsonMapperUtils.class.getSimpleName();
	/**
	 * Created once, inside the lock, and fully configured before it is assigned here; after that
	 * every call reuses it.
	 */
	private static ObjectMapper mMapper;
	/**
	 * A zero-length array used only as the monitor that guards creation of mMapper.
	 */
	private static byte[] lock = new byte[0];

	/**
	 * 获取Jackson ObjetMapper
	 * 
	 * @return ObjectMapper
	 */
	public static ObjectMapper getDefaultObjectMapper() {
		synchronized (lock) {
			if (mMapper == null) {
				ObjectMapper mapper = new ObjectMapper();
				mapper.getSerializationConfig();
				// Unknown JSON properties are ignored rather than raising an error, so input with
				// extra fields still maps onto the target class.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// The mapper never closes targets or sources, so toObject(InputStream) leaves
				// closing src to its caller.
				mapper.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
				mapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, false);
				// Accepts raw control characters and single-quoted strings, both of which strict
				// JSON rejects.
				mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
				mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
				mMapper = mapper;
			}
		}
		return mMapper;
	}

	/**
	 * 将对象转换为JSON字符串
	 * 
	 * @param obj
	 *            对象
	 * 
	 * @return json字符串
	 */
	public static <T> String toJson(T obj) {
		String content = null;
		// A null object skips serialization and yields null, the same result as a failed write.
		if (obj != null) {
			try {
				content = getDefaultObjectMapper().writeValueAsString(obj);
			} catch (Exception e) {
				Log.w(TAG, e);
			}
		}
		return content;
	}

	/**
	 * 将JSON源转化为指定对象
	 * 
	 * @param src
	 *            JSON源
	 * @param tClass
	 *            目标对象Class
	 * 
	 * @return 目标对象
	 */
	public static <T> T toObject(String src, Class<T> tClass) {
		T t = null;
		try {
			// A null or empty string returns null without reaching the mapper.
			if (!TextUtils.isEmpty(src)) {
				t = getDefaultObjectMapper().readValue(src, tClass);
			}
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return t;
	}

	/**
	 * 将JSON源流转化为目标对象
	 * 
	 * @param src
	 *            JSON数据流
	 * @param tClass
	 *            目标对象Class
	 * 
	 * @return 目标对象
	 */
	public static <T> T toObject(InputStream src, Class<T> tClass) {
		T t = null;
		try {
			// Malformed content is logged and yields null, and the stream is left open either way.
			t = getDefaultObjectMapper().readValue(src, tClass);
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return t;
	}

	/**
	 * 生成泛型JavaType
	 */
	public static <T> JavaType constructListType(Class<T> tClass) {
		// Builds the JavaType for ArrayList<T>, since a Class<T> alone cannot carry a list's
		// element type; pass the result to readValue to read a JSON array.
		return TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, tClass);
	}

}
