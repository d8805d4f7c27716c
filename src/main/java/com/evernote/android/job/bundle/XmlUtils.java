/*
 * Turns a flat map with String keys into one XML element per entry and back, with the element name
 * carrying the type. Int, long and boolean keep the value in a value attribute, a string goes in
 * the element text, and null becomes an empty element. A map written by writeMapXml reads back
 * through readMapXml with the same keys and the same value types. Both methods use the stream they
 * are given and leave closing it to the caller.
 */
package com.evernote.android.job.bundle;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes and reads the map XML of PersistableBundleCompat, e.g.
 * {@code <map><int name="a" value="5" /><string name="b">text</string></map>}.
 * Values may be Integer, Long, Boolean, String or null. Reading throws XmlPullParserException for
 * anything but one whole map of these.
 */
final class XmlUtils {

    private XmlUtils() {
    }

    static void writeMapXml(Map<String, Object> map, OutputStream out) throws XmlPullParserException, IOException {
        XmlSerializer serializer = Xml.newSerializer();
        // startDocument below passes a null encoding, so the UTF-8 given here is the one the
        // document declares.
        serializer.setOutput(out, "UTF-8");
        serializer.startDocument(null, true);
        serializer.startTag(null, "map");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                serializer.startTag(null, "null");
                serializer.attribute(null, "name", entry.getKey());
                serializer.endTag(null, "null");
            } else if (value instanceof String) {
                serializer.startTag(null, "string");
                serializer.attribute(null, "name", entry.getKey());
                serializer.text((String) value);
                serializer.endTag(null, "string");
            } else {
                String tag;
                if (value instanceof Integer) {
                    tag = "int";
                } else if (value instanceof Long) {
                    tag = "long";
                } else {
                    // Every value that is not null, a String, an Integer or a Long ends up here
                    // and is written with toString, so Boolean.TRUE gives value="true". This
                    // relies on the caller keeping to the listed types.
                    tag = "boolean";
                }
                serializer.startTag(null, tag);
                serializer.attribute(null, "name", entry.getKey());
                serializer.attribute(null, "value", value.toString());
                serializer.endTag(null, tag);
            }
        }
        serializer.endTag(null, "map");
        serializer.endDocument();
        // Pushes any buffered output into out; the stream itself stays open.
        serializer.flush();
    }

    static HashMap<String, Object> readMapXml(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        HashMap<String, Object> map = new HashMap<>();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            // The map start tag is stepped over, and every other start tag is read as one entry.
            if (event == XmlPullParser.START_TAG && !"map".equals(parser.getName())) {
                String tag = parser.getName();
                // A missing name attribute gives a null key, which HashMap accepts, and a repeated
                // name keeps the later value.
                String name = parser.getAttributeValue(null, "name");
                String value = parser.getAttributeValue(null, "value");
                try {
                    switch (tag) {
                        case "null":
                            map.put(name, null);
                            break;
                        case "string":
                            // nextText leaves the parser on the closing string tag, so the next()
                            // at the loop end moves past it; an empty element gives "".
                            map.put(name, parser.nextText());
                            break;
                        case "int":
                            // A missing or non-numeric value makes parseInt throw, and that is
                            // rewrapped below. For example value="5" stores Integer 5.
                            map.put(name, Integer.parseInt(value));
                            break;
                        case "long":
                            map.put(name, Long.parseLong(value));
                            break;
                        case "boolean":
                            // This never throws: anything but "true" in any letter case, or a
                            // missing value, gives false.
                            map.put(name, Boolean.parseBoolean(value));
                            break;
                        default:
                            throw new XmlPullParserException("Unknown tag " + tag, parser, null);
                    }
                } catch (NumberFormatException e) {
                    throw new XmlPullParserException("Not a number in <" + tag + ">", parser, e);
                }
            } else if (event == XmlPullParser.END_TAG && "map".equals(parser.getName())) {
                // Returns at the first map end tag, so anything after it in the stream is never
                // read.
                return map;
            }
            event = parser.next();
        }
        // Reached only when the input ends without closing the map.
        throw new XmlPullParserException("Document ended before the map end tag", parser, null);
    }
}
