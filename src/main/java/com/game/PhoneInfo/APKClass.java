/*
 * Wraps one Activity to read this app's manifest meta-data, open a URL in an outside viewer and
 * return a voice start-up code. getInstance creates the single instance on its first call and
 * keeps that first Activity, ignoring later arguments, so every method works through the Activity
 * given first.
 */
package com.game.PhoneInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class APKClass implements IAPK{
    private Activity _APKClassActivity;
    static private APKClass _apkClass;
    /**
     * -2 is the starting code; only a throw inside the try block of initAndroidGCVoice sets -1.
     */
    private int initAndroidVoiceState = -2;
    static public APKClass getInstance(Activity activty) {
        if(_apkClass == null) {
            _apkClass = new APKClass(activty);
        }

        return _apkClass;
    }
    private APKClass(Activity activty) {
        super();
        _APKClassActivity = activty;

    }

    @Override
    public String getJavaManifestValue(String  key){
        PackageManager pm =   _APKClassActivity.getPackageManager(); //获得PackageManager对象
        String retStr = "";
        try {
            // Reads the meta-data bundle of this app's own package; the lookup throws
            // NameNotFoundException only if that package is missing, which is caught and returns
            // "".
            ApplicationInfo applicationInfo =  pm.getApplicationInfo(_APKClassActivity.getBaseContext().getPackageName(), PackageManager.GET_META_DATA);
            // An app without meta-data, or without the key, gives "".
            Object value = applicationInfo.metaData == null ? null : applicationInfo.metaData.get(key);
            if (value != null) {
                retStr = value.toString();
            }
            System.out.println("===获取JavaManifestValue:"+retStr);
            return retStr;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void OpenUrl(String Url) {
        Uri uri = Uri.parse(Url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // If no installed app can view the URI, startActivity throws ActivityNotFoundException to
        // the caller.
        _APKClassActivity.startActivity(intent);
    }

    @Override
    public int initAndroidGCVoice(){
        try{
            System.out.println("===语音初始化成功");
        }catch (Exception e)//抓错
        {
            initAndroidVoiceState = -1;
            System.out.println("===语音初始化失败");
        }finally {
            System.out.println("===语音实例化状态code:"+initAndroidVoiceState);
        }
        return initAndroidVoiceState;
    }

}
