package com.sybase.util.ds.lang.en;

import com.sybase.util.ds.DSResourceConstants;

import java.util.ListResourceBundle;

/**
 * DSResourceBundle
 * <P>A locale-specific ResourceBundle.
 * It contains English string for throwing english error messages.
 * 
 */
public class DSResourceBundle 
	extends ListResourceBundle 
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
	{"ERR_LDAP_FILE_IS_CORRUPT","LDAP cfg file is not valid or corrupted"}
  };

  /** Gets the string array of resource bundle contents. */
  public Object[][] getContents() {
  	return contents;
  } // End of getContents

} // End of DSResourceBundle
