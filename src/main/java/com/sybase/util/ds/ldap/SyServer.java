package com.sybase.util.ds.ldap;

/*****************************************************************************
 *
 * Utility abstract class SyServer defines a generic server. 
 *
 *****************************************************************************/
public abstract class SyServer {
	// host name
	protected String _hostName;

	// port number
	protected String _portNumber;

	// user name
	protected String _userName;

	// password
	protected String _passwd;

	// name of the server
	protected String _serverName;

	/**
	 *  Return host name.
	 *
	 * @return host name
	 */
	public String getHost() {
		// Subclasses assign these fields directly and nothing here sets them, so every getter
		// returns null until a subclass constructor fills them in.
		return _hostName;
	}

	/**
	 *  Return port
	 *
	 * @return port
	 */
	public String getPort() {
		return _portNumber;
	}


	/**
	 *  Return user name.
	 *
	 * @return user name
	 */
	public String getUserName() {
		return _userName;
	}

	/**
	 *  Return password.
	 *
	 * @return password
	 */
	public String getPassword() {
		return _passwd;
	}

	/**
	 *  Return server name
	 *
	 * @return server name
	 */
	public String getServerName() {
		return _serverName;
	}
}
