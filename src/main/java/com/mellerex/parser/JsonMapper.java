/*
 * Wraps one Jackson 1 ObjectMapper set up at construction: the given inclusion rule on output, and
 * lenient input that also accepts single quotes and unquoted control characters. toJson and
 * fromJson catch every exception, log it as a warning and return null, so a null result cannot
 * tell a failure apart from, for fromJson, empty input.
 */
package com.mellerex.parser;

import com.mellerex.utils.Log;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Missing from the first commit; written from its callers: a Jackson 1 mapper with a chosen
 * inclusion rule (buildNonNullMapper leaves null fields out). Reading follows JsonMapperUtils:
 * unknown JSON fields are ignored.
 */
public class JsonMapper {

	private static final String TAG = JsonMapper.class.getSimpleName();

	private ObjectMapper mapper;

	public JsonMapper(Inclusion inclusion) {
		mapper = new ObjectMapper();
		// 序列化时的包含规则
		mapper.setSerializationInclusion(inclusion);
		// 与JsonMapperUtils一致：忽略JSON中多出的字段，宽松解析
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Lets strings hold raw control characters such as tabs or newlines, which strict JSON
		// rejects.
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
		// Accepts names and strings in single quotes as well as double quotes.
		mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
	}

	/**
	 * 创建只输出非Null属性的Mapper
	 */
	public static JsonMapper buildNonNullMapper() {
		return new JsonMapper(Inclusion.NON_NULL);
	}

	/**
	 * 对象转JSON字符串，失败时返回null
	 */
	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (Exception e) {
			Log.w(TAG, e);
			return null;
		}
	}

	/**
	 * JSON字符串转对象，空串或失败时返回null
	 */
	public <T> T fromJson(String jsonString, Class<T> clazz) {
		if (jsonString == null || jsonString.length() == 0) {
			return null;
		}
		try {
			// Whitespace-only input passes the check above and ends here as a parse failure,
			// logged and returned as null.
			return mapper.readValue(jsonString, clazz);
		} catch (Exception e) {
			Log.w(TAG, e);
			return null;
		}
	}
}
