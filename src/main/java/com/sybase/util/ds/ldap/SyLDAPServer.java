package com.sybase.util.ds.ldap;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/*****************************************************************************
 *
 * Utility class SyLDAPServer encapsulates an LDAP server. 
 *
 *****************************************************************************/
public class SyLDAPServer extends SyServer {
	// default port number for a LDAP server
	public static final String DEFAULT_LDAP_PORT = "389";

	// name of the root entry
	private String _rootEntry;
	
	// this contains all the sybase servers found in ldap, keyed by name
	private Hashtable _lookup = new Hashtable();
	
	// Name of LDAP context
	private final String INITCTX = "com.sun.jndi.ldap.LdapCtxFactory";
	
	// List of properties used to query the LDAP server.
	private final String MY_FILTER = "(1.3.6.1.4.1.897.4.2.2=*)";
	private final String SYBASE_SERVER_NAME = "sybaseServername";
	private final String SYBASE_ADDRESS = "sybaseAddress";

	/**
	 * Written by the background search thread and read by the caller waiting in connectLDAP(int);
	 * volatile makes the updates visible across the two threads.
	 */
	private volatile NamingEnumeration results = null;
	/**
	 * -1 means the search is still pending, 1 means the search returned, and 0 means connecting or
	 * searching failed.
	 */
	private volatile byte status = -1;

	/**
	 *
	 * Constructor 
	 *
	 */
	public SyLDAPServer(String serverName,  String hostName, String portNumber, 
		String rootEntry, String userName, String passwd) {
		_serverName = serverName;
		_hostName = hostName;
		// Only null is replaced here; an empty port string is replaced later, in connectLDAP.
		if (portNumber != null)
			_portNumber = portNumber;
		else 
			_portNumber = DEFAULT_LDAP_PORT;
		_rootEntry =  rootEntry;
		_userName = userName;
		_passwd = passwd;
	}

	/**
	 *
	 * Constructor 
	 *
	 */
	public SyLDAPServer(String serverName,  String hostName, String portNumber, String rootEntry) {
		// This constructor leaves _userName and _passwd null, so connectLDAP sets no principal or
		// credentials.
		_serverName = serverName;
		_hostName = hostName;
		if (portNumber != null)
			_portNumber = portNumber;
		else 
			_portNumber = DEFAULT_LDAP_PORT;
		_rootEntry = rootEntry;
	}

	/**
	 *  Return host name.
	 *
	 * @return host name
	 */
	public String getHost() {
		return _hostName;
	}

	/**
	 *  Return port number of the LDAP server.
	 *
	 * @return port number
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
	 *  Return the root entry.
	 *
	 * @return Root entry name
	 */
	public String getRootEntry() {
		return _rootEntry;
	}

	/** Return server name
	 *
	 * @return server name
	 */
	public String getServerName() {
		return _serverName;
	}

	/** Connect to a LDAP server and collect information about the servers.
	 */
	public void connectLDAP() {
		try
		{
			// Cleared first so that, if this attempt fails, initASEEntries finds nothing left from
			// an earlier call.
			results = null;
			DirContext context;

			// initialize context
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY, INITCTX);
			// connect to port 389 by default
			if (_portNumber == null|| _portNumber.length() == 0)
				_portNumber = DEFAULT_LDAP_PORT;
				
			env.put(Context.PROVIDER_URL, "ldap://" + _hostName + ":" + _portNumber);
			// Principal and credentials are set only when they are non-null.
			if (_userName != null)
				env.put(Context.SECURITY_PRINCIPAL, _userName);
			if (_passwd != null)
			 	env.put(Context.SECURITY_CREDENTIALS, _passwd);

			// use the LDAP context factory
			context = new InitialDirContext(env);
			SearchControls ctls = new SearchControls();
			ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);

			try 
			{
				// Subtree search under _rootEntry for every entry on which MY_FILTER's attribute
				// is present.
				results = context.search(_rootEntry, MY_FILTER, ctls);
				status = 1;
			}
			catch (NamingException we)
			{
				status = 0;
			}			
			context.close();
		}
		catch (NamingException e)
		{
			status = 0;
		}		
	}

	/** Start an LDAP thread. Connect and collect entries.
	 *
	 * @param nTimeout time out value.
	 * @return true when successfull, false otherwise.
	 */
	public boolean connectLDAP(int nTimeout) {
		// The product is computed in int before widening, so an nTimeout above 2147483 wraps. For
		// example, 10 becomes 10000 ms.
		final long nTime = nTimeout * 1000;
		status = -1;
		// The thread is not stopped on timeout, so a late success still sets results and status.
		new Thread()
		{
			public void run()
			{
				connectLDAP();
			}
		}.start();

		long nAccumulatedTime = 0;
		// Status is checked only every 3000 ms. A 10 s timeout waits up to 12 s (naps ending at
		// 3000, 6000, 9000 and 12000). A timeout of zero or less skips the wait.
		while ((nAccumulatedTime < nTime) && (status == -1))
		{
			try
			{
				Thread.sleep(3000);
				// An interrupted nap is not counted toward the timeout.
				nAccumulatedTime += 3000;
			}
			catch (InterruptedException ie)
			{}
		}
		return status == 1;
	}

	/** Initialize ASE entries
	 *
	 */
	public void initASEEntries() throws 
		NamingException {
		//  loop through the entries
		while (results != null && results.hasMore()) {
			//  store the name of this entry
			SearchResult node = (SearchResult)(results.next());
			// These stay empty when the attribute has no value or the address has an unexpected
			// token count.
			String serverName = "";
			String hostName = "";
			String portNumber = "";				
			// get all its attributes
			Attributes attrs = node.getAttributes();

			//  look for the value of the attribute ID
			//    first, look for the sybase server name
			Attribute attrServerName = attrs.get(SYBASE_SERVER_NAME);

			// Some ldap entries have attribute names all in lower cases.
			if (attrServerName == null) {
				// An entry lacking either the name or the address attribute, in either spelling,
				// is skipped.
				attrServerName = attrs.get(SYBASE_SERVER_NAME.toLowerCase());
				if (attrServerName == null)
					continue; // to the next entry
			}

			// if we get the server name
			if (attrServerName.size() > 0) 
				serverName = (String)(attrServerName.get(0));

			//  then look for the value of the sybase address
			Attribute attrAddress = attrs.get(SYBASE_ADDRESS);

			// Some ldap entries have attribute names all in lower cases.
			if (attrAddress == null) {
				attrAddress = attrs.get(SYBASE_ADDRESS.toLowerCase());
				if (attrAddress == null)
					continue; // to the next entry
			}

			// extract the values for the sybase address attibutes.
			Enumeration addressEnum = attrAddress.getAll();
			// Each address value yields its own SyASEServer, so one entry can add several map
			// entries.
			while (addressEnum.hasMoreElements()) {
				// Reset for each value so that one value never inherits the host or port of the
				// previous one.
				hostName = "";
				portNumber = "";
				// get the host name and port number from the attribute
				// string. syntax of the attribute is:
				// "master # <hostName> <portNumber>"
				String[] properties = retrieveASEProperties((String)addressEnum.nextElement());
				if (properties != null) {
					// Any token count other than 1 or 2 leaves both host and port empty.
					if (properties.length == 2) {
						hostName = properties[0];
						portNumber = properties[1];
					} else if (properties.length == 1) {
							hostName = properties[0];
						}
				} 
				// Start a new ASE server. 
				SyASEServer aseServer = new SyASEServer(serverName, hostName, portNumber);
				// The first entry with a name keeps the plain key. A later one with host h2 and
				// port 5000 gets "S1 [h2:5000]". A repeat with the same host and port overwrites
				// that key.
				if (containsASEServerName(serverName)) {
					// serverName alone in a hashtable is not a unique key.
					// Make the key a combination of serverName and hostName and portNumber.
					_lookup.put(serverName + " [" + hostName + ":" + portNumber+ "]", aseServer);
				} else
					_lookup.put(serverName, aseServer);
			}
		}
	}

	/** Return ASE properties an array of strings. The format of the string passed is:
	 *
	 * SYBASE ASE 12.5.0.3 # master <hostName> 5000 
	 *
	 * The first element of array contains the host name and the second contains 5000.
	 *
	 * @param aseInfo The property string to parse.
	 * @return The array of strings separated by blank.
	 */
	public String[] retrieveASEProperties(String aseInfo) {
		// find the '#' delimeter
		int index = aseInfo.lastIndexOf('#');
		// Without a '#', lastIndexOf gives -1 and the whole string is split. For example, "x # h
		// 5000" gives {"h", "5000"}. Nothing after '#' gives an empty array.
		StringTokenizer tokenizer = new StringTokenizer(aseInfo.substring(index+1));
		String[] properties = new String[tokenizer.countTokens()];
		int nPropIndex = 0;
		while (tokenizer.hasMoreTokens() && nPropIndex < properties.length) 
			properties[nPropIndex++] = tokenizer.nextToken().trim();
		return properties;
	}

	/** Return keys
	 *
	 * @return the keys
	 */
	public Enumeration getKeys() {
		return _lookup.keys();
	}

	/** Return the ASE server names.
	 *
	 * @return array of server names.
	 */
	public String[] getASEServerNames() {
		Vector list = new Vector();
		Enumeration e = _lookup.keys();
		while (e.hasMoreElements())
			list.addElement(e.nextElement());

		// Returns null, not an empty array, when nothing was found.
		if (list.size() > 0) {
			String [] serverNames = new String[list.size()];
			list.copyInto(serverNames);
			return serverNames;
		}

		return null;
	}

	/** Return the elements
	 *
	 * @return the elements
	 */
	public Enumeration getElements() {
		return _lookup.elements();
	}

	/** Return a vector containing a list of SybaseASEServers.
	 *
	 * @return vector containing the aseServer objects.
	 */
	public Vector getASEServers() {
		Vector list = new Vector();
		Enumeration e = _lookup.elements();
		while (e.hasMoreElements())
			list.addElement(e.nextElement());
		return list;
	}

	/**
	 * Matches stored values using SyASEServer.equals, not keys.
	 */
	public synchronized boolean contains(SyASEServer serverElement) {
		if (serverElement != null)
			return _lookup.contains(serverElement);
		return false;
	}

	public synchronized boolean containsASEServerName(String serverName) {
		if (serverName != null)
		 return _lookup.containsKey(serverName);
		return false;
	}

	public SyASEServer getASEServer(String serverName) {
		return (SyASEServer)_lookup.get(serverName);
	}
	
	public String toString() {
		Enumeration e = getElements();
		StringBuffer strBuf = new StringBuffer();
		while (e.hasMoreElements())
			strBuf.append(e.nextElement().toString() + "\n");
		return strBuf.toString();
	}

	/**
	 *
	 * Get the lookup attribute.
	 * 
	 */
	public Hashtable getLookup() {
		// The live table is returned, so changes a caller makes affect this object.
		return _lookup;
	}

}
