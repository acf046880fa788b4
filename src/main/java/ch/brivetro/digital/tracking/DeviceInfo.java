/*
 * Holds a snapshot of device attributes and turns it into event parameters. collect fills the
 * snapshot from system services, Build values, display metrics, the battery and storage.
 * getDeviceInfoParams copies each group into a flat map only when
 * BeagleNative.shouldParameterBeAdded allows that group name. It also adds the merged ids from
 * AppIdMap. Unknown values keep their defaults: empty strings, -1 for numbers and null Booleans.
 * getDeviceInfo leaves battery and network keys out when they are unset.
 */
package ch.brivetro.digital.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import ch.brivetro.digital.BeagleNative;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceInfo implements Serializable {
    private static final String TAG = DeviceInfo.class.getName();
    public static final String empty = "";


    String packageName = "";

    String packagesInstalled = "";

    String wallpaperSha256 = "";

    String kernel = "";

    String timezone = "";

    String locale = "";

    String operator = "";

    String model = "";

    String hardwareModel = "";

    String systemVersion = "";

    String systemFullName = "";

    String systemFullVersion = "";

    String interfaceIdiom = "";

    /**
     * -1 means unknown; collect otherwise stores a fraction, such as 0.45 for level 45 of scale
     * 100.
     */
    float batteryLevel = -1;

    /**
     * Null means unknown; collect always sets it, to false when there is no active network.
     */
    Boolean hasActiveWLAN = null;

    Boolean hasActiveWWAN = null;

    /**
     * Width and height are in pixels, taken from the display metrics.
     */
    int width = -1;

    int height = -1;

    /**
     * The display metrics scale factor; it stays -1 only if collect never ran.
     */
    double density = -1;

    int cores = -1;

    /**
     * Total and available bytes of the primary external storage, as reported by StatFs.
     */
    long externalStorage = -1;

    long externalStorageLeft = -1;

    String ringtones = "";

    String defaultRingtone = "";

    /**
     * collect sets this to true only when an su file exists at one of two fixed system paths.
     */
    boolean rooted = false;

    public int getCores() {
        return cores;
    }

    public String getOperator() {
        return operator;
    }

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setCores(int cores) {
        this.cores = cores;
    }

    public void setDefaultRingtone(String defaultRingtone) {
        this.defaultRingtone = defaultRingtone;
    }

    public void setDensity(double density) {
        this.density = density;
    }

    public void setExternalStorage(long externalStorage) {
        this.externalStorage = externalStorage;
    }

    public void setExternalStorageLeft(long externalStorageLeft) {
        this.externalStorageLeft = externalStorageLeft;
    }

    public void setHardwareModel(String hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public void setHasActiveWLAN(Boolean hasActiveWLAN) {
        this.hasActiveWLAN = hasActiveWLAN;
    }

    public void setHasActiveWWAN(Boolean hasActiveWWAN) {
        this.hasActiveWWAN = hasActiveWWAN;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInterfaceIdiom(String interfaceIdiom) {
        this.interfaceIdiom = interfaceIdiom;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setModel(String model) {
        this.model = model;
    }
    public void setOperator(String operator) {this.operator = operator;}
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagesInstalled(String packagesInstalled) {
        this.packagesInstalled = packagesInstalled;
    }

    public void setRingtones(String ringtones) {
        this.ringtones = ringtones;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public void setSystemFullName(String systemFullName) {
        this.systemFullName = systemFullName;
    }

    public void setSystemFullVersion(String systemFullVersion) {
        this.systemFullVersion = systemFullVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setWallpaperSha256(String wallpaperSha256) {
        this.wallpaperSha256 = wallpaperSha256;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** What the device tells about itself without further permissions; installed packages, wallpaper and ringtones stay empty. */
    public static DeviceInfo collect(Context context) {
        DeviceInfo info = new DeviceInfo();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // May be null; the operator then falls back to the empty string.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network, the capabilities are null and both transport flags
        // below become false.
        NetworkCapabilities network = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        // Registering a null receiver for the sticky battery action returns its last intent
        // without registering anything; the result may be null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        StatFs storage = new StatFs(Environment.getExternalStorageDirectory().getPath());
        info.setPackageName(context.getPackageName());
        info.setTimezone(TimeZone.getDefault().getID());
        info.setLocale(Locale.getDefault().toString());
        info.setOperator(telephony != null ? telephony.getNetworkOperatorName() : empty);
        info.setModel(Build.MODEL);
        info.setHardwareModel(Build.HARDWARE);
        info.setSystemVersion(Build.VERSION.RELEASE);
        info.setSystemFullName("Android " + Build.VERSION.RELEASE);
        info.setSystemFullVersion(Build.DISPLAY);
        info.setKernel(System.getProperty("os.version", empty));
        // The smallest width decides the idiom: for example, 411 dp gives "phone" and 800 dp gives
        // "tablet".
        info.setInterfaceIdiom(context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone");
        info.setHasActiveWLAN(network != null && network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        info.setHasActiveWWAN(network != null && network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        // Requiring a positive scale avoids dividing by zero. Without a usable battery intent the
        // level stays -1 and is left out later.
        if (battery != null && battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0) > 0) {
            info.setBatteryLevel(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
        }
        info.setWidth(metrics.widthPixels);
        info.setHeight(metrics.heightPixels);
        info.setDensity(metrics.density);
        info.setCores(Runtime.getRuntime().availableProcessors());
        info.setExternalStorage(storage.getTotalBytes());
        info.setExternalStorageLeft(storage.getAvailableBytes());
        info.setRooted(new File("/system/bin/su").exists() || new File("/system/xbin/su").exists());
        return info;
    }

    /**
     * Builds a nested map with model and hardware model at the top and the system details under
     * "osDetails".
     */
    private static Map<String, Object> getDeviceInfo(DeviceInfo deviceInfo) {
        final ConcurrentHashMap<String, Object> device = new ConcurrentHashMap<>();
        final ConcurrentHashMap<String, Object> osDetails = new ConcurrentHashMap<>();

        device.put("model", deviceInfo.model);
        device.put("hardwareModel", deviceInfo.hardwareModel);
        osDetails.put("systemName", "Android");
        osDetails.put("systemVersion", deviceInfo.systemVersion);
        osDetails.put("systemFullName", deviceInfo.systemFullName);
        osDetails.put("systemFullVersion", deviceInfo.systemFullVersion);
        osDetails.put("kernel", deviceInfo.kernel);
        osDetails.put("interfaceIdiom", deviceInfo.interfaceIdiom);

        // The exact comparison works because the unknown value is the literal -1 and is never the
        // result of a calculation.
        if (deviceInfo.batteryLevel != -1) {
            osDetails.put("batteryLevel", deviceInfo.batteryLevel);
        }
        if (deviceInfo.hasActiveWLAN != null) {
            osDetails.put("hasActiveWLAN", deviceInfo.hasActiveWLAN);
        }
        if (deviceInfo.hasActiveWWAN != null) {
            osDetails.put("hasActiveWWAN", deviceInfo.hasActiveWWAN);
        }

        device.put("osDetails", osDetails);

        return device;
    }

    public static Map<String, Object> getDeviceInfoParams(DeviceInfo deviceInfo, @Nullable Set<String> params) {
        // The whole build runs under the class lock, including the AppIdMap read at the end.
        synchronized (DeviceInfo.class) {
            final ConcurrentHashMap<String, Object> result = new ConcurrentHashMap<>();
            // The "storage" group adds two keys, the total and the remaining bytes.
            if (BeagleNative.shouldParameterBeAdded("storage", params)) {
                result.put("storage", deviceInfo.externalStorage);
                result.put("storage_left", deviceInfo.externalStorageLeft);
            }

            if (BeagleNative.shouldParameterBeAdded("package", params)) {
                result.put("package", deviceInfo.packageName);
            }

            if (BeagleNative.shouldParameterBeAdded("installed", params)) {
                result.put("installed", deviceInfo.packagesInstalled);
            }

            if (BeagleNative.shouldParameterBeAdded("wallpaperSha256", params)) {
                result.put("wallpaperSha256", deviceInfo.wallpaperSha256);
            }

            if (BeagleNative.shouldParameterBeAdded("timezone", params)) {
                result.put("timezone", deviceInfo.timezone);
            }

            if (BeagleNative.shouldParameterBeAdded("locale", params)) {
                result.put("locale", deviceInfo.locale);
            }

            if (BeagleNative.shouldParameterBeAdded("operator", params)) {
                result.put("operator", deviceInfo.operator);
            }
            // The "screenSize" group adds three keys: width, height and density.
            if (BeagleNative.shouldParameterBeAdded("screenSize", params)) {
                result.put("width", deviceInfo.width);
                result.put("height", deviceInfo.height);
                result.put("density", deviceInfo.density);
            }
            if (BeagleNative.shouldParameterBeAdded("cores", params)) {
                result.put("cores", deviceInfo.cores);
            }

            if (BeagleNative.shouldParameterBeAdded("ringtones", params)) {
                result.put("ringtones", deviceInfo.ringtones);
            }

            // The default ringtone is controlled by the same "ringtones" name, so both ringtone
            // keys are always added or left out together.
            if (BeagleNative.shouldParameterBeAdded("ringtones", params)) {
                result.put("defaultRingtone", deviceInfo.defaultRingtone);
            }

            if (BeagleNative.shouldParameterBeAdded("rooted", params)) {
                result.put("rooted", deviceInfo.rooted);
            }

            // The "model" name adds the whole nested device map under "deviceInfo".
            if (BeagleNative.shouldParameterBeAdded("model", params)) {
                result.put("deviceInfo", getDeviceInfo(deviceInfo));
            }

            // This read runs even when tdIds is not requested. It also prunes uninstalled
            // packages, which may rewrite the stored new map.
            final AppIdMap appIdMap = AppIdMap.read();
            if (!appIdMap.isEmpty() && BeagleNative.shouldParameterBeAdded("tdIds", params)) {
                // The merged app-id-to-client-reference view, with legacy entries taking
                // precedence.
                result.put("tdIds", appIdMap.getMap());
            }

            return result;
        }
    }
}
