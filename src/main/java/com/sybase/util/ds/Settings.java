/*
 * Keeps three user options in the per-user Java Preferences store under one fixed node, behind
 * static getters and setters. Each getter returns its DEFAULT_ constant when the key has never
 * been set, so callers need no setup before reading.
 */
package com.sybase.util.ds;

import java.util.prefs.Preferences;

public class Settings {
	
    public static final boolean DEFAULT_ENABLE_SERVER_DISCOVERY = false;

    public static final boolean DEFAULT_ENABLE_LOGIN_TIMEOUT = true;

    public static final int DEFAULT_LOGIN_TIMEOUT = 30;
	
    /**
     * Created once at class load, this single node is the one that every key below is read from
     * and written to.
     */
    private static Preferences SETTINGS = Preferences.userRoot().node("/com/sybase/util/ds/Settings");
    
    private static final String KEY_ENABLE_LOGIN_TIMEOUT = "EnableLoginTimeOut";
    
    private static final String KEY_LOGIN_TIMEOUT = "LoginTimeout";
        
    private static final String KEY_ENABLE_SERVER_DISCOVERY = "EnableServerDiscovery";
    
	public static boolean getEnableServerDiscovery() {
        return SETTINGS.getBoolean(KEY_ENABLE_SERVER_DISCOVERY, DEFAULT_ENABLE_SERVER_DISCOVERY);
	}
	
	public static void setEnableServerDiscovery(boolean enable) {
	    SETTINGS.putBoolean(KEY_ENABLE_SERVER_DISCOVERY, enable);		
	}


	public static boolean getEnableLoginTimeout() {
        return SETTINGS.getBoolean(KEY_ENABLE_LOGIN_TIMEOUT, DEFAULT_ENABLE_LOGIN_TIMEOUT);
	}

	public static void setEnableLoginTimeout(boolean enabled) {
	    SETTINGS.putBoolean(KEY_ENABLE_LOGIN_TIMEOUT, enabled);
	}

	public static int getLoginTimeout() {
	    // Preferences.getInt also falls back to the default of 30 when the stored text is not a
	    // valid int.
	    return SETTINGS.getInt(KEY_LOGIN_TIMEOUT, DEFAULT_LOGIN_TIMEOUT);
	   }

	public static void setLoginTimeout(int count) {
        // The value is stored as given, with no range check, so zero or a negative count is kept
        // as it is.
        SETTINGS.putInt(KEY_LOGIN_TIMEOUT, count);
    }
	
}
