/*
 * Holds the string keys shared by the directory service package: Java system property names such
 * as sybase.home, ocs.home and os.name, protocol tokens (tli, tcp, LDAP) and message identifiers
 * that callers pass to InterfacesException as error and message codes. Fields declared in an
 * interface are implicitly public static final.
 */
package com.sybase.util.ds;

/**
 *  Some resource strings used by directory service package are defined here.
 */
public interface DSResourceConstants {
    String INTERFACES_FILE = "interfaces.file";
    /**
     * Utils.getSybaseDir reads this as a Java system property first and falls back to the SYBASE
     * environment variable only when the property is absent.
     */
    String SYBASE_HOME = "sybase.home";

    String FILE_SEPARATOR = "file.separator";
    String OS_NAME = "os.name";

    String OCS_HOME = "ocs.home";
    String LINE_SEPARATOR = "line.separator";

    String TLI = "tli";
    String TCP = "tcp";

    String LDAP_UPPERCASE = "LDAP";
    String LDAP_LOWERCASE = "ldap";

    /* Interfaces specific error messages */
    String ERR_FILE_NOT_FOUND = "ERR_FILE_NOT_FOUND";
    String ERR_FORMAT_ERROR = "ERR_FORMAT_ERROR";
    String ERR_EMPTY_FILE = "ERR_EMPTY_FILE";

    /* LDAP specific error messages */
    String ERR_NO_LDAP_ENTIRES = "ERR_NO_LDAP_ENTIRES";
    String ERR_SYBASE_ENV_NOT_DEFINED = "ERR_SYBASE_ENV_NOT_DEFINED";
    String ERR_OCS_HOME_ENV_NOT_DEFINED = "ERR_OCS_HOME_ENV_NOT_DEFINED";
    String ERR_SYBASE_ENV_DEFINED_BLANK = "ERR_SYBASE_ENV_DEFINED_BLANK";
    String ERR_OCS_HOME_ENV_DEFINED_BLANK = "ERR_OCS_HOME_ENV_DEFINED_BLANK";

    String MSG_INTERFACES = "MSG_INTERFACES";

    String MSG_LDAP_CONFIG = "MSG_LDAP_CONFIG";

    String ERR_PARAM_PARSE_ERROR = "ERR_PARAM_PARSE_ERROR";

    String ERR_LDAP_FILE_NOT_FOUND = "ERR_LDAP_FILE_NOT_FOUND";
    String ERR_LDAP_FILE_IS_CORRUPT = "ERR_LDAP_FILE_IS_CORRUPT";
}
