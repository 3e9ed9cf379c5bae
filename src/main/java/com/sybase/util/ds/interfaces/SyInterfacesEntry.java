package com.sybase.util.ds.interfaces;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SyInterfacesEntry class to represent a server entry in the Sybase interfaces file,
 *  that contains keys and values. A typical interpretation of its' contents would be:
 *  <P>
 *  <CENTER>
 *  <TABLE BORDER="1" CELLPADDING="3" CELLSPACING="0" WIDTH="75%">
 *      <TR>
 *          <TD COLSPAN="2" ALIGN="CENTER" BGCOLOR="#D7D7D7">
 *          <B><I><FONT>MYSERVER 
 *      query tli tcp /tmp/sample tcp /dev/tcp dbhost dbhost 3073</FONT></I></B></TD>
 *      </TR>
 *  <TR>
 *      <TD ALIGN="RIGHT" BGCOLOR="#DFDFDF"><B>query tli tcp
 *      <BR>
 *      /tmp/sample</B></TD>
 *      <TD><B>/dev/tcp dbhost dbhost 3073</B></TD>
 *  </TR>
 * </TABLE></CENTER>
 * <P>This would be represented as:
 * <BR>-->[key=&quot;query&quot; value=&quot;tli tcp&quot;]
 * <BR>-->[key=&quot;tli&quot; value=&quot;tcp&quot;]
 * <BR>-->[key=&quot;tcp&quot; value=&quot;/tmp/sample&quot;]
 * <BR>-->[key=&quot;tli&quot; value=&quot;tcp&quot;]
 * <BR>-->[key=&quot;tcp&quot; value=&quot;/dev/tcp&quot;]
 * <BR>-->[key=&quot;dbhost&quot; value=&quot;dbhost&quot;]
 * <BR>-->[key=&quot;dbhost&quot; value=&quot;3073&quot;]
 * </P>
 * <P>The arrows used to denote the interpertation is that you
 * use the name to key into the next value.
 * <BR>For the above example:
 * <BR>[query] --> [tli] --> [tcp] --> [/tmp/sample] --> [tli] --> [tcp] --> [/dev/tcp] --> [dbhost] --> [dbhost] --> [3073]
 * </P>
 */
public class SyInterfacesEntry extends SyInterfacesDriverBase {
	// Hash lookup to hold the key-value pairs
	private Hashtable _lookup;

	// Contains the entry name of the server that the file holds
	private String _entryName;

	/**
	 * Default constructor for class
	 */
	SyInterfacesEntry() {
		// _entryName stays null here until setName is called, and getName and findSubjectLine in
		// bind need it set.
		_lookup = new Hashtable();
	} // End of constructor

	SyInterfacesEntry(String name) {
		// The name must not be null; it is stored trimmed, so " MYSERVER " and "MYSERVER" name the
		// same entry.
		_entryName = name.trim();
		_lookup = new Hashtable();
	} // End of constructor

	/** set the name of the server entry */
	public void setName(String name) {
		_entryName = name.trim();
	} // End of setName

	/** retrieve the name of the server entry */
	public String getName() {
		return _entryName.trim();
	} // End of getName

	/**
	 * retrieve the value stored for a given key
	 */
	public String getValue(String key) {
		// The key is looked up exactly as given, with no trimming. A null key makes Hashtable
		// throw NullPointerException.
		return (String) _lookup.get(key);
	} // End of getValue

	/** insert a new key-value pair into the lookup hashtable */
	public void setValue(String key, String value) {
		// Hashtable rejects null keys and values, so a null on either side is dropped silently
		// instead of throwing.
		if ((key == null) || (value == null))
			return;

		// If the key is not in the table, add it in
		// otherwise, replace the value.
		if (_lookup.get(key) == null) {
			// Both branches put the value, so setValue always replaces an existing value.
			// addService keeps the first one instead.
			_lookup.put(key, value);
		} // End if
		else {
			_lookup.put(key, value);
		} // End else
		return;
	} // End of setValue

	/** retrieve the enumerated list of keys for the server entry */
	public Enumeration keys() {
		// Keys come back in Hashtable order, not in the order they were read from the file.
		return (_lookup.keys());
	} // End of keys

	/** retrieve a string array of keys */
	public String[] getKeys() {
		// An empty entry gives null, not an empty array, so callers must test for null.
		if (!_lookup.isEmpty()) {
			Vector keys = new Vector();
			Enumeration tempKeys = _lookup.keys();
			while (tempKeys.hasMoreElements()) {
				keys.addElement(tempKeys.nextElement());
			} // End while

			// The array is sized from the table, which has exactly as many keys as the vector just
			// filled, so copyInto fits.
			String[] stringKeys = new String[_lookup.size()];
			keys.copyInto(stringKeys);
			// Only the returned copies are trimmed. A key stored with padding through setValue
			// will not be found again with its trimmed form.
			for (int i = 0; i < stringKeys.length; i++)
				stringKeys[i] = stringKeys[i].trim();
			return stringKeys;
		} // End if
		else {
			return null;
		} // End else
	} // End of getKeys

	/**
	 * add a new service to the entry, unless the key is already present
	 * @param key Key for adding
	 * @param value Value for given key
	 */
	public void addService(String key, String value) {
		// The key is trimmed but the value is not. An existing key keeps its old value; the new
		// one is ignored.
		if (_lookup.get(key.trim()) == null) {
			_lookup.put(key.trim(), value);
		} // End if

	} // End of addService

	/** remove a service from the entry */
	public void removeService(String key) {
		// The key is trimmed the same way as in addService, so it removes what addService stored.
		if (_lookup.get(key.trim()) != null) {
			_lookup.remove(key.trim());
		} // End if

	} // End of removeService

	/**
	 * retrieve a complete list of services, in a string array each
	 * service is in the form of <i>key=value</i>
	 */
	public String[] getServices() {
		// As with getKeys, an empty entry yields null.
		if (!_lookup.isEmpty()) {
			Vector services = new Vector();
			String tempKey = null;
			Enumeration tempKeys = _lookup.keys();
			while (tempKeys.hasMoreElements()) {
				tempKey = (String) tempKeys.nextElement();
				// A key "query" with value "tli tcp" becomes "query=tli tcp".
				services.addElement(tempKey + "=" + _lookup.get(tempKey));
			} // End while

			String[] stringServices = new String[services.size()];
			services.copyInto(stringServices);
			// Trimming the joined string strips only leading blanks of the key and trailing blanks
			// of the value.
			for (int i = 0; i < stringServices.length; i++)
				stringServices[i] = stringServices[i].trim();
			return stringServices;
		} // End if
		else {
			return null;
		} // End else

	} // End of getServices

	/**
	 * retrieve an enumerated list of services, each
	 * service is in the form of <i>key=value</i>
	 */
	public Enumeration services() {
		if (!_lookup.isEmpty()) {
			Vector services = new Vector();
			String tempKey = null;
			Enumeration tempKeys = _lookup.keys();
			while (tempKeys.hasMoreElements()) {
				tempKey = (String) tempKeys.nextElement();
				services.addElement(tempKey + "=" + _lookup.get(tempKey));
			} // End while

			// The enumeration walks a snapshot vector, so later changes to the entry do not show
			// up in it.
			return services.elements();
		} // End if
		else {
			return null;
		} // End else

	} // End of services

	/** resolve the query= line for formats such as $base;name */
	private String getQueryKeyValue() {
		String queryValue = null;
		// First ensure that it is not null
		if (!_lookup.isEmpty()) {
			queryValue = (String) _lookup.get("query");
			// Only the exact prefixes "$base" and "$BASE" are resolved; any other value, including
			// mixed case, is returned as is.
			if (queryValue != null && (queryValue.startsWith("$base") || queryValue.startsWith("$BASE"))) {
				int idx = queryValue.indexOf(';');
				if (idx >= 0) {
					// For "$base;MyServer;tcp" this gives "myserver;tcp", cut below to "myserver".
					// That key is then looked up in this same entry, so it must be stored in lower
					// case.
					String baseServerKey = queryValue.substring(idx + 1, queryValue.length()).toLowerCase();
					idx = baseServerKey.indexOf(';');
					// There is a ";" in the line
					if (idx >= 0) {
						baseServerKey = baseServerKey.substring(0, idx);
					} // End if
					queryValue = (String) _lookup.get(baseServerKey);
				} // End if
				else {
					// A "$base" value with no ';' has nothing to resolve and yields null.
					queryValue = null;
				}
			} // End if
		} // End if

		return queryValue;
	} // End of getQueryKeyValue

	/**
	 * retrieve the port value from query line. Example query: tty, tcp,
	 * ether dbhost 4100
	 */
	public String getPort() {
		String queryValue = getQueryKeyValue();
		if (queryValue != null) {
			// The scan runs from the end to the last space, tab or comma. "tcp ether dbhost 4100"
			// gives "4100". With no separator after index 0 the result is null. A value ending in
			// a separator gives an empty string.
			for (int i = queryValue.length() - 1; i > 0; i--) {
				if ((queryValue.charAt(i) == ' ') || (queryValue.charAt(i) == '\t')
						|| (queryValue.charAt(i) == ',')) {
					return queryValue.substring(i + 1, queryValue.length());
				} // End if
			} // End for
		} // End if

		return null;
	} // End of getPort

	/**
	 * retrieve the host value from query line. Example query: tty, tcp,
	 * ether dbhost 4100
	 */
	public String getHost() {
		String queryValue = getQueryKeyValue();
		if (queryValue != null) {
			for (int i = queryValue.length() - 1; i > 0; i--) {
				if ((queryValue.charAt(i) == ' ') || (queryValue.charAt(i) == '\t')
						|| (queryValue.charAt(i) == ',')) {
					// The port and the separator before it are cut off. "tcp, ether dbhost, 4100"
					// leaves "tcp, ether dbhost," and the comma is dropped below.
					queryValue = queryValue.substring(0, i).trim();
					// Drop a trailing comma after the host
					if (queryValue.charAt(queryValue.length() - 1) == ',')
						queryValue = queryValue.substring(0, queryValue.length() - 1);
					// Same scan again, now for the last word, so "tcp ether dbhost" gives
					// "dbhost".
					for (int j = queryValue.length() - 1; j > 0; j--) {
						if ((queryValue.charAt(j) == ' ') || (queryValue.charAt(j) == '\t')
								|| (queryValue.charAt(j) == ',')) {
							return queryValue.substring(j + 1, queryValue.length());
						} // End if
					} // End for

					// A value holding only host and port, such as "dbhost 4100", has no separator
					// before the host and yields null.
					return null;
				} // End if
			} // End for
		} // End if

		return null;
	} // End of getHost

	/**
	 * bind the entry to the hash table, called by the
	 * SyInterfacesDriver class
	 */
	public boolean bind() {
		// Returns false and leaves the table unchanged when findSubjectLine finds no line for this
		// entry name. Otherwise every variable is copied in, overwriting keys that are already
		// present.
		String[] keys;
		if (findSubjectLine(_entryName) != -1) {

			keys = getVariables(_entryName);
			for (int i = 0; i < keys.length; i++) {
				_lookup.put(keys[i], getValue(_entryName, keys[i]));
			} // end for
			return true;
		} // end if
		else {
			return false;
		} // End else

	} // End of bind

	/** write out the entry of the server in string form */
	public String toString() {
		// Output is the name line followed by one key=value line per service, in Hashtable order.
		// An empty entry prints only the name and a newline.
		String output = _entryName + "\n";
		String[] svcs = getServices();
		if (svcs != null) {
			for (int i = 0; i < svcs.length; i++) {
				output += svcs[i];
				output += "\n";
			} // End for
		} // End if
		return output;
	} // End of toString

} // End of class SyInterfacesEntry
