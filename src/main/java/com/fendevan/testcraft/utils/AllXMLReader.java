/*
 * Fetches or parses XML with the standard DOM parser and returns every element carrying a given
 * tag name. getElementValue then pulls the first text or CDATA child out of one such element. Both
 * readers print and swallow any exception and return null, so callers must null-check the NodeList
 * before iterating it.
 */
package com.fendevan.testcraft.utils;

import android.os.StrictMode;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AllXMLReader {

    public NodeList readXML( String URL, String Tag){
        NodeList itemList=null;
        // Replaces the calling thread's StrictMode policy with one built only to permit network
        // access, so the blocking fetch below runs on whatever thread calls it; the new policy
        // stays on that thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);

        try
        {
            // This property is process-wide, so keep-alive is switched off for every later
            // HttpURLConnection, not just this request.
            System.setProperty("http.keepAlive", "false");
            // create a url object
            URL url = new URL(URL);

            // create a urlconnection object
            URLConnection urlConnection = url.openConnection();

            urlConnection.setDoInput(true);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // try-with-resources closes the stream after parsing, also when parse throws.
            try (InputStream in = urlConnection.getInputStream()) {
                Document doc = db.parse(new InputSource(in));
                // Searches the whole document in document order; a tag that never occurs gives an
                // empty list, not null.
                itemList = doc.getElementsByTagName(Tag);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return itemList;
    }

    public NodeList readXMLFromString(String result, String tag){
        NodeList itemList=null;

        try
        {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(result)));
            itemList = doc.getElementsByTagName(tag);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return itemList;
    }

    public final String getElementValue(Node elem)
    {
        Node child;
        if(elem != null){
            if(elem.hasChildNodes()){
                for( child = elem.getFirstChild(); child != null; child = child.getNextSibling() ){
                    int nodeType = child.getNodeType();
                    // Only the first text or CDATA child is returned, so for <a>x<b/>y</a> the
                    // result is "x"; a null element or one with only element children yields "".
                    if(nodeType == Node.CDATA_SECTION_NODE || nodeType == Node.TEXT_NODE)
                        return child.getNodeValue();
                }

            }
        }
        return "";
    }
}
