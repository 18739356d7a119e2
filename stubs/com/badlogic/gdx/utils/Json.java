// Stand-in for libGDX's Json: writes an object's fields as JSON and reads them back by reflection.
package com.badlogic.gdx.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Json {
	private boolean usePrototypes = true;

	public void setUsePrototypes(boolean usePrototypes) { this.usePrototypes = usePrototypes; }

	/**
	 * Names and strings are always quoted here, while libGDX's Json defaults to the minimal output
	 * type, which may leave them unquoted.
	 */
	public String toJson(Object object) {
		java.lang.StringBuilder out = new java.lang.StringBuilder();
		write(object, object == null ? null : object.getClass(), out);
		return out.toString();
	}

	public <T> T fromJson(Class<T> type, String json) {
		Reader reader = new Reader(json);
		Object value = reader.value();
		reader.skip();
		if (reader.at < json.length()) throw new RuntimeException("Unexpected text at " + reader.at + ": " + json);
		return type.cast(read(value, type));
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
				f.setAccessible(true);
				list.add(f);
			}
		return list;
	}

	private void write(Object value, Class<?> declared, java.lang.StringBuilder out) {
		if (value == null) { out.append("null"); return; }
		Class<?> c = value.getClass();
		boolean valueType = c.isArray() || value instanceof Number || value instanceof Boolean || value instanceof Character || value instanceof Enum;
		if (valueType && c != declared && !declared.isPrimitive()) {
			out.append("{\"class\":");
			quote(c.getName(), out);
			out.append(",\"value\":");
			write(value, c, out);
			out.append('}');
			return;
		}
		if (value instanceof String || value instanceof Character || value instanceof Enum) quote(value instanceof Enum ? ((Enum<?>) value).name() : value.toString(), out);
		else if (value instanceof Number || value instanceof Boolean) out.append(value);
		else if (c.isArray()) {
			out.append('[');
			for (int i = 0, n = java.lang.reflect.Array.getLength(value); i < n; i++) {
				if (i > 0) out.append(',');
				write(java.lang.reflect.Array.get(value, i), c.getComponentType(), out);
			}
			out.append(']');
		} else {
			out.append('{');
			boolean first = true;
			if (c != declared) { out.append("\"class\":"); quote(c.getName(), out); first = false; }
			Object prototype = usePrototypes ? create(c) : null;
			try {
				for (Field f : fields(c)) {
					Object v = f.get(value);
					if (prototype != null && java.util.Objects.deepEquals(v, f.get(prototype))) continue;
					if (!first) out.append(',');
					first = false;
					quote(f.getName(), out);
					out.append(':');
					write(v, f.getType(), out);
				}
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			out.append('}');
		}
	}

	private static void quote(String s, java.lang.StringBuilder out) {
		out.append('"');
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') out.append('\\').append(ch);
			else if (ch < 32 || ch > 126) out.append(String.format("\\u%04x", (int) ch));
			else out.append(ch);
		}
		out.append('"');
	}

	private static Object create(Class<?> c) {
		try {
			java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
			k.setAccessible(true);
			return k.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + c.getName(), e);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private Object read(Object v, Class<?> type) {
		if (v == null) return null;
		if (v instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) v;
			Class<?> c = type;
			if (map.containsKey("class")) {
				try {
					c = Class.forName((String) map.get("class"));
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
			}
			if (c.isArray() || c.isEnum() || Number.class.isAssignableFrom(c) || c == Boolean.class || c == Character.class) return read(map.get("value"), c);
			Object object = create(c);
			Map<String, Field> byName = new LinkedHashMap<String, Field>();
			for (Field f : fields(c)) byName.put(f.getName(), f);
			try {
				for (Map.Entry<String, Object> e : map.entrySet()) {
					if (e.getKey().equals("class")) continue;
					Field f = byName.get(e.getKey());
					// libGDX throws SerializationException here, or skips the field when
					// ignoreUnknownFields is set; this stub has no such option.
					if (f == null) throw new RuntimeException("Field not found: " + e.getKey() + " (" + c.getName() + ")");
					f.set(object, read(e.getValue(), f.getType()));
				}
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			return object;
		}
		if (v instanceof List) {
			List<Object> list = (List<Object>) v;
			Class<?> item = type.isArray() ? type.getComponentType() : Object.class;
			Object array = java.lang.reflect.Array.newInstance(item, list.size());
			for (int i = 0; i < list.size(); i++) java.lang.reflect.Array.set(array, i, read(list.get(i), item));
			return array;
		}
		if (v instanceof String && type.isEnum()) return Enum.valueOf((Class<Enum>) type, (String) v);
		if (v instanceof String && (type == char.class || type == Character.class)) return ((String) v).charAt(0);
		if (!(v instanceof Number)) return v;
		Number n = (Number) v;
		if (type == int.class || type == Integer.class) return n.intValue();
		if (type == long.class || type == Long.class) return n.longValue();
		if (type == short.class || type == Short.class) return n.shortValue();
		if (type == byte.class || type == Byte.class) return n.byteValue();
		if (type == float.class || type == Float.class) return n.floatValue();
		return n.doubleValue();
	}

	private static class Reader {
		final String s;
		int at;

		Reader(String s) { this.s = s; }

		void skip() { while (at < s.length() && Character.isWhitespace(s.charAt(at))) at++; }

		RuntimeException fail() { return new RuntimeException("Error parsing JSON at " + at + ": " + s); }

		void expect(char c) {
			skip();
			if (at >= s.length() || s.charAt(at) != c) throw fail();
			at++;
		}

		Object value() {
			skip();
			if (at >= s.length()) throw fail();
			char c = s.charAt(at);
			if (c == '{') {
				at++;
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				skip();
				if (s.charAt(at) == '}') { at++; return map; }
				do {
					skip();
					String key = string();
					expect(':');
					map.put(key, value());
					skip();
				} while (s.charAt(at++) == ',');
				if (s.charAt(at - 1) != '}') throw fail();
				return map;
			}
			if (c == '[') {
				at++;
				List<Object> list = new ArrayList<Object>();
				skip();
				if (s.charAt(at) == ']') { at++; return list; }
				do {
					list.add(value());
					skip();
				} while (s.charAt(at++) == ',');
				if (s.charAt(at - 1) != ']') throw fail();
				return list;
			}
			if (c == '"') return string();
			int start = at;
			while (at < s.length() && ",]} \t\r\n".indexOf(s.charAt(at)) < 0) at++;
			String word = s.substring(start, at);
			if (word.equals("null")) return null;
			if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
			try {
				return new java.math.BigDecimal(word);
			} catch (NumberFormatException e) {
				// An unquoted word that is not a number throws here, whereas libGDX's JsonReader
				// accepts unquoted strings.
				return Double.valueOf(word);
			}
		}

		String string() {
			if (at >= s.length() || s.charAt(at) != '"') throw fail();
			java.lang.StringBuilder out = new java.lang.StringBuilder();
			for (at++; at < s.length(); at++) {
				char c = s.charAt(at);
				if (c == '"') { at++; return out.toString(); }
				if (c == '\\') {
					c = s.charAt(++at);
					if (c == 'u') { out.append((char) Integer.parseInt(s.substring(at + 1, at + 5), 16)); at += 4; }
					else out.append(c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
				} else out.append(c);
			}
			throw fail();
		}
	}
}
