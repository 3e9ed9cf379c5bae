package com.sybase.util.ds.lang;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;

/***
 * A pluggable resource bundle class. It calls the appropriate locale-
 * specific resource bundle (such as en.DSResourceBundle for the English
 * locale).
 */

public abstract class DSResourceBase extends  ListResourceBundle {

	/**
	 * Each constant's string value, not its name, is the bundle key. Subclasses must therefore
	 * list "Cancel", "Error" and "getAgentPlatform" for CANCEL, ERR_ERROR and PLATFORM.
	 */
	public static final String ERR_FILE_NOT_FOUND = "ERR_FILE_NOT_FOUND";
	public static final String ERR_FORMAT_ERROR = "ERR_FORMAT_ERROR";
	public static final String ERR_EMPTY_FILE = "ERR_EMPTY_FILE";
	public static final String ERR_SYBASE_ENV_NOT_DEFINED = "ERR_SYBASE_ENV_NOT_DEFINED";
	public static final String ERR_OCS_HOME_ENV_NOT_DEFINED = "ERR_OCS_HOME_ENV_NOT_DEFINED";
	public static final String ERR_SYBASE_ENV_DEFINED_BLANK = "ERR_SYBASE_ENV_DEFINED_BLANK";
	public static final String ERR_OCS_HOME_ENV_DEFINED_BLANK = "ERR_OCS_HOME_ENV_DEFINED_BLANK";
	public static final String MSG_INTERFACES = "MSG_INTERFACES";
	public static final String MSG_LDAP_CONFIG = "MSG_LDAP_CONFIG";
	public static final String ERR_PARAM_PARSE_ERROR = "ERR_PARAM_PARSE_ERROR";
	public static final String ERR_LDAP_FILE_NOT_FOUND = "ERR_LDAP_FILE_NOT_FOUND";
	public static final String ERR_LDAP_FILE_IS_CORRUPT = "ERR_LDAP_FILE_IS_CORRUPT";
	public static final String OK = "OK";
	public static final String CANCEL = "Cancel";
	public static final String DEFAULT = "DEFAULT";
	public static final String IS = "IS";
	public static final String IS_NOT = "IS_NOT";
	public static final String CONTAINS = "CONTAINS";
	public static final String DOES_NOT_CONTAIN = "DOES_NOT_CONTAIN";
	public static final String STARTS_WITH = "STARTS_WITH";
	public static final String ENDS_WITH = "ENDS_WITH";
	public static final String IS_LESS_THAN = "IS_LESS_THAN";
	public static final String IS_GREATER_THAN = "IS_GREATER_THAN";
	public static final String IS_BEFORE = "IS_BEFORE";
	public static final String IS_AFTER = "IS_AFTER";
	public static final String IS_IN_THE_LAST = "IS_IN_THE_LAST";
	public static final String IS_NOT_IN_THE_LAST = "IS_NOT_IN_THE_LAST";
	public static final String ERR_ERROR = "Error";
	public static final String EDIT_DISCOVERY_SETTING = "EDIT_DISCOVERY_SETTING";
	public static final String ADD_DISCOVERY_SETTING = "ADD_DISCOVERY_SETTING";
	public static final String ADD_FILTER = "ADD_FILTER";
	public static final String EDIT_FILTER = "EDIT_FILTER";
	public static final String ENABLE_THIS_FILTER = "ENABLE_THIS_FILTER";
	public static final String DISCOVERY_CONFIG_INFO = "DISCOVERY_CONFIG_INFO";
	public static final String DISCOVERY_METHOD = "DISCOVERY_METHOD";
	public static final String DISCOVERY_HOST = "DISCOVERY_HOST";
	public static final String USE_DEFAULT_HOST = "USE_DEFAULT_HOST";
	public static final String SPECIFY_HOST = "SPECIFY_HOST";
	public static final String DISCOVERY_PORT = "DISCOVERY_PORT";
	public static final String USE_DEFAULT_PORT = "USE_DEFAULT_PORT";
	public static final String SPECIFY_PORT = "SPECIFY_PORT";
	public static final String SERVER_DISCOVERY = "SERVER_DISCOVERY";
	public static final String SETTINGS_TITLE = "SETTINGS_TITLE";
	public static final String SETTINGS = "SETTINGS";
	public static final String INVALID_SERVER_NAME = "INVALID_SERVER_NAME";
	public static final String ERR_DISCOVERY_FAILED = "ERR_DISCOVERY_FAILED";
	public static final String ERR_DISCOVERY_SETTING_EXISTS = "ERR_DISCOVERY_SETTING_EXISTS";
	public static final String PROTOCOL = "PROTOCOL";
	public static final String ADD = "ADD";
	public static final String REMOVE = "REMOVE";
	public static final String EDIT = "EDIT";
	public static final String UP = "UP";
	public static final String DOWN = "DOWN";
	public static final String FILTERS = "FILTERS";
	public static final String NO_FILTERS = "NO_FILTERS";
	public static final String EXIST_FILTERS = "EXIST_FILTERS";
	public static final String FILTERING_INFO = "FILTERING_INFO";
	public static final String FILTERING_INFO1 = "FILTERING_INFO1";
	public static final String FILTERING_INFO2 = "FILTERING_INFO2";
	public static final String ANY = "ANY";
	public static final String ALL = "ALL";
	public static final String TARGET = "TARGET";
	public static final String CONDITION = "CONDITION";
	public static final String SERVER_DISCOVERY_FILTERS = "SERVER_DISCOVERY_FILTERS";
	public static final String ENABLE_ALL = "ENABLE_ALL";
	public static final String DISABLE_ALL = "DISABLE_ALL";
	public static final String LDAP = "LDAP";
	public static final String LDAP_INFO = "LDAP_INFO";
	public static final String RETRIEVE_LDAP = "RETRIEVE_LDAP";
	public static final String LDAP_TIMEOUT = "LDAP_TIMEOUT";
	public static final String SECONDS = "SECONDS";
	public static final String DAYS = "DAYS";
	public static final String WEEKS = "WEEKS";
	public static final String MONTHS = "MONTHS";
	public static final String YEARS = "YEARS";
	public static final String RUNNING = "RUNNING";
	public static final String STOPPED = "STOPPED";
	public static final String ALPHA = "ALPHA";
	public static final String BETA = "BETA";
	public static final String PRODUCTION = "PRODUCTION";
	public static final String ROOT_ENTRY = "ROOT_ENTRY";
	public static final String CHKB_LOGIN_TIMEOUT = "CHKB_LOGIN_TIMEOUT";
	public static final String MNEM_LOGIN_TIMEOUT = "MNEM_LOGIN_TIMEOUT";
    public static final String CHKB_ENABLE_SERVER_DISCOVERY = "CHKB_ENABLE_SERVER_DISCOVERY";
    public static final String MNEM_ENABLE_SERVER_DISCOVERY = "MNEM_ENABLE_SERVER_DISCOVERY";
	public static final String GENERAL = "GENERAL";

	
	// server table labels
	public static final String BUILD_DATE = "getBuildDate";
	public static final String PLATFORM = "getAgentPlatform";  
	public static final String OS =	"getAgentOperatingSystem";
	public static final String RELEASE_TYPE = "getReleaseType";
	public static final String HOST_ID = "getHostID";
	public static final String HOST = "getHostName";
	public static final String PORT = "getPortNumber";
	public static final String TABLE_NAME_LABEL = "getName";
	public static final String TABLE_STATUS_LABEL = "getStatus";
	public static final String TABLE_VERSION_LABEL = "getVersionNumber";

	/**
	 * getBundle creates subclasses through Class.newInstance, so each locale bundle needs a public
	 * no-argument constructor.
	 */
	public 	DSResourceBase() {
		
	}
	
	/**
	 * Loads the resource bundle for the default locale, falling back to English.
	 *
	 * @return the bundle, or null if none could be loaded
	 */
	public static DSResourceBase getBundle() {
		// A new instance is built on every call, and nothing is cached here.
		DSResourceBase bundle = null;
		try {
			// Uses the first two characters of the default locale, so de_DE loads
			// com.sybase.util.ds.lang.de.DSResourceBundle. A locale string shorter than two
			// characters throws StringIndexOutOfBoundsException. That exception lands in the
			// generic catch below, which has no English fallback.
			String className = "com.sybase.util.ds.lang."+ Locale.getDefault().toString().substring(0,2) + "." + "DSResourceBundle";
			bundle = (DSResourceBase) Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			// Only a missing class falls back to English. If the English class cannot be loaded
			// either, null is returned.
			try {
				String className = "com.sybase.util.ds.lang.en" + "." + "DSResourceBundle";
				bundle = (DSResourceBase) Class.forName(className).newInstance();
			} catch (Exception e1) {
				System.err.print(e1.getLocalizedMessage());
			}
		} catch (Exception e) {
			// Any other failure, such as a class that is not a DSResourceBase, is printed and
			// leaves the bundle null.
			System.err.print(e.getLocalizedMessage());
		}
		
		return bundle;
	}

	
	/***
	 * Get resource based on the passed-in key string.
	 *
	 * @param 	key 		the key
	 * @return 	Returns 	the message if found, or returns the key if not found
	 */

	public String get(String key) {

		String  str = null;

		try {
			str = super.getString(key);
		} catch (MissingResourceException e) {
			// Because the key doubles as the result, callers cannot tell a missing entry from a
			// value equal to its key.
			str = key;
			System.err.println("Error! Could not find resource string \"" + key + "\"");
		}

		return str;
	}	

	/***
	 * Get resource based on the passed-in key string and insert the pattern
	 * specified by arg into the message text.
	 *
	 * @param 	key 		the key
	 * @param 	arg			to be inserted into the message text
	 * @return 	Returns 	the message if found, or returns the key if not found
	 */
	public String getFormatted (String key, String arg) {
		String[] args = new String[1];
		args[0] = arg;
		// The text is quote-doubled before formatting. "Can't open {0}" with arg "x" gives "Can't
		// open x". Raw MessageFormat would instead open a quoted section at the apostrophe and
		// print "Cant open {0}".
		return MessageFormat.format(doubleUpSQ(get(key)), args);
	}	

	/***
	 * Get resource based on the passed-in key string and insert the pattern
	 * specified by arg into the message text.
	 *
	 * @param 	key 		the key
	 * @param 	arg1		to be inserted into the message text
	 * @param 	arg2		to be inserted into the message text
	 * @return 	Returns 	the message if found, or returns the key if not found
	 */
	public String getFormatted(String key, String arg1, String arg2) {
		String[] args = new String[2];
		args[0] = arg1;
		args[1] = arg2;
		return MessageFormat.format(doubleUpSQ(get(key)), args);
	}	

	/************************************************************
	* Doubles single quotes so MessageFormat keeps them, leaving
	* already doubled quotes and quoted braces ('{', '}') as they are.
	************************************************************/
	private static String doubleUpSQ( String rawText ) 
	{
		// Text without quotes goes straight to MessageFormat, where {n} placeholders still apply.
		if( rawText.indexOf('\'') == -1 ) return rawText;	// just quit if no singular SQ ( = ') are seen
		// The extra 5 only sets the initial capacity, and the buffer grows as needed.
		StringBuffer	sb			= new StringBuffer(rawText.length() + 5);
		int				len			= rawText.length();

		for (int i = 0; i < rawText.length(); i++) 
		{
			char c = rawText.charAt(i);
			if (c == '\'') {
				// "''" is already an escaped apostrophe for MessageFormat, so it is copied
				// unchanged instead of being doubled again.
				if (i < len - 1 && rawText.charAt(i+1) == '\'') {
					sb.append("''");   // already doubled
					i++;
					continue;
				} else if (i < len - 2 && (rawText.charAt(i+1) == '{' || rawText.charAt(i+1) == '}') && rawText.charAt(i+2) == '\'') {
					sb.append('\'');
					sb.append(rawText.charAt(i+1));
					sb.append('\'');
					i += 2;
					continue;
				} else
					sb.append(c);	// single quote alone
			}
			// A lone quote reaches here after the else branch appended it once, so it ends up
			// doubled.
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Subclasses supply the key/value pairs. Values read through get must be strings.
	 */
	public abstract Object[][] getContents();


}
