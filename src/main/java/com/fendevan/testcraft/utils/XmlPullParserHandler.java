/*
 * Walks the XML once with a pull parser, keeping a single page in progress. The start of an
 * mCutPages creates the page, the end tags of its children fill it from the last text seen, and
 * its own end tag adds it to the result. Tag names match case-insensitively, and namespaces are
 * not processed.
 */
package com.fendevan.testcraft.utils;

import android.util.Xml;

import com.fendevan.testcraft.models.OfflineImageModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the XML reply of GetOfflineCutedImages: an ArrayOfMCutPages of mCutPages, each with QueID,
 * ImgUrl, SectionID and Extrasupplii (Extrasuppli items holding an Extrasuppliobj path), into
 * OfflineImageModels. Malformed XML throws, and the callers then keep their previous list.
 */
public class XmlPullParserHandler {

    public ArrayList<OfflineImageModel> parse(String xml) throws XmlPullParserException, IOException {
        ArrayList<OfflineImageModel> pages = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));

        OfflineImageModel page = null;
        String text = "";
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tag = parser.getName();
            if (eventType == XmlPullParser.START_TAG) {
                // text is cleared at every start and end tag, so an end tag sees only the text
                // directly before it: <QueID>12</QueID> sets QueID to 12, while an empty <ImgUrl/>
                // sets an empty string.
                text = "";
                if ("mCutPages".equalsIgnoreCase(tag)) {
                    page = new OfflineImageModel();
                    page.setmExtrasupplii(new ArrayList<String>());
                }
            } else if (eventType == XmlPullParser.TEXT) {
                text = parser.getText().trim();
            } else if (eventType == XmlPullParser.END_TAG && page != null) {
                if ("mCutPages".equalsIgnoreCase(tag)) {
                    pages.add(page);
                    page = null;
                } else if ("QueID".equalsIgnoreCase(tag)) {
                    page.setQueID(text);
                } else if ("ImgUrl".equalsIgnoreCase(tag)) {
                    page.setImgUrl(text);
                } else if ("SectionID".equalsIgnoreCase(tag)) {
                    page.setSectionID(text);
                } else if ("Extrasuppliobj".equalsIgnoreCase(tag)) {
                    // Each Extrasuppliobj adds one path, in document order, to the list made when
                    // the page started; the Extrasuppli wrappers around them are not matched.
                    page.getmExtrasupplii().add(text);
                }
                text = "";
            }
            eventType = parser.next();
        }
        System.out.println("XmlPullParserHandler->pages : " + pages.size());
        return pages;
    }
}
