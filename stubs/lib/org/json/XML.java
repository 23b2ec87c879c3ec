/*
 * Stand-in for org.json.XML of the org.json library (Android's own org.json has no XML class, and
 * the org.json:json jar would bring a second JSONObject): turns an XML document into an
 * org.json.JSONObject. Each element becomes a key of its parent's object, holding:
 *   - its text (trimmed) when it has neither attributes nor child elements ("" when empty);
 *   - else an object with its attributes and child elements as keys, and its text, if any,
 *     under "content".
 * An element name met more than once in the same parent maps to a JSONArray of the values in
 * document order. Values stay strings. The XML declaration, comments and DOCTYPE are skipped.
 */
package org.json;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XML {

    /** The object holding the root element under its name, e.g. {"ArrayOfMCutPages":{...}}. */
    public static JSONObject toJSONObject(String string) throws JSONException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(string));
            JSONObject document = new JSONObject();
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    document.accumulate(name, element(parser));
                }
            }
            return document;
        } catch (XmlPullParserException | IOException e) {
            throw new JSONException("Not well-formed XML: " + e.getMessage());
        }
    }

    /** Reads the element whose start tag the parser is on, up to its end tag. */
    private static Object element(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.accumulate(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.accumulate(name, element(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                break;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new JSONException("Unclosed element in XML");
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return content;
        }
        if (!content.isEmpty()) {
            object.accumulate("content", content);
        }
        return object;
    }
}
