/*
 * Converts between objects and flat <xml> documents by reflection over their instance fields.
 * toXml and toBean both list fields through fields() and map names through WxPayUtil.parseName, so
 * an element fills a field only when parseName of the field name equals the tag.
 */
package com.zennerix.shop.utils;

import com.zennerix.shop.wxpay.WxPayUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微信支付 XML 与对象互转：元素名为字段名的下划线形式
 */
public final class XmlFactory {

    /**
     * Matches one leaf element with an optional CDATA wrapper, and the backreference ties the
     * closing tag to the opening one; for example, <return_code><![CDATA[SUCCESS]]></return_code>
     * yields return_code and SUCCESS.
     */
    private static final Pattern ELEMENT = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</\\1>", Pattern.DOTALL);

    private XmlFactory() {
    }

    public static String toXml(Object object) throws IllegalAccessException {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Field field : fields(object.getClass())) {
            Object value = field.get(object);
            if (value != null) {
                String name = WxPayUtil.parseName(field.getName());
                // Each non-null value is written inside CDATA through its toString, and null
                // fields are left out entirely.
                sb.append('<').append(name).append("><![CDATA[").append(value).append("]]></").append(name).append('>');
            }
        }
        return sb.append("</xml>").toString();
    }

    public static <T> T toBean(String xml, Class<T> clazz) throws ReflectiveOperationException {
        T bean = clazz.newInstance();
        List<Field> fields = fields(clazz);
        // Removing the leading <xml> stops the regex from matching the whole document as one xml
        // element and skipping its children; trim lets the anchor match despite leading
        // whitespace.
        Matcher matcher = ELEMENT.matcher(xml.trim().replaceFirst("^<xml>", ""));
        while (matcher.find()) {
            for (Field field : fields) {
                if (WxPayUtil.parseName(field.getName()).equals(matcher.group(1))) {
                    String text = matcher.group(2);
                    // Only Integer, Long and String fields are supported. Non-numeric text for a
                    // numeric field throws NumberFormatException, and a repeated tag overwrites
                    // the earlier value.
                    field.set(bean, field.getType() == Integer.class ? Integer.valueOf(text)
                            : field.getType() == Long.class ? Long.valueOf(text) : text);
                }
            }
        }
        return bean;
    }

    /**
     * Walks up the hierarchy without including Object, subclass fields first, skipping statics and
     * opening private fields to reflection.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
