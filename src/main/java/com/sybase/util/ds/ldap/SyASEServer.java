/*
 * Holds the name, host and port of one ASE server as strings that the constructor sets once, and
 * prints them as one readable line.
 */
package com.sybase.util.ds.ldap;

/*****************************************************************************
 *
 * Utility class SyASEServer encapsulates an ASE server registered in LDAP. 
 *
 *****************************************************************************/
public class SyASEServer extends SyServer {

	/**
	 *
	 * Constructor 
	 *
	 */
	public SyASEServer(String serverName, String hostName, String portNumber) {
		_serverName = serverName;
		_hostName = hostName;
		_portNumber = portNumber;
	}

	/**
	 * Example: server SYB_REPORT on localhost port 5200 prints as SYB_REPORT = localhost : 5200.
	 */
	public String toString() {
		return _serverName + " = " + _hostName + " : " + _portNumber;
	}
}
