/*
 * Gathers facts about the device and app install (storage and RAM, an install ID, screen size,
 * model and network type) plus a set of emulator checks, and joins them into a URL query string.
 * report() appends that string to GameStart.phoneInfoUrl and sends it with an HTTP GET through
 * requestMockGet. getInstance builds one shared instance from the first Activity. Its context,
 * window and telephony managers and the active-network snapshot are all fixed at that point and
 * reused by every later call.
 */
package com.game.PhoneInfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.game.wushuang.GameStart;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PhoneClass  implements IPhoneInfo{

    private Context _applicationContext;
    private Context _baseContext;
    private TelephonyManager _telephonyManager;
    private WindowManager _windowManager;
    /**
     * Captured once in the constructor, so getNetwork reports the network as it was when the
     * instance was built, not the current one; it is null when no network was active then.
     */
    private NetworkInfo _activeNetworkInfo;

    static private PhoneClass _phoneInstance;
    static public PhoneClass getInstance(Activity activity){
        if(_phoneInstance== null){
            _phoneInstance= new PhoneClass(activity);
        }

        return _phoneInstance;
    }

    private Activity _phoneMainActivty;

    private PhoneClass(Activity activity){
        super();
        _phoneMainActivty = activity;
        _baseContext = _phoneMainActivty.getBaseContext();
        _windowManager = _phoneMainActivty.getWindowManager();
        _telephonyManager =  (TelephonyManager) _phoneMainActivty.getSystemService(Context.TELEPHONY_SERVICE);

        _applicationContext = _phoneMainActivty.getApplicationContext();
        _baseContext = _phoneMainActivty.getBaseContext();
        // getActiveNetworkInfo returns null when no network is active; getNetwork treats that as
        // UNKNOWN.
        _activeNetworkInfo = ((ConnectivityManager)_phoneMainActivty.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    @Override
    public long getTotalExternalMemorySize(){
        // The external figures cover the volume at Environment.getExternalStorageDirectory and the
        // internal ones cover the data directory; each is StatFs block size times a block count.
        System.out.println("===获取TotalExternalMemorySize:"+sdCardTotal_bytes());
        return sdCardTotal_bytes();
    }

    @Override
    public long getAvailableExternalMemorySize(){
        System.out.println("===获取AvailableExternalMemorySize:"+sdCardFree_bytes());
        return sdCardFree_bytes();
    }

    @Override
    public long getTotalInternalMemorySize(){
        System.out.println("===获取TotalInternalMemorySize:"+sdInternalTotal_bytes());
        return sdInternalTotal_bytes();
    }

    @Override
    public long getAvailableInternalMemorySize(){
        System.out.println("===获取AvailableInternalMemorySize:"+sdInternalFree_bytes());
        return sdInternalFree_bytes();
    }

    @Override
    public String getAvailMemory() {
        // The device's available RAM in bytes, as ActivityManager reports it.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) _phoneMainActivty.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        System.out.println("===获取AvailMemory:"+memoryInfo.availMem);
        // Returned as a decimal string of bytes, e.g. "1893580800" for about 1.9 GB, and placed
        // into the memoryfree field as is.
        return String.valueOf(memoryInfo.availMem);
    }

    @Override
    public String getUUID() {
        System.out.println("===获取UUID:"+Installation.id(_baseContext));
        return Installation.id(_baseContext);
    }

    @Override
    public boolean isEmulator() {


        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:12345678910"));
        intent.setAction(Intent.ACTION_DIAL);
        // resolveActivity returns null when no installed app handles a dial intent for a tel: URI,
        // and that counts toward an emulator.
        boolean canTele = intent.resolveActivity(_phoneMainActivty.getPackageManager()) != null;

        SensorManager sensorManager = (SensorManager)_phoneMainActivty.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // A missing light sensor also counts, so any device lacking a dialer app or a light sensor
        // returns true, whatever its build strings say.
        boolean checkIsNotHasLightSensorManager = sensor == null;
        // Each test stands alone, and the result is true as soon as one build string, serial,
        // operator name or hardware test matches. Example: a FINGERPRINT starting with "generic"
        // returns true at the first test.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                // From Android O on, Build.SERIAL reads "unknown" on every device.
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.SERIAL.equalsIgnoreCase("unknown"))
                || Build.SERIAL.equalsIgnoreCase("android")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager) _phoneMainActivty.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                || !canTele || checkIsNotHasLightSensorManager;
    }

    @Override
    public String getPhoneInfo()
    {
        // Both stay 0 unless a branch below succeeds; if reflection throws after the width is set,
        // the height is reset to 0 while the width keeps its value.
        int screenheight = 0;
        int screenwidth = 0;
        try
        {

            Display display =_windowManager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);

            // Picks the source by API level. Levels 14 to 16 call getRawWidth and getRawHeight
            // through reflection, and 17 and up call getRealSize. Older levels fall back to
            // DisplayMetrics, which may leave out the system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // 通过反射获取屏幕原始宽高
                screenwidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                screenheight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            }else
                // API 17 及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Point point = new Point();
                    Display.class.getMethod("getRealSize", Point.class).invoke(display, point);
                    //point中就可以获取屏幕的宽高
                    screenwidth = point.x;
                    screenheight = point.y;
                } else {
                    screenwidth = dm.widthPixels;
                    screenheight = dm.heightPixels;
                }

        }catch (Exception e) {
            screenheight = 0;
        }

        String Imei = "";
        String MODEL="";
        String BRAND="";
        String RELEASE="";
        int SDK = 0;
        String networkType = "";

        try {
            // Build strings are URL-encoded so spaces and symbols cannot break the query; e.g. a
            // MODEL of "Pixel 4a" becomes "Pixel+4a".
            MODEL=URLEncoder.encode(android.os.Build.MODEL,"UTF-8");
            BRAND=URLEncoder.encode(android.os.Build.BRAND,"UTF-8");
            RELEASE=URLEncoder.encode(android.os.Build.VERSION.RELEASE,"UTF-8");
            // If encoding ever threw, every field not yet filled would stay "".
            networkType = URLEncoder.encode(this.getNetwork(), "UTF-8");
            // The IMEI is read only when READ_PHONE_STATE is granted and the API level is below 29
            // (Q); otherwise imei= is sent empty.
            if(_applicationContext.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", _applicationContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                if(_telephonyManager != null && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                    // getDeviceId is null on a device without telephony; the IMEI then stays empty.
                    String deviceId = _telephonyManager.getDeviceId();
                    if (deviceId != null) {
                        Imei =  URLEncoder.encode(deviceId,"UTF-8");
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try{

            SDK = android.os.Build.VERSION.SDK_INT;
        }catch (Exception e) {

        }

        // Example result:
        // "uuid=...&brand=Xiaomi&model=...&sdk=29&memoryfree=1893580800&screenheight=2340&screenwidth=1080&networktype=WIFI&imei=&imsi=abc&channelID=...".
        // The UUID is not URL-encoded.
        String restoreinfo = "uuid="+getUUID()+"&"+
                "brand="+BRAND+"&"+"model="+MODEL+"&"+"release="+RELEASE+"&"+
                "sdk="+SDK+"&"+"memoryfree="+getAvailMemory()+"&"+
                "screenheight="+screenheight+"&"+"screenwidth="+screenwidth+"&"+
                "networktype="+networkType+"&"+
                "imei="+Imei+"&"+
                "imsi="+"abc"+"&"+
                "channelID="+GameStart.channelID;


        // Getting the UUID and free memory for the string also prints their own log lines;
        // channelID is read from GameStart's static field at this moment.
        Log.d("phoneinfo",restoreinfo);
        System.out.println("===获取PhoneInfo:"+restoreinfo);
        return restoreinfo;
    }

    @Override
    public String getNetwork(){
        // Starts as UNKNOWN, which also covers a null snapshot, a disconnected network and any
        // type other than Wi-Fi or mobile.
        String result = "UNKNOWN";
        if(_activeNetworkInfo != null) {
            if(!_activeNetworkInfo.isConnectedOrConnecting()) {
                result = "UNKNOWN";
            } else if(_activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                result = "WIFI";
            } else if(_activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile data without a subtype name stays UNKNOWN.
                String subtypeName = _activeNetworkInfo.getSubtypeName();
                if (subtypeName != null) {
                    // For mobile data the subtype name is sent, e.g. "LTE" or "HSPA".
                    result = subtypeName;
                }
            } else {
                result = "UNKNOWN";
            }
        }
        System.out.println("===获取Network:"+result);
        return result;
    }


    @Override
    public void report() {
        // The Runnable's field initializer runs while the Runnable is being built, so getPhoneInfo
        // runs on the calling thread; only the network request runs on the new thread.
        new Thread(new Runnable() {
            String phoneInfoUrl = GameStart.phoneInfoUrl+ getPhoneInfo();
            @Override
            public void run() {
                try{
                    // The URL is GameStart.phoneInfoUrl with the info string appended directly, so
                    // any '?' must already be part of that prefix. No params are passed, so
                    // requestMockGet uses the URL unchanged, and the response is only printed.
                    String httpResult = requestMockGet(phoneInfoUrl);
                    System.out.println("HTTPf返回Result:"+httpResult);
                }catch (Exception e){
                    System.out.println("HTTPf返回error:"+e.toString());
                }
            }
        }).start();
    }

    /**
     * Each params entry is a name/value pair: the value is URL-encoded and the name is used as is.
     * Example: url "U" with {"a","b c"} and {"d","1"} builds "&a=b+c&d=1", drops the leading '&'
     * and requests "U?a=b+c&d=1". Any exception, including a failed connect or an error status
     * from getInputStream, is printed and the method returns "".
     */
    public static String requestMockGet(final String url, String[]... params) {
        String result = "";
        InputStream is = null;

        try {
            URL urlHttp;
            if (params != null && params.length > 0) {
                StringBuilder paramsBuilder = new StringBuilder();
                for (String[] param : params) {
                    paramsBuilder.append("&").append(param[0]).append("=").append(URLEncoder.encode(param[1], "UTF-8"));
                }
                String requestParam = paramsBuilder.substring(1);

                urlHttp = new URL(url + "?" + requestParam);
                System.out.println("request get url:" + (url + "?" + requestParam));
            } else {
                urlHttp = new URL(url);
                System.out.println("request get url:" + (url));
            }
            HttpURLConnection conn = (HttpURLConnection) urlHttp.openConnection();
            // Waits at most 10,000 ms (10 seconds) to connect.
            conn.setConnectTimeout(10000);
            conn.setDefaultUseCaches(false);
            conn.setRequestProperty("Charsert", "UTF-8");

            conn.connect();

            is = new BufferedInputStream(conn.getInputStream());
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined with no separator, so a multi-line body comes back as one line.
            while ((line = rd.readLine()) != null) {
                response.append(line);
            }
            is.close();
            rd.close();
            // result is set only after the whole body is read, so a failure partway through the
            // read also returns "".
            result = response.toString();
        } catch (Exception e) {
            System.out.println(e.toString());
        }


        return result;
    }

    /**
     * Free bytes on external storage are the blocks available to apps times the block size, e.g.
     * 4096 × 2,000,000 = 8,192,000,000.
     */
    public static long sdCardFree_bytes() {
        File root = Environment.getExternalStorageDirectory();//获取SDCARD
        StatFs sf = new StatFs(root.getPath());

        long blockSize = 0;
        long availCount = 0;

        // API 18 (JELLY_BEAN_MR2) added the long getters; the int getters used below that level
        // cannot report more than Integer.MAX_VALUE blocks or bytes per block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = sf.getBlockSizeLong();//获取block的SIZE.
            availCount = sf.getAvailableBlocksLong();//可使用的Block的数量.
        } else {
            //noinspection deprecation
            blockSize = sf.getBlockSize();
            //noinspection deprecation
            availCount = sf.getAvailableBlocks();
        }

        long sdFreeSize = blockSize*availCount;
        System.out.println("===获取sdCardFree_bytes:"+ sdFreeSize);
        return sdFreeSize;
    }

    /**
     * Total size of external storage: total block count times block size.
     */
    public static long sdCardTotal_bytes() {
        File root = Environment.getExternalStorageDirectory();//获取SDCARD
        StatFs sf = new StatFs(root.getPath());
        long blockSize = 0;
        long totalCount = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = sf.getBlockSizeLong();//获取block的SIZE.
            totalCount = sf.getBlockCountLong();//block的总数
        } else {
            //noinspection deprecation
            blockSize = sf.getBlockSize();
            //noinspection deprecation
            totalCount = sf.getBlockCount();
        }

        long sdTotalSize = totalCount*blockSize;
        System.out.println("===获取sdCardTotal_bytes:"+ sdTotalSize);
        return sdTotalSize;
    }

    /**
     * Same calculation as sdCardFree_bytes, but for the data partition that holds app storage.
     */
    public static long sdInternalFree_bytes() {
        File root = Environment.getDataDirectory();//获取data目录
        StatFs sf = new StatFs(root.getPath());
        long blockSize = 0;
        long availCount = 0;
        long sdFreeSize = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = sf.getBlockSizeLong();//获取block的SIZE.
            availCount = sf.getAvailableBlocksLong();//可使用的Block的数量.
        } else {
            //noinspection deprecation
            blockSize = sf.getBlockSize();
            //noinspection deprecation
            availCount = sf.getAvailableBlocks();
       }
        sdFreeSize = blockSize*availCount;

        System.out.println("===获取sdInternalFree_bytes:"+sdFreeSize);
        return sdFreeSize;
    }

    /**
     * Total size of the data partition: block count times block size.
     */
    public static long sdInternalTotal_bytes() {
        File root = Environment.getDataDirectory();//获取data目录
        StatFs sf = new StatFs(root.getPath());
        long blockSize = 0;
        long totalCount = 0;
        long sdTotalSize = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = sf.getBlockSizeLong();//获取block的SIZE.
            totalCount = sf.getBlockCountLong();//block的总数
        } else {
            //noinspection deprecation
            blockSize = sf.getBlockSize();
            //noinspection deprecation
            totalCount = sf.getBlockCount();
        }
        sdTotalSize = totalCount * blockSize;
        System.out.println("===获取sdInternalTotal_bytes:"+sdTotalSize);
        return sdTotalSize;

    }

}
