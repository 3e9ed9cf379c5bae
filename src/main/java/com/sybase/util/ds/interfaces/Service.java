package com.sybase.util.ds.interfaces;

import com.sybase.util.ds.Utils;

/**
 * <b/>Type</b> master or query and then the <b/>Value</b> is of the form <br/>
 * <protocol> <host> <port> [ssl]
 */
public class Service {

    /***
     * Master entry in the interfaces
     */
    public static final int MASTER_TYPE = 0;

    /***
     * Query entry in the interfaces
     */
    public static final int QUERY_TYPE = 1;

    /***
     * "Master" string used as a prefix to the value of an interfaces entry to indicate the value is a master service
     * entry.
     */
    public static final String MASTER = "master";

    /***
     * "Query" string used as a prefix to the value of an interfaces entry to indicate the value is a query service
     * entry.
     */
    public static final String QUERY = "query";

    /***
     * SSL filter
     */
    public static final String SSL_FILTER = "ssl";

    /**
     * This defaults to 0, which equals MASTER_TYPE, so a null type or a type matching neither
     * suffix reports master.
     */
    private int _type;

    private String _value;

    private String _protocol;

    private String _host;

    private String _port;

    private String _filter;

    /**
     * Creates a new instance of Service
     * 
     * @param type
     *            the service type
     * @param value
     *            the service value
     */
    public Service(String type, String value) {
        if (type != null) {
            initType(type);
            _value = value;
            _init();
        }
    }

    /**
     * Creates a new instance of Service
     * 
     * @param type
     *            the service type
     * @param value
     *            the service value
     */
    public Service(int type, String value) {
        // The type is not checked. Values other than MASTER_TYPE and QUERY_TYPE make getType and
        // toString return null.
        _type = type;
        _value = value;
        _init();
    }

    /**
     * Creates a new instance of Service
     * 
     * @param type
     *            the service type
     * @param protocol
     *            the protocol
     * @param host
     *            the host
     * @param port
     *            the port
     */
    public Service(String type, String protocol, String host, String port) {
        // _value is still null when getValue runs, so for a protocol without a port the value
        // stays null. No filter is set by this constructor.
        if (type != null) {
            initType(type);
            _protocol = protocol;
            _host = host;
            _port = port;
            
            // build the value from the parts using the platform specific delimiter
            _value = getValue();
        }
    }

    /**
     * Creates a new instance of Service
     * 
     * @param type
     *            the service type
     * @param protocol
     *            the protocol
     * @param host
     *            the host
     * @param port
     *            the port
     */
    public Service(int type, String protocol, String host, String port) {
        // Same as the string-typed constructor: the value stays null for protocols without a port,
        // and the filter is unset.
        _type = type;
        _protocol = protocol;
        _host = host;
        _port = port;
        
        // build the value from the parts using the platform specific delimiter
        _value = getValue();
    }

    /**
     * Parses the service value.
     */
    private void _init() {
        if (_value == null) return;
        // Splits on commas and whitespace. For example, "tcp ether myhost 5000 ssl" gives [tcp,
        // ether, myhost, 5000, ssl].
        String[] list = _value.split("[,\\s]+");
        int length = list.length;
        if (length > 0) _protocol = list[0];
        // Only TCP and NLWNSCK protocols are parsed further. Other services keep just the first
        // token as protocol, plus the raw value.
        if (!hasPort()) return;
        String delimiter = Utils.OS_WINDOWS ? "," : " ";
        // Scans from the end for a numeric token. In the example above, "5000" becomes the port,
        // "myhost" the host, "tcp ether" the protocol and "ssl" the filter.
        for (int i = length - 1; i > 0; i--) {
            try {
                // Just checking, no need to store the value
                Integer.parseInt(list[i]);
                _port = list[i];
                if (i > 1) {
                    _host = list[i - 1];
                    StringBuffer buffer = new StringBuffer();
                    for (int k = 0; k < i - 1; k++) {
                        buffer.append(list[k]).append(delimiter);
                    }
                    // Drops the trailing delimiter. The buffer is never empty here because i > 1.
                    buffer.deleteCharAt(buffer.length() - 1);
                    _protocol = buffer.toString();
                }
                if (i + 1 <= length - 1) _filter = list[i + 1];
            } catch (NumberFormatException e) {
            }
        }
    }

    /**
     * Initializes the type.
     * 
     * @param type
     *            the service type
     */
    private void initType(String type) {
        // Matches by suffix and ignores case, so "MASTER" and "master" both give MASTER_TYPE.
        if (type.toLowerCase().endsWith(MASTER)) {
            _type = MASTER_TYPE;
        } else if (type.toLowerCase().endsWith(QUERY)) {
            _type = QUERY_TYPE;
        }
    }

    /**
     * Returns the service type.
     * 
     * @return the service type.
     */
    public String getType() {
        if (_type == MASTER_TYPE) {
            return MASTER;
        } else if (_type == QUERY_TYPE) {
            return QUERY;
        }
        return null;
    }
    
    /**
     * 
     * Returns whether this service matches the type requested.
     * 
     * @param type type to check
     * @return true, if this service's type matches <param>type</param>, otherwise false
     */
    public boolean isType(String type) {
        // Both getType() and type must be non-null. Only the argument is lower-cased.
        return (getType().equals(type.toLowerCase()));
    }    

    /**
     * Returns the service value.
     * 
     * @return the value as "Protocol Host Port [ssl]"
     */
    public String getValue() {
        // Port services are rebuilt from their parts, so setPort and setFilter changes show up
        // here. Other services return the raw value.
        if (!hasPort()) return _value;
        String delimiter = Utils.OS_WINDOWS ? "," : " ";
        String val = _protocol + delimiter + _host + delimiter + _port;
        if (_filter != null && _filter.trim().length() > 0) {
            val = val + delimiter + _filter;
        }
        return val;
    }

    /**
     * @return Returns the _protocol.
     */
    public String getProtocol() {
        return _protocol;
    }

    /**
     * Checks if the service has a port.
     * 
     * @return <true> returns true if it does and false otherwise.
     */
    public boolean hasPort() {
        // This is a case-insensitive substring match, so any protocol name containing "tcp" or
        // "nlwnsck" counts.
        return _protocol != null && (_protocol.toUpperCase().indexOf("TCP") >= 0 || _protocol.toUpperCase().indexOf("NLWNSCK") >= 0);
    }

    /**
     * @return Returns the _port.
     */
    public String getPort() {
        return _port;
    }

    /**
     * Sets the port.
     * 
     * @param port
     */
    public void setPort(String port) {
        this._port = port;
    }

    /**
     * @return Returns the _host.
     */
    public String getHost() {
        return _host;
    }

    /**
     * @return Returns the filter.
     */
    public String getFilter() {
        return _filter;
    }


    /**
     * @param filter The filter to set.
     */
    public void setFilter(String filter) {
        _filter = filter;
    }
    
    
    /**
     * Returns true if this is an SSL listener.
     */
    public boolean isSSL() {
    	return _filter !=null && _filter.equalsIgnoreCase(SSL_FILTER);
    }

    /**
     * 
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        if (_type == MASTER_TYPE) {
            // Uses the stored value rather than getValue, so later setPort or setFilter calls do
            // not appear here.
            return "master=" + _value;
        } else if (_type == QUERY_TYPE) {
            return "query=" + _value;
        }
        return null;
    }

}
