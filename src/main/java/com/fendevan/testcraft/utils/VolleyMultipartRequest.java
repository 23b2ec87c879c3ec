/*
 * Builds the whole request body in memory when Volley asks for it: the text parts from getParams()
 * first, then the file parts from getByteData(), then the closing boundary. Subclasses supply the
 * content by overriding those two methods, and either may return null to send nothing of that
 * kind. getBodyContentType and the part writers read the same boundary field, so the header always
 * matches the body. The response is passed on unparsed, with cache headers taken from it.
 */
package com.fendevan.testcraft.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request that posts multipart/form-data: the text fields of getParams() and the files of
 * getByteData(), and hands the raw NetworkResponse to the listener. With a
 * MultipartProgressListener, the bytes of the file parts written so far are reported while the
 * body is built.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";
    private static final int CHUNK = 4096;

    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;
    private final MultipartProgressListener mProgressListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        this(method, url, listener, errorListener, null);
    }

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener,
                                  MultipartProgressListener progressListener) {
        super(method, url, errorListener);
        mListener = listener;
        mProgressListener = progressListener;
    }

    /** The file parts, by form field name; none by default. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // null means no file parts, so getBody writes only the text parts and the closing
        // boundary.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeTextPart(dos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                // total is summed over every file part before any is written, so the percentage
                // covers all files and not only the current one; a part with null content counts
                // as zero bytes.
                long total = 0;
                for (DataPart part : data.values()) {
                    total += part.getContent() == null ? 0 : part.getContent().length;
                }
                long written = 0;
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    // written carries over from part to part, so progress keeps rising across
                    // files. For example, if a 3000-byte file is written before a 5000-byte one
                    // (total 8000), the listener gets 3000/37, then 7096/88, then 8000/100.
                    written = writeDataPart(dos, entry.getKey(), entry.getValue(), written, total);
                }
            }
            // The closing boundary has the extra trailing -- that ends the body.
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            dos.flush();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void writeTextPart(DataOutputStream dos, String name, String value) throws IOException {
        dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
        dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        dos.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END);
        dos.writeBytes(LINE_END);
        // The value goes out through getBytes(UTF_8) to match the charset declared above, because
        // writeBytes keeps only the low byte of each char. A null value is sent as an empty part.
        dos.write((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
        dos.writeBytes(LINE_END);
    }

    private long writeDataPart(DataOutputStream dos, String name, DataPart part, long written, long total)
            throws IOException {
        dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
        // The header is encoded as UTF-8 for the same reason, since the file name may hold
        // non-ASCII characters.
        dos.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + part.getFileName() + "\"" + LINE_END).getBytes(StandardCharsets.UTF_8));
        String type = URLConnection.guessContentTypeFromName(part.getFileName());
        dos.writeBytes("Content-Type: " + (type != null ? type : "application/octet-stream") + LINE_END);
        dos.writeBytes(LINE_END);
        byte[] content = part.getContent() == null ? new byte[0] : part.getContent();
        // The content goes out in 4096-byte chunks so progress can be reported between them. For
        // empty content the loop never runs, which also keeps the division below from seeing a
        // total of zero.
        for (int offset = 0; offset < content.length; offset += CHUNK) {
            int count = Math.min(CHUNK, content.length - offset);
            dos.write(content, offset, count);
            written += count;
            if (mProgressListener != null) {
                // The percentage is integer division, truncated toward zero: 7096 * 100 / 8000 =
                // 88.
                mProgressListener.transferred(written, (int) (written * 100 / total));
            }
        }
        dos.writeBytes(LINE_END);
        return written;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is not decoded here; only its cache entry is derived from the headers, and
            // any failure in that becomes a ParseError.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // The listener gets the raw NetworkResponse and has to decode its data itself.
        mListener.onResponse(response);
    }

    /** Reports the bytes of the file parts written so far and their share of the total, in percent. */
    public interface MultipartProgressListener {
        void transferred(long transfered, int progress);
    }

    /** One file part: its file name and its bytes. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String name, byte[] data) {
            fileName = name;
            content = data;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
