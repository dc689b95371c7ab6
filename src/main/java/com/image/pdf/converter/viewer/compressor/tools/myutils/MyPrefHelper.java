/*
 * Wraps a single SharedPreferences file, named by the app_name string resource and opened in
 * private mode, behind a lazily created singleton. getPrefIns must run before any instance method,
 * because each one reads or writes the static preferences field that it sets. Setters write with
 * apply, so saves finish asynchronously. Getters return fixed defaults for keys never stored. The
 * stored values are counters, a permission flag, seven recent-item path slots and counters keyed
 * by a caller-supplied name.
 */
package com.image.pdf.converter.viewer.compressor.tools.myutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.image.pdf.converter.viewer.compressor.tools.R;

public class MyPrefHelper {
    /**
     * Static, so it is shared through the singleton and is null until the first getPrefIns call.
     */
    private static SharedPreferences preferences;
    public static MyPrefHelper myPrefHelper;

    private MyPrefHelper(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        }
    }

    /**
     * Only the first call uses its Context. Later calls return the existing instance and ignore
     * the argument.
     */
    public static MyPrefHelper getPrefIns(Context context) {
        if (myPrefHelper == null) {
            myPrefHelper = new MyPrefHelper(context);
            preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        }
        return myPrefHelper;
    }


    public void setIsScopePermissionGranted(boolean isScopePermissionGranted) {
        preferences.edit().putBoolean("setIsScopePermissionGranted", isScopePermissionGranted).apply();
    }

    /**
     * Returns false until a value has been stored.
     */
    public boolean getIsScopePermissionGranted() {
        return preferences.getBoolean("setIsScopePermissionGranted", false);
    }

    public void setCounter(int i) {
        preferences.edit().putInt("setCounter", i).apply();
    }

    public int getCounter() {
        return preferences.getInt("setCounter", 0);
    }

    //ImageCropper
    public void setCroppedImageCounter(int i) {
        preferences.edit().putInt("setCroppedImageCounter", i).apply();
    }

    /**
     * Starts at 1 when unset, unlike getCounter, which starts at 0.
     */
    public int getCroppedImageCounter() {
        return preferences.getInt("setCroppedImageCounter", 1);
    }

    public String getMasterPassword() {
        return preferences.getString("getMasterPassword", "MASTER_PASSWORD_PLACEHOLDER");
    }

    public void setPdfToImagesFolderCounter(int i) {
        preferences.edit().putInt("setPdfToImagesFolderCounter", i).apply();
    }

    public int getPdfToImagesFolderCounter() {
        return preferences.getInt("setPdfToImagesFolderCounter", 1);
    }

    /**
     * Maps slots 1 to 7 to the keys read back by getRecentItem1 through getRecentItem7. For
     * example, i = 3 stores filePath under getRecentItem3.
     */
    public void saveRecentToPref(int i, String filePath) {
        String text = "";
        switch (i) {
            case 1:
                text = "getRecentItem1";
                break;
            case 2:
                text = "getRecentItem2";
                break;
            case 3:
                text = "getRecentItem3";
                break;
            case 4:
                text = "getRecentItem4";
                break;
            case 5:
                text = "getRecentItem5";
                break;
            case 6:
                text = "getRecentItem6";
                break;
            case 7:
                text = "getRecentItem7";
                break;
        }
        preferences.edit().putString(text, filePath).apply();
    }

    public String getRecentItem1() {
        return preferences.getString("getRecentItem1", "");
    }

    public String getRecentItem2() {
        return preferences.getString("getRecentItem2", "");
    }

    public String getRecentItem3() {
        return preferences.getString("getRecentItem3", "");
    }

    public String getRecentItem4() {
        return preferences.getString("getRecentItem4", "");
    }

    public String getRecentItem5() {
        return preferences.getString("getRecentItem5", "");
    }

    public String getRecentItem6() {
        return preferences.getString("getRecentItem6", "");
    }

    public String getRecentItem7() {
        return preferences.getString("getRecentItem7", "");
    }

    /**
     * Wraps 8 back to 1, so a counter that is stepped up by one cycles through 1 to 7, the same
     * range as the recent-item slots. Saving 8 stores 1, while other values such as 9 or 0 are
     * stored unchanged.
     */
    public void setSavingCounter(int i) {
        if (i == 8) {
            i = 1;
        }
        preferences.edit().putInt("setSavingCounter", i).apply();
    }

    public int getSavingCounter() {
        // Defaults to 1, the first recent-item slot, when nothing has been saved yet.
        return preferences.getInt("setSavingCounter", 1);
    }

    /**
     * The key comes from the caller, so each distinct counterName keeps its own count, which
     * defaults to 0.
     */
    public int getInterstitialCount(String counterName) {
        return preferences.getInt(counterName, 0);
    }

    public void setInterstitialCount(String counterName, int i) {
        preferences.edit().putInt(counterName, i).apply();
    }

    public int getAddCounter() {
        return preferences.getInt("AddCounter", 0);
    }

    public void setAddCounter(int i) {
        preferences.edit().putInt("AddCounter", i).apply();
    }

}
