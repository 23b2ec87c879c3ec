/*
 * Holds two static fields shared across the app and four helpers that find a storage folder,
 * create it if missing, and return it. The Chat and EBooks folders come in two forms: one under a
 * folder named after the package, returned as a File, and one under a fixed TestCraft folder,
 * returned as an absolute path. Each helper returns null when the folder is absent and mkdirs did
 * not create it.
 */
package com.fendevan.testcraft.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppConst {

    /**
     * Mutable static state read and written from anywhere; it starts as "0" and 0 and is not
     * checked here.
     */
    public static String CurrentSubjectCode = "0";
    public static int CurrentNoticeFragment = 0;

    public static File getChatFolder(Context context){
        File folder = new File(Environment.getExternalStorageDirectory() + "/"
                + context.getPackageName()+"/Chat/");

        // Success is judged by exists() after mkdirs, not by mkdirs' return value, so a folder
        // that another caller created meanwhile still counts.
        boolean folder_result = false;
        if (!folder.exists()) {
            folder.mkdirs();
            if(folder.exists()){
                folder_result = true;
            }
        } else {
            folder_result = true;
        }
        if(folder_result){
            return folder;
        }else{
            return null;
        }
    }

    public static File getBookFolder(Context context){
        File folder = new File(Environment.getExternalStorageDirectory() + "/"
                + context.getPackageName()+"/EBooks/");

        boolean folder_result = false;
        if (!folder.exists()) {
            folder.mkdirs();
            if(folder.exists()){
                folder_result = true;
            }
        } else {
            folder_result = true;
        }
        if(folder_result){
            return folder;
        }else{
            return null;
        }
    }

    public static String getSavedFileFolder(){
        // Unlike getChatFolder, this path is fixed and does not depend on the package name.
        File folder = new File(Environment.getExternalStorageDirectory() + "/TestCraft/Chat/");

        boolean folder_result = false;
        if (!folder.exists()) {
            folder.mkdirs();
            if(folder.exists()){
                folder_result = true;
            }
        } else {
            folder_result = true;
        }
        if(folder_result){
            return folder.getAbsolutePath();
        }else{
            return null;
        }
    }

    public static String getSavedBookFolder(){
        File folder = new File(Environment.getExternalStorageDirectory() + "/TestCraft/EBooks/");

        boolean folder_result = false;
        if (!folder.exists()) {
            folder.mkdirs();
            if(folder.exists()){
                folder_result = true;
            }
        } else {
            folder_result = true;
        }
        if(folder_result){
            return folder.getAbsolutePath();
        }else{
            return null;
        }
    }

}
