package com.sybase.util.ds.interfaces;

import com.sybase.util.ds.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * An object of the <b>SyInterfacesDriver</b> class manages Sybase Open Client
 * interfaces files: the <b>interfaces</b> file on Unix and Linux operating
 * systems, or the <b>sql.ini</b> file on Windows operating systems. An object
 * of the <b>SyInterfacesDriver</b> class can read an interfaces file, update
 * an open interfaces file, or write to an interfaces file.
 * <p />
 * The <b>SyInterfacesDriver</b> class extends the
 * <b>SyInterfacesDriverBase</b> class and keeps a lookup table of
 * {@link SyInterfacesEntry} objects, one per server, keyed by the server name
 * as defined in the interfaces file.
 */
public class SyInterfacesDriver extends SyInterfacesDriverBase {
	private Hashtable _lookup = new Hashtable();

	private static final char OPTION = '-';
	private static final char PROPERTY_OPTION = 'D';
	private static final char TRACE_OPTION = 'T';

	/**
	 * Creates an <b>SyInterfacesDriver</b> object. Before this driver can
	 * read or write interfaces data, the interfaces file has to be opened, for
	 * example with {@link #open(String)}.
	 */
	public SyInterfacesDriver() {
		// No file is loaded and the inherited line and subject lists stay null until open is
		// called.
		super();
	}

	/**
	 * Creates an <b>SyInterfacesDriver</b> object for the specified
	 * interfaces file.
	 *
	 * @param fileName
	 * 			Path name or URL of an interfaces file from which to create the
	 * 			<b>SyInterfacesDriver</b> object.
	 * @throws Exception
	 * @throws InterfacesException
	 */
	public SyInterfacesDriver(String fileName) throws java.lang.Exception,
			InterfacesException {
		super(fileName);
		// Fills the lookup from what the base constructor parsed; without it servers and getEntry
		// would find nothing.
		fetch();
	}

	/**
	 * Creates an <b>SyInterfacesDriver</b> object for the specified
	 * interfaces file and sets how it handles interfaces file updates.
	 * <p />
	 * With <b><i>false</i></b> for <i>saveOnChange</i>, changes are written
	 * only when {@link #saveFile()} is called.
	 *
	 * @param fileName
	 * 			Path name or URL of an interfaces file from which to create the
	 * 			<b>SyInterfacesDriver</b> object.
	 * @param saveOnChange
	 * 			Flag to determine when changes to the interfaces file are saved
	 * 			- immediately when a change is made (<b><i>true</i></b>) or on
	 * 			explicit flush request (<b><i>false</i></b>).
	 * @throws Exception
	 * @throws InterfacesException
	 */
	public SyInterfacesDriver(String fileName, boolean saveOnChange)
			throws java.lang.Exception, InterfacesException {
		super(fileName, saveOnChange);
		fetch();
	}

	/**
	 * Sets the path name of the interfaces file.
	 *
	 * @param fileName
	 * 			Path name of the file that an <b>SyInterfacesDriver</b> object
	 * 			is reading from or writing to.
	 */
	public void setBundle(String fileName) {
		// Only the name changes; nothing is reread. refresh and saveFile use the new name
		// afterwards.
		_fileName = fileName;
	}

	/**
	 * Gets the path name of the interfaces file.
	 *
	 * @return
	 * 	<i>fileName</i> - Path name of the interfaces file through which an
	 * 			<b>SyInterfacesDriver</b> object is reading or writing.
	 */
	public String getBundle() {
		return _fileName;
	}

	/**
	 * Sets the flag that determines whether changes are saved to the
	 * interfaces file immediately. If the flag is <b><i>false</i></b>, use
	 * {@link #saveFile()} to flush any interfaces-file changes.
	 *
	 * @param saveOnChange
	 * 			Flag to determine when changes to the interfaces file are saved.
	 */
	public void setSaveOnChange(boolean saveOnChange) {
		_saveOnChange = saveOnChange;
	}

	/**
	 * Flag that determines whether changes are to be written to an interfaces
	 * file immediately. See {@link #setSaveOnChange(boolean)}.
	 *
	 * @return
	 * 	<i>_saveOnChange</i> - The <i>saveOnChange</i> flag set for the
	 * 			interfaces-file driver object.
	 */
	public boolean getSaveOnChange() {
		return _saveOnChange;
	}

	/**
	 * Associates an object with an interfaces file and prepares it for
	 * administrative access.
	 * <p />
	 * If the system property <i>interfaces.file</i> is set, that file is
	 * opened. Otherwise the interfaces file is looked up in the given Sybase
	 * directory: <b>ini/sql.ini</b> on Windows, <b>interfaces</b> elsewhere.
	 * <p />
	 * If you have the absolute path of your interfaces file, use
	 * {@link #SyInterfacesDriver(String)} instead.
	 *
	 * @param sybasePath
	 * 			Home directory of the Sybase installation of which this
	 * 			interfaces file is part.
	 * @exception Exception
	 * 			Covers file input and output operation failures.
	 * @exception InterfacesException
	 * 			Thrown when no interfaces file could be determined or an
	 * 			illegal interfaces-file format is detected.
	 */
	public void open(String sybasePath) throws java.lang.Exception,
			InterfacesException {
		String path = null;
		String interfacesPath;

		// Determine the fully qualified path for this interfaces file.
		// First, check for the property interfaces.file.
		interfacesPath = System.getProperty("interfaces.file");
		// The interfaces.file system property wins over sybasePath, even when sybasePath names a
		// valid directory.
		if (interfacesPath != null) {
			_fileName = interfacesPath;
			path = interfacesPath;
		}
		// Second, use the conventional file name in the Sybase home directory.
		else if (sybasePath != null) {
			File file = new File(sybasePath);
			// A sybasePath that is not an existing directory leaves path null, which ends in
			// ERR_SYBASE_ENV_NOT_DEFINED below. Example: "/opt/sybase" gives
			// "/opt/sybase/interfaces"; on Windows "C:\sybase" gives "C:\sybase\ini\sql.ini".
			if (file != null && file.isDirectory()) {
				if (Utils.OS_WINDOWS)
					path = sybasePath + System.getProperty("file.separator")
							+ "ini" + System.getProperty("file.separator")
							+ "sql.ini";
				else
					// Everything not Windows uses the interfaces file.
					path = sybasePath + System.getProperty("file.separator")
							+ "interfaces";
			}
		}

		// If a path was derived, load it.
		if (path != null) {
			super.load(path);
			fetch();
		}
		// Otherwise, raise an exception to indicate problems.
		else {
			// Clearing the name makes getBundle return null after a failed open; main checks for
			// that.
			_fileName = null;
			throw new InterfacesException("ERR_SYBASE_ENV_NOT_DEFINED",
					"MSG_INTERFACES");
		}
	}

	/**
	 * Opens the interfaces file of the Sybase installation returned by
	 * {@link Utils#getSybasePath()}. See {@link #open(String)}.
	 *
	 * @exception Exception
	 * 			Covers file input and output operation failures.
	 * @exception InterfacesException
	 * 			Thrown when no interfaces file could be determined or an
	 * 			illegal interfaces-file format is detected.
	 */
	public void open() throws java.lang.Exception,
			InterfacesException {
		this.open(Utils.getSybasePath());
	}

	/**
	 * Rereads the interfaces file and refreshes the object's state to reflect
	 * the information found in it.
	 *
	 * @throws IOException
	 * @throws InterfacesException
	 */
	public synchronized void refresh() throws IOException, InterfacesException {
		// Order matters: loadFile empties the parsed lists, parseLines refills them from the
		// lines, and fetch rebuilds the lookup from those lists. The file is reread under
		// _fileName, so a name changed through setBundle takes effect here.
		loadFile();
		parseLines();
		fetch();
	}

	/**
	 * Returns all names of the servers that are listed in the interfaces
	 * file.
	 *
	 * @return
	 * 	<i>enumerator</i> - list of server names currently defined within the
	 * 			interfaces-file driver object.
	 * @see SyInterfacesEntry
	 */
	public Enumeration servers() {
		// Keys come in Hashtable order, not in file order.
		return _lookup.keys();
	}

	/**
	 * Returns all the names of servers in the interfaces file.
	 *
	 * @return
	 * 	<i>serverNames</i> - array of server names currently defined within the
	 * 			interfaces-file driver object, or null if there are none.
	 * @see SyInterfacesEntry
	 */
	public String[] getServers() {
		Vector names = new Vector();
		Enumeration iEnum = _lookup.keys();

		while (iEnum.hasMoreElements()) {
			names.addElement(iEnum.nextElement());
		}

		// Returns null rather than an empty array when no server is known, so callers must check.
		if (names.size() > 0) {
			String[] nameValues = new String[names.size()];
			names.copyInto(nameValues);
			return nameValues;
		} else
			return null;
	}

	/**
	 * Returns all the names of servers in the interfaces file. The
	 * <i>collation</i> argument is not used.
	 *
	 * @param collation
	 * 			not used.
	 * @return
	 * 	<i>serverNames</i> - array of server names currently defined within the
	 * 			interfaces-file driver object, or null if there are none.
	 * @see SyInterfacesEntry
	 */
	public String[] getServers(int collation) {
		Vector names = new Vector();
		Enumeration iEnum = _lookup.keys();

		while (iEnum.hasMoreElements()) {
			names.addElement(iEnum.nextElement());
		}

		if (names.size() > 0) {
			String[] nameValues = new String[names.size()];
			names.copyInto(nameValues);
			return nameValues;
		} else
			return null;
	}

	/**
	 * Returns the server information in the interfaces file. Each server's
	 * information is returned as an object of type <b>SyInterfacesEntry</b>.
	 *
	 * @return
	 * 	<i>serverInfo</i> - enumeration of server information currently defined
	 * 			within the interfaces-file driver object.
	 * @see SyInterfacesEntry
	 */
	public Enumeration entries() {
		return _lookup.elements();
	}

	/**
	 * Returns the server information in the interfaces file. Each server's
	 * information is returned as an object of type <b>SyInterfacesEntry</b>.
	 *
	 * @return
	 * 	<i>serverInfo</i> - vector of server information currently defined
	 * 			within the interfaces-file driver object.
	 * @see SyInterfacesEntry
	 */
	public Vector getEntries() {
		Vector entries = new Vector();
		Enumeration iEnum = _lookup.elements();

		while (iEnum.hasMoreElements()) {
			entries.addElement(iEnum.nextElement());
		}

		return entries;
	}

	/**
	 * Returns whether a server with the name of the provided entry is
	 * currently managed by the interfaces-file driver object.
	 *
	 * @param entry
	 * 			Entry to be evaluated against the entries list of the
	 * 			interfaces-file driver object.
	 * @return
	 *  <i>boolean</i> - evaluates <b><i>true</i></b> if the entry is managed,
	 * 			<b><i>false</i></b> otherwise.
	 */
	public synchronized boolean contains(SyInterfacesEntry entry) {
		// Rebuilds the lookup from the parsed subjects before checking. The answer therefore
		// reflects values set or deleted through the base-class methods since the last fetch, and
		// entries put into the table by hand are replaced by freshly built ones.
		fetch();
		if (entry != null) {
			String name = entry.getName();
			if (name != null) {
				return _lookup.containsKey(name);
			}
		}

		return false;
	}

	/**
	 * Returns whether the provided server's entry is currently managed by the
	 * interfaces-file driver object.
	 *
	 * @param serverName
	 * 			Server to be used to lookup the entry in the interfaces-file
	 * 			driver object.
	 * @return
	 *  <i>boolean</i> - evaluates <b><i>true</i></b> if the entry is managed,
	 * 			<b><i>false</i></b> otherwise.
	 */
	public synchronized boolean containsServer(String serverName) {
		// Unlike contains, this does not call fetch: it reads the lookup as it stood after the
		// last constructor, open, refresh or contains call.
		if (serverName != null) {
			return _lookup.containsKey(serverName);
		}

		return false;
	}

	/**
	 * Returns the server entry for the server name specified.
	 *
	 * @param serverName
	 * 			Server to be used to lookup the entry in the interfaces-file
	 * 			driver object.
	 * @return
	 *  <i>entry</i> - The entry of the requested server.
	 */
	public SyInterfacesEntry getEntry(String serverName) {
		// Returns null for an unknown name; a null name makes Hashtable throw
		// NullPointerException.
		return (SyInterfacesEntry) _lookup.get(serverName);
	}

	/**
	 * Adds a new entry, <i>entry</i>, to the list of servers managed by the
	 * interfaces-file driver object.
	 * <ul>
	 * <li>If the entry is already in the list, return <b><i>false</i></b>.
	 * <li>If the entry or its name is null, return <b><i>false</i></b>.
	 * <li>Otherwise, insert it into the list and return <b><i>true</i></b>.
	 * </ul>
	 *
	 * @param entry
	 * 			Entry to be added the interfaces-file driver object.
	 * @return
	 * 	<b><i>true</i></b> if the entry was added, <b><i>false</i></b>
	 * 			otherwise.
	 */
	public synchronized boolean addEntry(SyInterfacesEntry entry) {
		if (entry != null) {
			if (entry.getName() != null) {
				// The contains call rebuilds the lookup, so the put below lands in the freshly
				// rebuilt table rather than being cleared by it.
				if (!contains(entry)) {
					_lookup.put(entry.getName(), entry);
					// The subject line is appended before the values so that setLine, reached
					// through addValue, finds it and inserts each assignment beneath it instead of
					// appending another subject line.
					addSubjectLine(entry.getName());
					String[] keys = entry.getKeys();
					for (int i = 0; i < keys.length; i++) {
						addValue(entry.getName(), keys[i], entry.getValue(keys[i]), true);
					}
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Builds an entry for each subject read from the interfaces file and puts
	 * it into the lookup table.
	 */
	private void fetch() {
		String[] subjects = getSubjects();

		// The table is cleared and rebuilt from the parsed data on every call, so its entries are
		// new objects each time; an entry obtained earlier no longer follows later changes.
		_lookup.clear();
		for (int i = 0; i < subjects.length; i++) {
			SyInterfacesEntry entry = new SyInterfacesEntry(subjects[i]);
			String[] variables = getVariables(subjects[i]);
			for (int j = 0; j < variables.length; j++) {
				entry.setValue(variables[j], getValue(subjects[i], variables[j]));
				_lookup.put(subjects[i], entry);
			}
		}
	}

	/**
	 * Transforms an interfaces driver object into a string.
	 *
	 * @return
	 * 	<i>driverString</i> - a string representation of the interfaces-file
	 * 			driver object.
	 */
	public String toString() {
		Enumeration eIter = entries();
		StringBuffer buff = new StringBuffer();

		while (eIter.hasMoreElements()) {
			// Entries appear in Hashtable order, not in file order.
			buff.append(eIter.nextElement().toString() + "\n");
		}

		return buff.toString();
	}


    /*** Java program driver section ***/

	public static void main(String[] args) {
		SyInterfacesDriver driver = null;
		String[] servers;
		SyInterfacesEntry entry;

		// Check environment options
		try {
			// A malformed -D option is reported but does not stop the run. Property options are
			// applied before the file is opened, so -Dinterfaces.file=path selects the file.
			parseArgs(args);
		} catch (InterfacesException ie) {
			System.out.println(ie.getMessage());
		}

		// Try instantiate the interfaces file.
		try {
			driver = new SyInterfacesDriver();
		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
		}

		// Try open the interfaces file.
		if (driver == null || driver.getBundle() == null) {
			driver = new SyInterfacesDriver();
			try {
				driver.open();
			} catch (InterfacesException ie) {
				System.out.println(ie.getMessage());
				System.exit(1);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				System.exit(1);
			}
		}

		// Print the content of the interfaces file.
		if (driver != null) {
			// Unit test for printing interfaces file
			System.out.println("----- Start unit test: toString()");
			System.out.println(driver.toString());
			System.out.println("----- End of unit test\n");

			// Unit test for printing servers
			try {
				// Reopens and rereads the file before the server listing.
				driver.open();
			} catch (InterfacesException ie) {
				System.out.println(ie.getMessage());
				System.exit(1);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				System.exit(1);
			}

			System.out
					.println("----- Start unit test: getServers(), getEntry()");
			servers = driver.getServers();
			// The null check is needed because getServers returns null for a file with no servers.
			for (int i = 0; servers != null && i < servers.length; i++) {
				entry = driver.getEntry(servers[i]);
				System.out.println(entry.toString());
			}
			System.out.println("----- End of unit test\n");
		}
	}

	/**
	 * Handles the arguments passed to the driver through the string array.
	 *
	 * @param args
	 * 			program arguments passed to the driver.
	 */
	private static void parseArgs(String[] args) throws InterfacesException {
		for (int i = 0; i < args.length; ++i)
			if (args[i].startsWith(String.valueOf(OPTION)) && args[i].length() > 1)
				switch (args[i].charAt(1)) {
				case PROPERTY_OPTION: {
					// Example: "-Dinterfaces.file=/tmp/x" passes "interfaces.file=/tmp/x".
					processPropertyOption(args[i].substring(2));
					break;
				}
				}
	}

	/**
	 * Preloads external system properties.
	 *
	 * @param property
	 * 			string containing a property key-value pair.
	 * @see java.lang.System
	 */
	private static void processPropertyOption(String property)
			throws InterfacesException {
		setProperty(property);
	}

	/**
	 * Sets a system property.
	 *
	 * @param property
	 * 			property definition in the form <i>key</i>=<i>value</i>.
	 * @return the previous value of the system property, or null.
	 * @see java.lang.System
	 */
	public static String setProperty(String property) throws InterfacesException {
		// StringTokenizer treats a run of '=' as one separator and yields no empty tokens: "a=b=c"
		// gives key "a" and value "b", "a==b" gives "a" and "b", and "=b" yields a single token
		// and fails below.
		StringTokenizer st = new StringTokenizer(property, "=");

		String key = "";
		String value = "";

		if (st.hasMoreTokens()) {
			key = st.nextToken();
		} else
			throw new InterfacesException(property);

		if (st.hasMoreTokens()) {
			value = st.nextToken();
		} else
			throw new InterfacesException("ERR_PARAM_PARSE_ERROR",
					new String[] { property });

		// Returns the property's previous value, or null if it was unset.
		return System.setProperty(key, value);
	}

}
