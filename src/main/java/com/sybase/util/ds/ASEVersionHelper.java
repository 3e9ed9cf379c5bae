package com.sybase.util.ds;

import java.util.StringTokenizer;

/**
 * Splits an ASE version string on "/" and reads its fields by index. Every field index is relative
 * to _offset, the position of the "Adaptive Server Enterprise" token, and _offset plus the index
 * must stay inside _serverAttributes.
 */
public class ASEVersionHelper {

    public static final String VERSION_1192 = "11.9.2";

    public static final String VERSION_1193 = "11.9.3";

    public static final String VERSION_120 = "12.0";

    public static final String VERSION_125 = "12.5";

    public static final String VERSION_1251 = "12.5.1";

    public static final String VERSION_1252 = "12.5.2";

    public static final String VERSION_1253 = "12.5.3";

    public static final String VERSION_1254 = "12.5.4";

    public static final String VERSION_12503 = "12.5.0.3";

    public static final String VERSION_12501 = "12.5.0.1";

    public static final String VERSION_15 = "15";

    public static final String VERSION_150 = "15.0";

    public static final String VERSION_1501 = "15.0.1";

    public static final String VERSION_1502 = "15.0.2";    

    private short _offset = -1;

    private int _serverTypeIndx = -1;

    private int _serverVersionIndx;

    private int _serverReleaseIndx;

    private int _serverPlatformIndx;

    private int _serverOSIndx;

    private int _serverBuild1Indx;

    private int _serverBuild2Indx;

    private int _serverBuild3Indx;

    private int _serverDateIndx;

    private int _serverCodelineIndx;

    private int _serverArchitectureIndx;

    String _versionString;

    String[] _serverAttributes;

    /**
     * The version must not be null, because StringTokenizer fails on a null string.
     */
    public ASEVersionHelper(String version) {
        _versionString = version;
        init();
    }

    /**
     * inits the helper; 
     * parses the main data from the string and 
     * init all indexes of various token of the version string 
     */
    private void init() {
        String serverTypeToken = "Adaptive Server Enterprise";
        StringTokenizer st = new StringTokenizer(_versionString, "/");
        short numTok = (short) st.countTokens();
        // One extra slot holds "", so when _offset is 0 an index equal to numTok reads an empty
        // field.
        _serverAttributes = new String[numTok + 1];

        _serverAttributes[numTok] = "";

        short i = 0;
        
        String tok = null;
        
        while (st.hasMoreTokens()) {
            tok = st.nextToken();
            // If the type token appears more than once, the last occurrence sets _offset.
            if (tok.equals(serverTypeToken)) {
                _offset = i;
            }
            _serverAttributes[i++] = tok;
        }  

        if (_serverTypeIndx == -1) {
            _serverTypeIndx = 0;
            _serverVersionIndx = 1;
            String srvVnumber = _serverAttributes[_offset + 2];

            // The lengths of relative fields 3 and 2 decide which field holds the release type and
            // which holds the first build number.
            if (_serverAttributes[_offset + 3].length() > srvVnumber.length()) {
                // field 2 is the release type and field 3 the first build number
                _serverReleaseIndx = 2;
                _serverBuild1Indx = 3;
            } else {
                _serverBuild1Indx = 2;
                _serverReleaseIndx = 3;
            }

            // the token count decides where the remaining fields are located;
            // the build date is always the last token
            if (getVersion().compareTo(VERSION_125) >= 0 && numTok > 10) {
                _serverPlatformIndx = 4;
                _serverOSIndx = 5;
                _serverCodelineIndx = 6;
                _serverBuild2Indx = 7;
                _serverArchitectureIndx = 8;
                _serverBuild3Indx = 9;
                _serverDateIndx = numTok - 1;
            } else if (numTok == 10) {
                _serverPlatformIndx = 4;
                _serverOSIndx = 5;
                // This layout has no codeline field, so the index points at the empty padding
                // slot.
                _serverCodelineIndx = numTok;
                _serverBuild2Indx = 6;
                _serverArchitectureIndx = 7;
                _serverBuild3Indx = 8;
                _serverDateIndx = numTok - 1;
            } else {
                // Build1 is moved to the empty padding slot here, which overrides the choice made
                // above.
                _serverBuild1Indx = numTok;
                _serverPlatformIndx = 3;
                _serverOSIndx = 4;
                _serverCodelineIndx = numTok;
                _serverBuild2Indx = 5;
                _serverArchitectureIndx = 6;
                _serverBuild3Indx = 7;
                _serverDateIndx = numTok - 1;
            }
        }
    }

    /**
     * returns the type of the server
     * @return
     */
    public String getType() {
        return _serverAttributes[_offset + _serverTypeIndx];
    }

    /**
     * returns the platform which the server is running on
     * @return
     */
    public String getPlatform() {
        // The result looks like "platform (architecture)".
        StringBuffer sb = new StringBuffer();
        sb.append(_serverAttributes[_offset + _serverPlatformIndx]);
        sb.append(" (");
        sb.append(_serverAttributes[_offset + _serverArchitectureIndx]);
        sb.append(")");
        return sb.toString();
    }

    /**
     * returns the operating system which the server is running on
     * @return
     */
    public String getOperatingSystem() {
        return _serverAttributes[_offset + _serverOSIndx];
    }

    /**
     * returns the first build number from the version string
     * 
     * @return
     */
    public String getBuild1() {
        return _serverAttributes[_offset + _serverBuild1Indx];
    }

    /**
     * returns the second build number from the version string
     * 
     * @return
     */
    public String getBuild2() {
        return _serverAttributes[_offset + _serverBuild2Indx];
    }

    /**
     * returns the build date from the version string 
     * 
     * @return
     */
    public String getBuildDate() {
        return _serverAttributes[_offset + _serverDateIndx];
    }

    public String getVersion() {
        return _serverAttributes[_offset + _serverVersionIndx];
    }

    public String getReleaseType() {
        return _serverAttributes[_offset + _serverReleaseIndx];
    }
    
    

}
