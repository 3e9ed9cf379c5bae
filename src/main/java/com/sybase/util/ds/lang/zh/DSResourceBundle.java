/*
 * Supplies a table of localized text keyed by string identifiers: error message patterns with
 * numbered {0} and {1} placeholders, dialog and button labels, filter condition words, time unit
 * names, and status or release-type names. The whole table is one static array built once when the
 * class is initialized, and getContents returns it.
 */
package com.sybase.util.ds.lang.zh;

import com.sybase.util.ds.lang.DSResourceBase;

/**
 * Simplified Chinese resource strings for the directory service utilities.
 */


public class DSResourceBundle extends DSResourceBase {
	/**
	 * Each row holds exactly two entries, the key first and its text second, so a row with a
	 * missing or extra element would break that pairing. A key must keep the exact spelling that a
	 * lookup uses, while the text beside it can be edited on its own. Some labels carry an
	 * ampersand before a letter, and some patterns wrap a placeholder in doubled single quotes, so
	 * keep both forms when changing the text.
	 */
	static final Object[][] _contents =
	{
			{
				"ERR_FILE_NOT_FOUND", 
				"\u6307\u5b9a\u7684 {0} \u6587\u4ef6 ''{1}'' \u672a\u627e\u5230\u3002"
			},
			{"ERR_FORMAT_ERROR", 
				"\u6307\u5b9a\u7684 {0} \u6587\u4ef6 ''{1}'' \u683c\u5f0f\u672a\u77e5\u3002"
			},
			{"ERR_EMPTY_FILE", 
				"\u6307\u5b9a\u7684 {0} \u6587\u4ef6 ''{1}'' \u4e3a\u7a7a\u3002"
			},
			{"ERR_NO_LDAP_ENTIRES",
				"\u6307\u5b9a\u7684 {0} \u6587\u4ef6 ''{1}'' \u6ca1\u6709 LDAP \u6761\u76ee\u3002"
			},
			{"ERR_SYBASE_ENV_NOT_DEFINED",
			"\u4e3a\u8bbf\u95ee Sybase {0} \u6587\u4ef6\uff0c\u60a8\u5fc5\u987b\u63d0\u4f9b ''interfaces.file'' \u6216 ''sybase.home'' \u5c5e\u6027\u4f5c\u4e3a VM \u9009\u9879\u3002\u9664\u975e\u6b63\u786e\u8bbe\u7f6e\u4e86 interfaces \u6587\u4ef6\uff0c\u5426\u5219\u4e0d\u4f1a\u8bfb\u53d6\u5b83\u3002"},
			{"ERR_OCS_HOME_ENV_NOT_DEFINED",
			"\u9700\u8981\u63d0\u4f9b 'ocs.home' \u5c5e\u6027\u4f5c\u4e3a VM \u9009\u9879\u3002\u4ee5\u4e0b\u662f OCS \u6587\u4ef6\u5939\u7684\u540d\u79f0 - \u5982'OCS-12_5'\u3002\u9664\u975e\u6b63\u786e\u8bbe\u7f6e\u4e86 ldap \u914d\u7f6e\u6587\u4ef6\uff0c\u5426\u5219\u4e0d\u4f1a\u8bfb\u53d6\u5b83\u3002"},
			{"ERR_SYBASE_ENV_DEFINED_BLANK",
			"VM \u9009\u9879\u7684 ''interfaces.file'' \u6216 ''sybase.home'' \u5c5e\u6027\u8bbe\u7f6e\u4e3a\u7a7a\u3002\u8bf7\u5c06\u5176\u8bbe\u7f6e\u4e3a Sybase \u5b89\u88c5\u7684\u8def\u5f84\u3002\u9664\u975e\u6b63\u786e\u8bbe\u7f6e\u4e86 interfaces \u6587\u4ef6\uff0c\u5426\u5219\u4e0d\u4f1a\u8bfb\u53d6\u5b83\u3002"},
			{"ERR_OCS_HOME_ENV_DEFINED_BLANK",
			"VM \u9009\u9879\u7684 'ocs.home' \u5c5e\u6027\u8bbe\u7f6e\u4e3a\u7a7a\u3002\u8bf7\u5c06\u5176\u8bbe\u7f6e\u4e3a OCS \u6587\u4ef6\u5939\u7684\u540d\u79f0 - \u5982'OCS-12_5'\u3002\u9664\u975e\u6b63\u786e\u8bbe\u7f6e\u4e86 ldap \u914d\u7f6e\u6587\u4ef6\uff0c\u5426\u5219\u4e0d\u4f1a\u8bfb\u53d6\u5b83\u3002"},
			{"MSG_INTERFACES", "Interfaces"},
			{"MSG_LDAP_CONFIG", "LDAP \u914d\u7f6e"},
			{"ERR_PARAM_PARSE_ERROR", "\u65e0\u6cd5\u89e3\u6790\u53c2\u6570 {0}"},
			{"ERR_LDAP_FILE_NOT_FOUND", "LDAP \u914d\u7f6e\u6587\u4ef6\u4e0d\u5b58\u5728"},
			{"ERR_LDAP_FILE_IS_CORRUPT", "LDAP \u914d\u7f6e\u6587\u4ef6\u65e0\u6548\u6216\u635f\u574f"},

			{"OK", 						"\u786e\u5b9a"},
			{"Cancel", 						"\u53d6\u6d88"},
			{"DEFAULT", 					    "(\u7f3a\u7701\u503c)"},

			{"getName", 						"\u540d\u79f0"},
			{"getStatus", 						"\u72b6\u6001"},
			{"getVersionNumber", 				"\u7248\u672c"},
			{"IS",							"\u662f"},
			{"IS_NOT",						"\u4e0d\u662f"},
			{"CONTAINS",						"\u5305\u542b"},
			{"DOES_NOT_CONTAIN",				"\u4e0d\u5305\u542b"},
			{"STARTS_WITH",					"\u5f00\u5934\u90e8\u5206\u4e3a"},
			{"ENDS_WITH",					    "\u7ed3\u5c3e\u90e8\u5206\u4e3a"},
			{"IS_LESS_THAN",					"\u5c0f\u4e8e"},
			{"IS_GREATER_THAN",			    "\u5927\u4e8e"},
			{"IS_BEFORE",					    "\u65e9\u4e8e"},
			{"IS_AFTER",						"\u665a\u4e8e"},
			{"IS_IN_THE_LAST",				"\u5728\u6700\u540e"},
			{"IS_NOT_IN_THE_LAST", 			"\u4e0d\u5728\u6700\u540e"},

			{"Error",                         "\u9519\u8bef"},

			{"ADD_DISCOVERY_SETTING",         "\u6dfb\u52a0\u53d1\u73b0\u8bbe\u7f6e"},
			{"EDIT_DISCOVERY_SETTING",	    "\u7f16\u8f91\u53d1\u73b0\u8bbe\u7f6e"},

			{"ADD_FILTER",                    "\u6dfb\u52a0\u8fc7\u6ee4\u5668"},
			{"EDIT_FILTER",                   "\u7f16\u8f91\u8fc7\u6ee4\u5668"},
			{"ENABLE_THIS_FILTER",            "\u542f\u7528\u6b64\u8fc7\u6ee4\u5668"},

			{"DISCOVERY_CONFIG_INFO",         "\u7f51\u7edc\u4e2d\u7684\u670d\u52a1\u5668\u53ef\u901a\u8fc7\u7edf\u4e00\u4ee3\u7406\u4e2d\u7684\u53d1\u73b0\u670d\u52a1\u53d1\u73b0\u3002"},
			{"DISCOVERY_METHOD",              "\u53d1\u73b0\u65b9\u6cd5(&M):"},
			{"DISCOVERY_HOST",                "\u53d1\u73b0\u4e3b\u673a:"},
			{"DISCOVERY_PORT",                "\u53d1\u73b0\u7aef\u53e3:"},
			{"USE_DEFAULT_HOST",              "\u4f7f\u7528\u7f3a\u7701\u4e3b\u673a(&H)"},
			{"SPECIFY_HOST",                  "\u6307\u5b9a\u4e3b\u673a\u540d(&N):"},
			{"USE_DEFAULT_PORT",              "\u4f7f\u7528\u7f3a\u7701\u7aef\u53e3(&D)"},
			{"SPECIFY_PORT",                  "\u6307\u5b9a\u7aef\u53e3\u53f7(&S):"},

            {"SERVER_DISCOVERY",              "Server Discovery"},
            {"SETTINGS_TITLE",                "\u8bbe\u7f6e"},

            {"SETTINGS",                      "\u8bbe\u7f6e(T)..."},
            {"INVALID_SERVER_NAME",           "\u670d\u52a1\u5668\u540d\u65e0\u6548\u3002"},
            {"ERR_DISCOVERY_FAILED",          "\u672a\u80fd\u4f7f\u7528 ''{0}'' \u53d1\u73b0\u670d\u52a1\u5668\u3002\u786e\u4fdd\u8bbe\u7f6e\u6b63\u786e\u5e76\u4e14\u6307\u5b9a\u76ee\u5f55\u670d\u52a1\u6b63\u5728\u8fd0\u884c\u3002"},

            {"ERR_DISCOVERY_SETTING_EXISTS",  "\u53d1\u73b0\u8bbe\u7f6e\u5df2\u5b58\u5728: {0}\u3002"},

            {"PROTOCOL",                      "\u534f\u8bae"},
            {"getHostName",                   "\u4e3b\u673a"},
            {"getPortNumber",                 "\u7aef\u53e3"},
            {"getHostID",                     "\u4e3b\u673a ID"},

            {"ADD",                           "\u6dfb\u52a0(&A)..."},
            {"REMOVE",                        "\u5220\u9664(&R)"},
            {"EDIT",                          "\u7f16\u8f91(&E)..."},
            {"UP",                            "\u4e0a\u79fb(&U)"},
            {"DOWN",                          "\u4e0b\u79fb(&D)"},
            {"FILTERS",                       "\u8fc7\u6ee4\u5668(&F)..."},

            {"FILTERING_INFO",                "\u663e\u793a\u5339\u914d\u4ee5\u4e0b\u9009\u4e2d\u8fc7\u6ee4\u5668\u7684\u53d1\u73b0\u670d\u52a1\u5668\u3002"},

            {"FILTERING_INFO1",               "\u663e\u793a\u5339\u914d\u4ee5\u4e0b\u9009\u4e2d\u8fc7\u6ee4\u5668\u7684"},
            {"FILTERING_INFO2",               "\u53d1\u73b0\u670d\u52a1\u5668\u3002"},
            {"ANY",                           "\u4efb\u4f55"},
            {"ALL",                           "\u5168\u90e8"},
            {"TARGET",                        "\u76ee\u6807"},
            {"CONDITION",                     "\u6761\u4ef6"},

            {"SERVER_DISCOVERY_FILTERS",      "Server Discovery \u8fc7\u6ee4\u5668"},

            {"ENABLE_ALL",                    "\u5168\u90e8\u542f\u7528(&N)"},
            {"DISABLE_ALL",                   "\u5168\u90e8\u7981\u7528(&S)"},
            {"NO_FILTERS",                    "(\u65e0\u8fc7\u6ee4\u5668 - \u67e5\u627e\u5168\u90e8\u670d\u52a1\u5668)"},
            {"EXIST_FILTERS",                 "\u8fc7\u6ee4\u5668\u5b58\u5728 - \u5c06\u8fc7\u6ee4\u53d1\u73b0\u7684\u670d\u52a1\u5668\u3002"},

            {"getBuildDate",                  "\u751f\u6210\u65e5\u671f"},
            {"getAgentPlatform",              "\u5e73\u53f0"},
            {"getAgentOperatingSystem",       "OS"},
            {"getReleaseType",                "\u7248\u672c\u7c7b\u578b"},

            {"LDAP",                          "LDAP"},
            {"LDAP_INFO",                     "\u53ef\u4ece LDAP \u670d\u52a1\u5668\u68c0\u7d22 ASE \u6761\u76ee\u3002"},
            {"RETRIEVE_LDAP",                 "\u4ece LDAP \u670d\u52a1\u5668\u68c0\u7d22 ASE \u6761\u76ee(&R)"},
            {"LDAP_TIMEOUT",                  "LDAP \u670d\u52a1\u5668\u641c\u7d22\u8d85\u65f6\u65f6\u95f4:"},
            {"SECONDS",                       "\u79d2"},
            {"DAYS",                          "\u5929"},
            {"WEEKS",                         "\u5468"},
            {"MONTHS",                        "\u6708"},
            {"YEARS",                         "\u5e74"},

            {"RUNNING",                       "\u6b63\u5728\u8fd0\u884c"},
            {"STOPPED",                       "\u5df2\u505c\u6b62"},

            {"ALPHA",                         "alpha"},
            {"BETA",                          "beta"},
            {"PRODUCTION",                    "\u751f\u4ea7"},

            {"ROOT_ENTRY",                    "\u6839\u6761\u76ee"},


	};
	/**
	 * Returns the static array itself rather than a copy, so every instance hands out the same
	 * rows, and a change a caller makes to any row is seen through all instances.
	 */
	public Object[][] getContents()
	{
		return _contents;
	}
}
