/*
 * Supplies the English text for the directory-service messages and labels as a two-column table of
 * keys and values, returned through getContents to the DSResourceBase superclass. Each row's first
 * element is the lookup key and must stay the same across locales; only the second element is
 * meant to be translated, and a localized copy of this class goes in the matching locale package.
 * Messages that take arguments mark them with {0} and {1} and write a literal quote as two quotes,
 * which is the pattern syntax of java.text.MessageFormat. The file-error messages take the kind of
 * file as {0}, filled from the MSG_INTERFACES or MSG_LDAP_CONFIG entry, and the file name as {1}.
 */
package com.sybase.util.ds.lang.en;

import com.sybase.util.ds.DSResourceConstants;
import com.sybase.util.ds.lang.DSResourceBase;

/**
 * DSResourceBundle
 * <P>A locale-specific ResourceBundle.
 * It contains English string for throwing english error messages.
 * 
 */
public class DSResourceBundle 
	extends DSResourceBase 
	implements DSResourceConstants
{

  /**This string array contains pairs for resource bundle
   * names and its values.
   * 
   * The first column contains the name of theresource 
   * bundle key. The key should NOT be changed. 
   * 
   * The second column contains the value of that key. The value
   * should be localized.
   * 
   * This one is in English. Please create localized one in 
   * the corresponding locale directory.
   */
  final static Object[][] contents = 
  {
  	// ERR_FILE_NOT_FOUND
	{"ERR_FILE_NOT_FOUND", "The Specified {0} file ''{1}'' not found."},
	// ERR_FORMAT_ERROR
	{"ERR_FORMAT_ERROR", "The Specified {0} file ''{1}'' has an unknown format."},
	// ERR_EMPTY_FILE
	{"ERR_EMPTY_FILE", "The Specified {0} file ''{1}'' is empty."},
	// ERR_NO_LDAP_ENTIRES
	{"ERR_NO_LDAP_ENTIRES", "The Specified {0} file ''{1}'' has no LDAP entries."},	
	// ERR_SYBASE_ENV_NOT_DEFINED
	{"ERR_SYBASE_ENV_NOT_DEFINED", "In order to acccess the Sybase {0} file you have to supply the ''interfaces.file'' or ''sybase.home'' property as a VM option. The interfaces file will not be read, unless this is set properly."},
	// ERR_OCS_HOME_ENV_NOT_DEFINED
	{"ERR_OCS_HOME_ENV_NOT_DEFINED","You need to supply the 'ocs.home' property as a VM option. It is the name of your OCS folder - Eg. 'OCS-12_5'. The ldap config file will not be read unless this is set properly."},
	// ERR_SYBASE_ENV_DEFINED_BLANK
	{"ERR_SYBASE_ENV_DEFINED_BLANK", "The ''interfaces.file'' or ''sybase.home'' property of VM option is set to blank. Please set it to the path of your Sybase installation. The interfaces file will not be read, unless this is set properly."},
	// ERR_OCS_HOME_ENV_DEFINED_BLANK	
	{"ERR_OCS_HOME_ENV_DEFINED_BLANK","The 'ocs.home' property of VM option is set to blank. Please set it to the name of your OCS folder -Eg. 'OCS-12_5'. The ldap config file will not be read unless this is set properly."},
	// MSG_INTERFACES
	{"MSG_INTERFACES", "Interfaces"},
	// MSG_LDAP_CONFIG
	{"MSG_LDAP_CONFIG", "LDAP config"},		  
	// ERR_PARAM_PARSE_ERROR
	{"ERR_PARAM_PARSE_ERROR", "Unable to parse the parameter {0}"},
	//ERR_LDAP_FILE_NOT_FOUND 
	{"ERR_LDAP_FILE_NOT_FOUND","LDAP config File does not exist"},
	//ERR_LDAP_FILE_IS_CORRUPT
	{"ERR_LDAP_FILE_IS_CORRUPT","LDAP cfg file is not valid or corrupted"},

	{"OK",                            "OK"},
	{"Cancel",                        "Cancel"},
	{"DEFAULT",                       "(default)"},

	{"getName",                       "Name"},
	{"getStatus",                     "Status"},
	{"getVersionNumber",              "Version"},
	{"IS",                            "is"},
	{"IS_NOT",                        "is not"},
	{"CONTAINS",                      "contains"},
	{"DOES_NOT_CONTAIN",              "does not contain"},
	{"STARTS_WITH",                   "starts with"},
	{"ENDS_WITH",                     "ends with"},
	{"IS_LESS_THAN",                  "is less than"},
	{"IS_GREATER_THAN",               "is greater than"},
	{"IS_BEFORE",                     "is before"},
	{"IS_AFTER",                      "is after"},
	{"IS_IN_THE_LAST",                "is in the last"},
	{"IS_NOT_IN_THE_LAST",            "is not in the last"},

	{"Error",                         "Error"},

	{"ADD_DISCOVERY_SETTING",         "Add Discovery Setting"},
	{"EDIT_DISCOVERY_SETTING",        "Edit Discovery Setting"},

	{"ADD_FILTER",                    "Add Filter"},
	{"EDIT_FILTER",                   "Edit Filter"},
	{"ENABLE_THIS_FILTER",            "&Enable this filter"},

	{"DISCOVERY_CONFIG_INFO",         "Servers on the network can be discovered through the discovery services of the Unified Agent."},
	{"DISCOVERY_METHOD",              "Discovery &method:"},
	{"DISCOVERY_HOST",                "Discovery host:"},
	{"DISCOVERY_PORT",                "Discovery port:"},
	{"USE_DEFAULT_HOST",              "Use default &host"},
	{"SPECIFY_HOST",                  "Specify host &name:"},
	{"USE_DEFAULT_PORT",              "Use &default port"},
	{"SPECIFY_PORT",                  "&Specify port number:"},

	{"SERVER_DISCOVERY",              "Server Discovery"},
	{"SETTINGS_TITLE",                "Settings"},

	{"SETTINGS",                      "Se&ttings..."},
	{"INVALID_SERVER_NAME",           "The server name is not valid."},
	{"ERR_DISCOVERY_FAILED",          "Servers could not be discovered using ''{0}''. Make sure that the settings are correct and that the specified directory service is running."},

	{"ERR_DISCOVERY_SETTING_EXISTS",  "The discovery setting already exists: {0}."},

	{"PROTOCOL",                      "Protocol"},
	{"getHostName",                   "Host"},
	{"getPortNumber",                 "Port"},
	{"getHostID",                     "Host ID"},

	{"ADD",                           "&Add..."},
	{"REMOVE",                        "&Remove"},
	{"EDIT",                          "&Edit..."},
	{"UP",                            "Move &Up"},
	{"DOWN",                          "Move &Down"},
	{"FILTERS",                       "&Filters..."},

	{"FILTERING_INFO",                "Show the discovered servers that match the checked filters below."},

	{"FILTERING_INFO1",               "Show the discovered servers that match"},
	{"FILTERING_INFO2",               "of the checked filters below."},
	{"ANY",                           "any"},
	{"ALL",                           "all"},
	{"TARGET",                        "Target"},
	{"CONDITION",                     "Condition"},

	{"SERVER_DISCOVERY_FILTERS",      "Server Discovery Filters"},

	{"ENABLE_ALL",                    "E&nable All"},
	{"DISABLE_ALL",                   "Di&sable All"},
	{"NO_FILTERS",                    "(No filters - all servers are shown)"},
	{"EXIST_FILTERS",                 "Filters exist - the discovered servers will be filtered."},

	{"getBuildDate",                  "Build Date"},
	{"getAgentPlatform",              "Platform"},
	{"getAgentOperatingSystem",       "OS"},
	{"getReleaseType",                "Release Type"},

	{"LDAP",                          "LDAP"},
	{"LDAP_INFO",                     "ASE entries can be retrieved from LDAP servers."},
	{"RETRIEVE_LDAP",                 "&Retrieve ASE entries from LDAP servers"},
	{"LDAP_TIMEOUT",                  "LDAP server search timeout:"},
	{"SECONDS",                       "seconds"},
	{"DAYS",                          "days"},
	{"WEEKS",                         "weeks"},
	{"MONTHS",                        "months"},
	{"YEARS",                         "years"},

	{"RUNNING",                       "Running"},
	{"STOPPED",                       "Stopped"},

	{"ALPHA",                         "Alpha"},
	{"BETA",                          "Beta"},
	{"PRODUCTION",                    "Production"},

	{"ROOT_ENTRY",                    "Root entry"}
  };

  /** Gets the string array of resource bundle contents. */
  public Object[][] getContents() {
  	// Returns the single static array itself rather than a copy, so every caller shares the same
  	// rows, and a change made to one row would be seen by every later lookup.
  	return contents;
  } // End of getContents

} // End of DSResourceBundle
