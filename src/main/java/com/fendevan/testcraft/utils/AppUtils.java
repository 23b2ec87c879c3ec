/*
 * Static helpers used across the app. They parse counts, number questions, and split long debug
 * logs. They map subject names in English, Gujarati and Hindi to icons, convert dp and px, and
 * clean JSON and API strings. They strip media tags from HTML with Jsoup and check connectivity
 * and services through the system managers. The class holds no state of its own; getImageTag reads
 * the link from MainActivity's static sessionManager, so that must be set up before it is called.
 */
package com.fendevan.testcraft.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.MainActivity;
import com.fendevan.testcraft.models.QuestionModel;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.util.List;

public class AppUtils {

    /**
     * Text size choices numbered 0 to 4, listed in the same order as the SIZE_ values below, which
     * run from 12 to 20 in steps of 2; nothing in this class converts one to the other.
     */
    public static final int TEXT_SIZE_SMALL = 0;
    public static final int TEXT_SIZE_NORMAL = 1;
    public static final int TEXT_SIZE_MEDIUM = 2;
    public static final int TEXT_SIZE_LARGE = 3;
    public static final int TEXT_SIZE_VERY_LARGE = 4;

    public static final int SIZE_SMALL = 12;
    public static final int SIZE_NORMAL = 14;
    public static final int SIZE_MEDIUM = 16;
    public static final int SIZE_LARGE = 18;
    public static final int SIZE_VERYLARGE = 20;

    /**
     * Longest piece logD passes to Log.d in one call; longer messages are split into pieces of
     * this many characters.
     */
    private static final int MAX_LOG_SIZE = 2000;

    /**
     * Reads a "(n)" count as a number, e.g. "(20)" gives 20. A missing or unreadable count gives
     * the fallback.
     */
    public static int parseCount(String count, int fallback) {
        try {
            // Every parenthesis is removed before trimming, so " (7) " gives 7; "(7a)" fails with
            // NumberFormatException and a null count with NullPointerException, both
            // RuntimeExceptions, so both yield the fallback.
            return Integer.parseInt(count.replace("(", "").replace(")", "").trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * The number of questions before position that are not OR alternatives (IsOR "Y"), so a
     * question list can number its rows from their place in the list.
     */
    public static int questionNumberBefore(List<QuestionModel> queList, int position) {
        int count = 0;
        for (int i = 0; i < position; i++) {
            // For IsOR values "N", "Y", "N" and position 2, only index 0 is counted, so the result
            // is 1; a null IsOR throws, and a position past the list size throws
            // IndexOutOfBoundsException.
            if (!queList.get(i).getIsOR().equalsIgnoreCase("Y")) {
                count++;
            }
        }
        return count;
    }

    public static void logD(String tag, String message) {
        // Runs length / 2000 + 1 times with end clamped to the length, so a 4500-character message
        // logs 0–2000, 2000–4000 and 4000–4500.
        for (int i = 0; i <= message.length() / MAX_LOG_SIZE; i++) {
            int start = i * MAX_LOG_SIZE;
            int end = (i + 1) * MAX_LOG_SIZE;
            end = end > message.length() ? message.length() : end;
            Log.d(tag, message.substring(start, end));
        }
    }

    public static int getSubjectIcon(Context context, String subject){
        // Default for any name not matched below; string switches compare exactly, so a different
        // case or extra space also falls back here, and a null subject throws
        // NullPointerException.
        int drawable = R.drawable.d_subject;
        switch (subject){
            case "Social Science":
            case "સામાજિક વિજ્ઞાન":
            case "सामाजिक विज्ञान":
                drawable = R.drawable.ss;
                break;

            case "English":
            case "અંગ્રેજી":
                drawable = R.drawable.eng;
                break;

            case "हिन्दी":
                drawable = R.drawable.hindi;
                break;

            case "Mathematics":
            case "ગણિત":
            case "गणित":
                drawable = R.drawable.maths;
                break;

            case "Science":
            case "વિજ્ઞાન":
            case "विज्ञान":
                drawable = R.drawable.tube;
                break;

            //General knowledge(GK)
            case "General Knowledge":
            case "General Studies":
                drawable = R.drawable.gk;
                break;

            case "Physics":
            case "ભૌતિક વિજ્ઞાન":
            case "भौतिक विज्ञान":
                drawable = R.drawable.physics;
                break;

            case "Chemistry":
            case "રસાયણ વિજ્ઞાન":
            case "रसायन विज्ञान":
                drawable = R.drawable.practical;
                break;

            case "Biology":
            case "બાયોલોજી":
            case "જીવવિજ્ઞાન":
            case "जीवविज्ञान":
                drawable = R.drawable.biology;
                break;

            case "Accounts":
            case "નામાનાં મૂળતત્ત્વો":
                drawable = R.drawable.accounts;
                break;

            case "Business Maths":
            case "Business Studies":
                drawable = R.drawable.business;
                break;

            case "Economics":
            case "અર્થશાસ્ત્ર":
                drawable = R.drawable.economics;
                break;

            case "Computer":
            case "Computer Science":
            case "કમ્પ્યુટર":
                drawable = R.drawable.computer;
                break;

            case "Statistics":
            case "આંકડાશાસ્ત્ર":
                drawable = R.drawable.statistics;
                break;

            case "Accountancy":
                drawable = R.drawable.accounting;
                break;

            case "ગુજરાતી":
                drawable = R.drawable.gujarati;
                break;

            case "Organisation of Commerce & Management":
                drawable = R.drawable.international_business;
                break;

            case "Business Mathematics":
                drawable = R.drawable.money_exchange;
                break;

            case "વાણિજ્ય વ્યવસ્થા અને સંચાલન":
                drawable = R.drawable.consulting;
                break;

        }
        return drawable;
    }

    public static VectorDrawableCompat getSubjectIconWhite(Context context, String subject){

        // Covers fewer names than getSubjectIcon: English names plus one Hindi name. Any other
        // name, including all the Gujarati ones, falls through to the default white icon.
        switch (subject){
            case "Biology":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_biology_white, null);

            case "Computer Science":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_computer_white, null);

            case "Chemistry":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_chemistry_white, null);

            case "English":
                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_english_white, null);

            case "Economics":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_economy_white, null);

            case "Physics":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_physics_white, null);

            case "Science":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_science_white, null);

            case "Mathematics":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_maths_white, null);

            case "Business Maths":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_business_white, null);

            case "Accounts":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_accounts_white, null);

            case "हिन्दी":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_hindi_white, null);

            case "Social Science":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_social_white, null);

            case "Computer":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_computer_white, null);

            case "General Knowledge":
            case "General Studies":

                return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_gk_white, null);

        }
        return VectorDrawableCompat.create(context.getResources(), R.drawable.ic_default_subject_white, null);
    }

    public static float dpFromPx(final Context context, final float px) {
        // density is the display scale factor; at density 2.0, 30 px gives 15 dp, and pxFromDp
        // turns 15 dp back into 30 px.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String validJSON(JSONObject response, String key){
        String data = "";
        try {
            // A missing key or any failing lookup is printed and leaves data as "", so callers get
            // a string rather than an exception.
            data =  response.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String getImageTag(int width, int height, String spannableId){
        // src is the same session link for every tag whatever spannableId is; width 100 and height
        // 50 give style "width: 100px; height: 50px; cursor: pointer;".
        return "<img id=\""+spannableId+"\" src=\"" + MainActivity.sessionManager.getLink() + "\" " +
                "style=\"" +
                "width: "+ width+"px;" +
                " height: "+ height+"px;" +
                " cursor: pointer;" +
                "\" >";
    }

    public static boolean isNetworkAvailable(Context context, boolean show_toast) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Uses isConnected, so a network that is still connecting counts as absent here, unlike
        // ConnectivityReceiver, which accepts connecting.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if(show_toast && !isConnected){
            Toast.makeText(context, "No Internet Connected",
                    Toast.LENGTH_SHORT).show();
        }

        return isConnected;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnectedFast(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // True only when a network is present, it is connected, and isConnectionFast accepts its
        // type and subtype.
        return (info != null && info.isConnected() && isConnectionFast(info.getType(),info.getSubtype()));
    }

    /**
     * Check if there is fast connectivity
     */
    public static boolean isConnectionFast(int type, int subType){
        // Wi-Fi counts as fast whatever its subtype; any type other than Wi-Fi and mobile reaches
        // the final else and counts as slow.
        if(type== ConnectivityManager.TYPE_WIFI){
            return true;
        }else if(type== ConnectivityManager.TYPE_MOBILE){
            switch(subType){
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return false; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return false; // ~ 14-64 kbps
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return false; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return true; // ~ 400-1000 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return true; // ~ 600-1400 kbps
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return false; // ~ 100 kbps
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return true; // ~ 2-14 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return true; // ~ 700-1700 kbps
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return true; // ~ 1-23 Mbps
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return true; // ~ 400-7000 kbps
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return true; // ~ 1-2 Mbps
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return true; // ~ 5 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return true; // ~ 10-20 Mbps
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return false; // ~25 kbps
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return true; // ~ 10+ Mbps
                // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // Any mobile subtype not listed above falls to false as well as
                // NETWORK_TYPE_UNKNOWN.
                default:
                    return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Same test as the two-argument isNetworkAvailable, without the toast.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against every running service the system reports;
        // on newer Android versions that list holds only the calling app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getValidAPIStringResponse(String data) {
        String valid_data = "";
        // null, "null" in any case, and "" all become "", so callers never get null or the literal
        // "null"; the result is trimmed, so "  x " gives "x" and "   " gives "".
        if(data != null && !data.equalsIgnoreCase("null") && !data.equalsIgnoreCase("")){
            valid_data = data;
        }

        return valid_data.trim();
    }

    public static String removeAllImageTags(String string){

        try{
            Document.OutputSettings settings = new Document.OutputSettings();
            // Pretty printing off keeps the input's whitespace layout; Jsoup.parse wraps a
            // fragment in html, head and body, so the returned string is a whole document, not the
            // original fragment.
            settings.prettyPrint(false);

            Document document = Jsoup.parse(string);
            document.outputSettings(settings);
            document.getElementsByTag("img").remove();
            return document.toString();
        }catch (Exception e){
            // Any failure returns the input unchanged.
            e.printStackTrace();
        }
        return string;
    }

    public static String removeAllVideoTags(String string){

        try{
            Document.OutputSettings settings = new Document.OutputSettings();
            settings.prettyPrint(false);

            Document document = Jsoup.parse(string);
            document.outputSettings(settings);
            // Same steps as removeAllImageTags, applied to video elements.
            document.getElementsByTag("video").remove();
            return document.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return string;
    }


    public static String removeAllAudioTags(String string){

        try{
            Document.OutputSettings settings = new Document.OutputSettings();
            settings.prettyPrint(false);

            Document document = Jsoup.parse(string);
            document.outputSettings(settings);
            // Same steps again, applied to audio elements.
            document.getElementsByTag("audio").remove();
            return document.toString();

        }catch (Exception e){
            e.printStackTrace();
        }
        return string;
    }

    public static String getImagePath(String content) {
        String image_path = "";
        String[] strings = null;
        if (content.length() > 0) {
            // Splits on single quotes and keeps the last piece containing "pload"; for <img
            // src='a/pload/x.png'> this gives a/pload/x.png. Empty content or no match gives "",
            // and null content throws.
            strings = content.split("'");

            for (int i = 0; i < strings.length; i++) {
                if (strings[i].contains("pload"))
                    image_path = strings[i];
            }
        }

        return image_path;
    }
}
