/*
 * Shows a help page by reading the bundled help.html asset into a string and loading it into a
 * WebView with JavaScript and zoom controls on. StreamToString does the reading and, being static,
 * can also be used outside the fragment.
 */
package com.fendevan.testcraft.fragments;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendevan.testcraft.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class HelpFragment extends Fragment
{

    @BindView(R.id.webView)
    WebView webView;

    /*Default Constructor*/
    public HelpFragment()
    {
    }

    public static final String TAG = HelpFragment.class.getSimpleName();

    private View rootView;
    private Context ctx;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_help, container, false);
        ctx = getContext();
        // Binding must follow inflation, because webView is looked up in rootView.
        ButterKnife.bind(this, rootView);

        WebSettings webSettings = webView.getSettings();
        // Scripts in the help page run only because JavaScript is enabled here.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        AssetManager assetManager = ctx.getAssets();
        try
        {
            // ACCESS_BUFFER opens the asset for reading it fully into memory, which matches the
            // one-pass read below.
            InputStream inputStream = assetManager.open("help.html", AssetManager.ACCESS_BUFFER);
            String htmlFile = StreamToString(inputStream);
            inputStream.close();
            // The page is passed as a string, with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, htmlFile,
                    "text/html", "utf-8", null);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Decodes the whole stream as UTF-8 in 1024-char chunks, and a null stream gives an empty
     * string. The stream is not closed here, so the caller closes it.
     */
    public static String StreamToString(InputStream in) throws IOException
    {
        if (in == null)
        {
            return "";
        }
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(
                new InputStreamReader(in, "UTF-8"));
        int n;
        // read returns -1 at end of stream; the last chunk may be shorter than 1024, so only n
        // chars are copied.
        while ((n = reader.read(buffer)) != -1)
        {
            writer.write(buffer, 0, n);
        }
        return writer.toString();
    }
}
