package com.sybase.util.ds.interfaces;

import com.sybase.util.ds.Utils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The <b>SyInterfacesDriverBase</b> class provides format-neutral access to
 * an interfaces file. The file is kept as an ordered list of lines together
 * with the subjects (server entries), their variables and the values of those
 * variables. The format specific parts are delegated to an
 * {@link InterfacesBaseParser}: either an <b>sql.ini</b> style parser or an
 * <b>interfaces</b> file parser, chosen by probing the file.
 * <p>
 * The <b>SyInterfacesDriverBase</b> class is the base class to the
 * <b>SyInterfacesDriver</b> class.
 */
public class SyInterfacesDriverBase {
	/**
	 * _subjects, _variables and _values are parallel: index i of each belongs to the same subject,
	 * and within a subject the variable and value vectors are parallel as well. _lines is kept
	 * apart from them and is what saveFile writes.
	 */
	protected Vector			_lines;			// Line-oriented list of interfaces file entries
	protected Vector			_subjects;			// List of interfaces file entries
	protected Vector			_variables;			// Map of variables in each interfaces file entry
	protected Vector			_values;			// Values of variables in each interfaces file entry
	protected String			_fileName;		// Path name of the interfaces file
	protected boolean			_saveOnChange 	= false; // Saves the interfaces file immediately on each change
	protected InterfacesBaseParser		_interfacesParser;// Parser for the detected file format
	protected long				_nextLine		= 0;
	protected InterfacesLocator 	_interfacesLocator;

	/**
	 * Creates an <b>SyInterfacesDriverBase</b> object. Before this driver can
	 * read or write interfaces data, an interfaces file has to be loaded.
	 */
	public SyInterfacesDriverBase() {
		super();
	}

	/**
	 * Creates an <b>SyInterfacesDriverBase</b> object for the specified
	 * interfaces file.
	 *
	 * @param fileName
	 * 			Path name or URL of an interfaces file from which to create the
	 * 			<b>SyInterfacesDriverBase</b> object.
	 * @throws Exception
	 * @throws InterfacesException
	 */
	public SyInterfacesDriverBase(String fileName) throws java.lang.Exception,
			InterfacesException {
		this(fileName, false);
	}

	/**
	 * Creates an <b>SyInterfacesDriverBase</b> object for the specified
	 * interfaces file and sets how it handles interfaces file updates.
	 * <p>
	 * With <b><i>false</i></b> for <i>saveOnChange</i>, changes are written
	 * only when {@link #saveFile()} is called.
	 *
	 * @param fileName
	 * 			Path name or URL of an interfaces file from which to create the
	 * 			<b>SyInterfacesDriverBase</b> object.
	 * @param saveOnChange
	 * 			Flag to determine when changes to the interfaces file are saved
	 * 			- immediately when a change is made (<b><i>true</i></b>) or on
	 * 			explicit flush request (<b><i>false</i></b>).
	 * @throws Exception
	 * @throws InterfacesException
	 */
	public SyInterfacesDriverBase(String fileName, boolean saveOnChange)
			throws java.lang.Exception, InterfacesException {
		super();
		_saveOnChange = saveOnChange;
		_fileName = fileName;

		try {
			// A plain path such as /opt/sybase/interfaces has no protocol, so new URL throws
			// MalformedURLException and the local-file branch runs. A Windows path such as
			// C:\sybase\ini\sql.ini goes the same way, since "c" is not a known protocol.
			URL url = new URL(fileName);
			_interfacesParser = new IniFileParser();

			// The ini parser is tried first; the interfaces parser is tried only when the ini
			// probe rejects the file.
			if ( !_interfacesParser.probe(url)) { // Try the ini parser and fall
													// back if needed

				_interfacesParser = new InterfacesFileParser();
				if ( !_interfacesParser.probe(url)) { // Neither format matches
					// Clearing the name records that no file is loaded before the exception
					// leaves.
					_fileName = null;
					throw new InterfacesException("ERR_FORMAT_ERROR",
							"MSG_INTERFACES", url.getFile());
				}
			}
			loadFile(url);
		} catch (MalformedURLException e) { // Not a URL: treat it as a local
											// file path.
			if ( !new File(fileName).exists()) {
				_fileName = null;
				throw new InterfacesException("ERR_FILE_NOT_FOUND",
						"MSG_INTERFACES", fileName);
			}

			_interfacesParser = new IniFileParser();

			if ( !_interfacesParser.probe(fileName)) {
				_interfacesParser = new InterfacesFileParser();

				if ( !_interfacesParser.probe(fileName)) {
					_fileName = null;
					throw new InterfacesException("ERR_FORMAT_ERROR",
							"MSG_INTERFACES", fileName);
				}
			}

			loadFile();
		}

		// Runs after either branch, because loadFile only fills _lines and leaves the parsed lists
		// empty.
		parseLines();
	}

	/**
	 * Loads the given interfaces file, detecting its format, and parses it.
	 * Resets the <i>saveOnChange</i> flag to <b><i>false</i></b>.
	 *
	 * @param fileName
	 * 			Path name or URL of the interfaces file to be loaded.
	 * @exception Exception
	 * 			Covers file input and output operation failures.
	 * @exception InterfacesException
	 * 			Thrown when the file is missing or an illegal interfaces-file
	 * 			format is detected.
	 */
	protected void load(String fileName) throws java.lang.Exception, InterfacesException {
		// Unlike the constructor, load always turns saveOnChange off.
		_saveOnChange = false;
		_fileName = fileName;

		try {
			URL url = new URL(fileName);
			_interfacesParser = new IniFileParser();

			if ( !_interfacesParser.probe(url)) { // Try the ini parser and fall
													// back if needed

				_interfacesParser = new InterfacesFileParser();
				if ( !_interfacesParser.probe(url)) { // Neither format matches
					_fileName = null;
					throw new InterfacesException("ERR_FORMAT_ERROR",
							"MSG_INTERFACES", url.getFile());
				}
			}
			loadFile(url);
		} catch (MalformedURLException e) { // Not a URL: treat it as a local
											// file path.
			if ( !new File(fileName).exists()) {
				_fileName = null;
				throw new InterfacesException("ERR_FILE_NOT_FOUND",
						"MSG_INTERFACES", fileName);
			}

			_interfacesParser = new IniFileParser();

			if ( !_interfacesParser.probe(fileName)) {
				_interfacesParser = new InterfacesFileParser();

				if ( !_interfacesParser.probe(fileName)) {
					_fileName = null;
					throw new InterfacesException("ERR_FORMAT_ERROR",
							"MSG_INTERFACES", fileName);
				}
			}

			loadFile();
		}

		parseLines();
	}

	/**
	 * Reads all lines of the interfaces file at the given URL and resets the
	 * parsed subjects, variables and values.
	 *
	 * @param url
	 * 			location of the interfaces file.
	 * @exception IOException
	 */
	public void loadFile(URL url) throws IOException {
		// Resets all four lists; parseLines has to follow, or the driver reports no subjects.
		_lines = new Vector(); // Vector of read in interfaces file, one
								// line-entry per vector entry
		_subjects = new Vector(); // Vector of subjects found in the
									// interfaces file
		_variables = new Vector(); // Vector of variables for each entry,
									// each variable entry is a vector
		_values = new Vector(); // Vector of values for each variable,
								// each value entry is a vector
		loadFile(url.openStream());
	}

	/**
	 * Reads all lines of the interfaces file named by <i>_fileName</i> and
	 * resets the parsed subjects, variables and values.
	 *
	 * @exception IOException
	 */
	public void loadFile() throws IOException {
		_lines = new Vector(); // Vector of read in interfaces file, one
								// line-entry per vector entry
		_subjects = new Vector(); // Vector of subjects found in the
									// interfaces file
		_variables = new Vector(); // Vector of variables for each entry,
									// each variable entry is a vector
		_values = new Vector(); // Vector of values for each variable,
								// each value entry is a vector
		loadFile(new FileInputStream(_fileName));
	}

	/**
	 * Reads all lines from the given stream and resets the parsed subjects,
	 * variables and values. The stream is closed afterwards.
	 *
	 * @param inputStream
	 * 	an opened input stream on an interfaces file.
	 * @throws IOException
	 */
	public void loadFile(InputStream inputStream) throws IOException {
		_lines = new Vector(); // Vector of read in interfaces file, one
								// line-entry per vector entry
		_subjects = new Vector(); // Vector of subjects found in the
									// interfaces file
		_variables = new Vector(); // Vector of variables for each entry,
									// each variable entry is a vector
		_values = new Vector(); // Vector of values for each variable,
								// each value entry is a vector

		BufferedReader buffReader = new BufferedReader(new InputStreamReader(
				inputStream));

		String line = "";
		// readLine drops line terminators and saveFile appends line.separator, so line endings on
		// disk can differ from those read.
		while ((line = buffReader.readLine()) != null) {
			_lines.addElement(line);
		}

		buffReader.close();
	}

	/**
	 * Creates the interfaces file named by <i>_fileName</i> through the
	 * current parser.
	 *
	 * @return result reported by the parser.
	 */
	protected boolean createFile() {
		return _interfacesParser.createFile(_fileName);
	}

	/**
	 * Parses through all the lines of the interfaces file. Places all the
	 * subjects in <i>_subjects</i>, the variables in <i>_variables</i>, and
	 * the corresponding values in <i>_values</i>.
	 */
	protected void parseLines() {
		String line;
		String subject = null;

		for (int i = 0; i < _lines.size(); i++) {
			line = (String) _lines.elementAt(i);

			if (_interfacesParser.isBlankLine(line)
					|| _interfacesParser.isCommentLine(line))
				continue; // Ignore blank and comment lines

			// Assignment lines before the first subject are parsed with a null subject, which
			// addValue rejects. They stay in _lines and are written back unchanged.
			if (isaSubject(line))
				subject = _interfacesParser.getSubject(line);
			else
			// If the line is not a subject, add it as a variable of the
			// current subject if it is an assignment.
			if (isanAssignment(line))
				addAttributes(subject, line.trim());
		}
	}

	/**
	 * Lets the parser split an assignment line into a key-value pair and adds
	 * it as a variable of the given subject.
	 *
	 * @param subject
	 * 			subject the line belongs to.
	 * @param line
	 * 			assignment line.
	 * @return <b><i>true</i></b> if the pair was parsed and added.
	 */
	protected boolean addAttributes(String subject, String line) {
		String[] pair = new String[2]; // Array for key-value pair storage
		boolean successful = false;

		successful = _interfacesParser.addAttributes(subject, line, pair);
		if (successful) {
			// setLine is false because the pair came from _lines, which therefore need no update.
			successful = addValue(subject, pair[0], pair[1], false);
		}
		return successful;
	}

	/**
	 * Sets a value for a variable, adding the variable if it does not exist
	 * yet, and updates the lines. Saves the file if <i>saveOnChange</i> is
	 * set.
	 * @param subject
	 * 			interfaces-file subject key on which the value will be updated.
	 * @param variable
	 * 			interfaces-file subject attribute whose <i>value</i> is to be
	 * 			updated.
	 * @param value
	 * 			data stored in <i>variable</i> for <i>subject</i>.
	 *
	 * @return
	 * <ul>
	 * <li><b><i>true</i></b> - the value was stored.
	 * <li><b><i>false</i></b> - <i>subject</i> or <i>variable</i> is null or
	 * 			empty.
	 * </ul>
	 *
	 * @exception Exception
	 * 			exception for file-writing errors.
	 */
	public boolean setValue(String subject, String variable, String value) throws java.lang.Exception {
		boolean ret = addValue(subject, variable, value, true);

		// With saveOnChange set, every call rewrites the whole file.
		if (_saveOnChange)
			saveFile();

		return ret;
	}

	/**
	 * Sets a <i>value</i> for a particular <i>variable</i> under a
	 * <i>subject</i>, creating the subject and the variable if needed.
	 *
	 * @param subject
	 * 			interfaces-file subject key to which this value will be added.
	 * @param variable
	 * 			interfaces-file subject attribute whose <i>value</i> is to be
	 * 			set.
	 * @param value
	 * 			data to be stored in <i>variable</i> for <i>subject</i>.
	 * @param setLine
	 * 			<ul>
	 * 			<li><i>true</i> - also update the local list of lines.
	 * 			<li><i>false</i> - only update the parsed data.</li>
	 * 			</ul>
	 *
	 * @return
	 * <ul>
	 * <li><i>true</i> - the value was stored.
	 * <li><i>false</i> - <i>subject</i> or <i>variable</i> is null or empty.
	 * </ul>
	 */
	protected boolean addValue(String subject, String variable, String value, boolean setLine) {
		int v, s; // Indexes for variables and subjects
		Vector a_Variables; // Vector of variables of specific subject
		Vector a_Values; // Vector of values of specific variables

		if ((subject == null) || (subject.length() == 0))
			return false;
		if ((variable == null) || (variable.length() == 0))
			return false;

		// The subject does not exist yet. Create the subject and parallel data
		// structures (for its variables and their values)
		if ( !_subjects.contains(subject)) {
			_subjects.addElement(subject);
			_variables.addElement(new Vector());
			_values.addElement(new Vector());
		}

		s = _subjects.indexOf(subject); // Find the subject index
		a_Variables = (Vector) _variables.elementAt(s); // Prepare the vector
														// for variables
		a_Values = (Vector) _values.elementAt(s); // Prepare the vector for
													// values

		if ( !a_Variables.contains(variable)) { // The variable does not exist
												// yet. Create the variable
												// under the subject
			a_Variables.addElement(variable);
			// The placeholder keeps a_Values the same size as a_Variables so that setElementAt
			// below stays in range; it is always overwritten at once.
			a_Values.addElement(_values); // Placeholder, replaced below
		}

		v = a_Variables.indexOf(variable); // Find the variable index
		// A variable repeated under one subject keeps its first position, and the later value
		// overwrites the earlier one.
		a_Values.setElementAt(value, v); // Store the value

		// Update the lines only if we are changing what was read in.
		if (setLine)
			setLine(subject, variable, value);

		return true;
	}

	/**
	 * Determines whether a line is a subject line.
	 *
	 * @param line
	 * 			line to be checked whether it is a subject.
	 * @return
	 * <ul>
	 * <li><b><i>true</i></b> - the <i>line</i> represents a subject key.
	 * <li><b><i>false</i></b> - the <i>line</i> does not represent a subject
	 * 			key.
	 * </ul>
	 */
	protected boolean isaSubject(String line) {
		return _interfacesParser.isaSubject(line);
	}

	/**
	 * Sets values in the local list of strings where each string represents a
	 * line in the interfaces-file.
	 * <p>
	 * If the subject does not exist yet, the subject is added at the end of
	 * all lines. Otherwise, this method replaces (in place), or appends the
	 * variable and value pair, as the case warrants.
	 *
	 * @param subject
	 * 			interfaces-file key to be set or inserted.
	 * @param variable
	 * 			interfaces-file key for the <i>value</i> to be set or inserted.
	 * @param value
	 * 			interfaces-file value to be set or inserted.
	 */
	protected void setLine(String subject, String variable, String value) {
		int s, e; // Begin range, end range
		int l; // Index for a line

		s = findSubjectLine(subject); // Find the line of the subject

		if (s == -1) { // The subject is not in this file yet. Add a line
						// containing the subject
			addSubjectLine(refineSubject(subject));
			s = _lines.size() - 1; // The subject line is the last line
		}

		// The end is exclusive: a new assignment goes right after the subject's last existing
		// assignment, ahead of any blank or comment lines that follow it.
		e = endOfSubject(s); // Find the last line under the same subject
		l = findAssignmentBetween(variable, s, e); // Find the line of the
													// variable

		if (l == -1) { // The variable is not in this file yet. Insert a line
						// after the last line that comprises the subject.
						// Windows uses key=value, others tab key space value.
			if (Utils.OS_WINDOWS)
				_lines.insertElementAt(variable + "=" + value, e);
			else
				_lines.insertElementAt("\t" + variable + " " + value, e);
		} else {
			if (Utils.OS_WINDOWS)
				_lines.setElementAt(variable + "=" + value, l);
			else
				_lines.setElementAt("\t" + variable + " " + value, l);
		}
	}

	/**
	 * Converts <i>subject</i> into the form of a subject line.
	 *
	 * @param subject
	 * 			subject name.
	 * @return the subject line as produced by the parser.
	 */
	protected String refineSubject(String subject) {
		return _interfacesParser.refineSubject(subject);
	}

	/**
	 * Finds the line of a variable for a given subject.
	 *
	 * @param subject
	 * 			interfaces file subject key to be found.
	 * @param variable
	 * 			interfaces file variable key to be found.
	 *
	 * @return line number of the assignment, or -1 if not found.
	 */
	protected int findAssignmentLine(String subject, String variable) {
		int s, e;

		s = findSubjectLine(subject);
		e = endOfSubject(s);

		return findAssignmentBetween(variable, s, e);
	}

	/**
	 * Finds the first line between <i>begin</i> and <i>endOfLine</i> whose
	 * trimmed content starts with the word <i>variable</i>.
	 *
	 * @param variable
	 * 			pattern to be matched between <i>begin</i> and <i>endOfLine</i>.
	 * @param begin
	 * 			starting line number of a subject.
	 * @param endOfLine
	 * 			ending line number of the subject (exclusive).
	 *
	 * @return
	 * <ul>
	 * <li><i>line number</i> - Line number of the assignment.
	 * <li><i>-1</i> - The assignment could not be found.
	 * </ul>
	 */
	protected int findAssignmentBetween(String variable, int begin,
			int endOfLine) {
		String input = null;

		for (int i = begin; i < endOfLine; i++) {
			input = (String) _lines.elementAt(i);
			// Leading whitespace is ignored.
			if (input.trim().split("[\\s=]", 2)[0].equals(variable))
				return i;
		}

		return -1;
	}

	/**
	 * Adds an empty and a subject line to the interfaces file at the very end.
	 *
	 * @param subject
	 * 			String representing a interface subject definition.
	 */
	protected void addSubjectLine(String subject) {
		// The blank line separates the new subject from the block before it.
		_lines.addElement("");
		_lines.addElement(refineSubject(subject));
	}

	/**
	 * Finds the line number of a specific subject.
	 *
	 * @param subject
	 * 			String representing a interface subject definition.
	 *
	 * @return line number of the subject, or -1 if not found.
	 */
	protected int findSubjectLine(String subject) {
		String input;

		subject = refineSubject(subject);
		for (int i = 0; i < _lines.size(); i++) {
			input = (String) _lines.elementAt(i);

			// An exact match against the raw line, so a subject line with trailing spaces or
			// different case is not found.
			if (subject.equals(input))
				return i;
		}

		return -1;
	}

	/**
	 * Finds the line number just after the last assignment of the current
	 * subject.
	 *
	 * @param subjectLine
	 * 			line number position of a subject.
	 * @return
	 <ul>
	 * <li>end position - line number after the last assignment of the
	 * 			subject.
	 * <li>size of the interfaces file - Returned if <i>subjectLine</i> is
	 * 			beyond the last line.
	 * </ul>
	 */
	protected int endOfSubject(int subjectLine) {
		int e = subjectLine + 1; // Seed the end for next iteration

		if (subjectLine >= _lines.size())
			return _lines.size();

		for (int i = subjectLine + 1; i < _lines.size(); i++) {
			if (isanAssignment((String) _lines.elementAt(i)))
				e = i + 1;

			if (isaSubject((String) _lines.elementAt(i)))
				return e;
		}

		return e;
	}

	/**
	 * Determines whether the <i>input</i> line is an assignment.
	 *
	 * @param input
	 * 			line to be checked.
	 * @return
	 * <ul>
	 * <li><i>true</i> - <i>input</i> is an assignment.
	 * <li><i>false</i> - <i>input</i> is not an assignment.
	 * </ul>
	 */
	protected boolean isanAssignment(String input) {
		return _interfacesParser.isAttributes(input);
	}

	/**
	 * Returns a copy of the ordered list of lines of the interfaces file.
	 *
	 * @return <i>lines</i> ordered list of lines representing interfaces-file
	 *         comments and key-value pairs.
	 */
	public Vector getLines() {
		// This is a shallow copy, so changes to the returned Vector do not alter the driver's
		// lines.
		return (Vector) _lines.clone();
	}

	/**
	 * Gets all variable names for a given subject.
	 *
	 * @param subject
	 * 			interfaces file subject key whose variable keys are returned.
	 *
	 * @return <i>variables</i> array of variable keys defined for
	 *         <i>subject</i>, or an empty array if the subject is unknown.
	 * @see #setValue
	 */
	public String[] getVariables(String subject) {
		int s; // Index for subject
		Vector a_Variables; // Vector of variables of the subject

		s = _subjects.indexOf(subject); // Find the subject index
		if (s != -1) {
			a_Variables = (Vector) _variables.elementAt(s); // Prepare the
															// vector for
															// variables
			String[] variables = new String[a_Variables.size()];

			a_Variables.copyInto(variables);
			return variables;
		}

		// An unknown subject yields an empty array, never null.
		return new String[0]; // Bail out
	}

	/**
	 * Gets all subject names of the interfaces-file driver object.
	 *
	 * @return <i>subjects</i> array of subject keys, possibly empty.
	 * @see #setValue
	 */
	public String[] getSubjects() {
		String[] subjects = new String[_subjects.size()];

		_subjects.copyInto(subjects);
		return subjects;
	}

	/**
	 * Gets a value for a given subject and variable.
	 *
	 * @param subject
	 * 			interfaces file subject key.
	 * @param variable
	 * 			interfaces file variable key whose <b>value</b> is to be
	 * 			returned.
	 *
	 * @return <i>value</i> data of the variable, or an empty string if the
	 *         subject or variable is unknown.
	 * @see #setValue
	 */
	public String getValue(String subject, String variable) {
		int s, v;
		Vector a_Variables;
		Vector a_Values;

		// Shortcut from here if the subject does not exist.
		s = _subjects.indexOf(subject);
		// Callers cannot tell an unknown subject or variable from a stored empty value.
		if (s == -1)
			return "";

		a_Values = (Vector) _values.elementAt(s);

		a_Variables = (Vector) _variables.elementAt(s);
		v = a_Variables.indexOf(variable);
		if (v != -1)
			return (String) a_Values.elementAt(v);

		return ""; // Bail out
	}

	/**
	 * Deletes a variable and its value from an interfaces file. Deletes the
	 * subject too when it has no variables left. Does nothing if
	 * <i>subject</i> or <i>variable</i> is not defined.
	 *
	 * @param subject
	 * 			interfaces file subject key.
	 * @param variable
	 * 			interfaces file variable key to be deleted.
	 * @exception Exception
	 * 			exception for file-writing errors.
	 */
	public void deleteValue(String subject, String variable) throws java.lang.Exception {
		int s; // Index for subject
		int v; // Index for values
		Vector a_Values; // Vector of values for each variable
		Vector a_Variables; // Vector of variables
		int l; // Index for line

		s = _subjects.indexOf(subject); // Find the subject index
		if (s == -1)
			return;

		a_Values = (Vector) _values.elementAt(s); // Prepare the vector for
													// values
		a_Variables = (Vector) _variables.elementAt(s); // Prepare the vector
														// for variables

		v = a_Variables.indexOf(variable); // Find the variable index
		if (v != -1) {
			// Value and variable are removed at the same index so the two vectors stay parallel.
			a_Values.removeElementAt(v); // Remove this value for good
			a_Variables.removeElementAt(v); // Remove this variable for good

			// Remove the line that corresponds to this variable
			l = findAssignmentLine(subject, variable); // Find the line of the
														// variable
			if (l != -1)
				_lines.removeElementAt(l);

			// If the subject does not have any variables anymore, remove the
			// subject as well
			if (a_Variables.size() == 0)
				deleteSubject(subject);

			if (_saveOnChange)
				saveFile();
		}
	}

	/**
	 * Deletes a subject with all its variables and values from an interfaces
	 * file.
	 *
	 * @param subject
	 * 			interfaces file subject key to be deleted.
	 *
	 * @exception Exception
	 * 			exception for file-writing errors.
	 */
	public void deleteSubject(String subject) throws java.lang.Exception {
		int s; // Index for subject
		int e; // Index for ending of subject

		s = _subjects.indexOf(subject); // Find the subject index
		if (s == -1)
			return;

		// All three lists are shortened at the same index so they stay parallel.
		_values.removeElementAt(s); // Remove all values for this subject
		_variables.removeElementAt(s); // Remove all variables for this subject
		_subjects.removeElementAt(s); // Remove this subject for good

		// Remove all lines that correspond to this subject
		s = findSubjectLine(subject); // Find the subject line in the file
		e = endOfSubject(s); // Find the end of the same subject in the file
		// Each removal shifts the next line down to index s, so removing at s e - s times clears
		// the block. The blank line that addSubjectLine put before the subject remains.
		for (int i = s; i < e; i++)
			_lines.removeElementAt(s);

		if (_saveOnChange)
			saveFile();
	}

	/**
	 * Writes all current lines to the interfaces file named by
	 * <i>_fileName</i>, each followed by the platform line separator.
	 */
	public void saveFile() throws java.lang.Exception {
		// Overwrites the whole file from _lines; the parsed data is not consulted.
		DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
				new FileOutputStream(_fileName)));
		String aLine = "";

		for (int i = 0; i < _lines.size(); i++) {
			aLine = (String) _lines.elementAt(i);
			// getBytes encodes with the platform default charset.
			out.write((aLine + System.getProperty("line.separator")).getBytes());
		}
		out.close();
	}

	/**
	 * Does nothing.
	 */
	protected void finalize() {
	}

	/**
	 * Not implemented.
	 *
	 * @return always null.
	 */
	public static SyInterfacesEntry getServer(String serviceQName, String key) {
		return null;
	}

	/**
	 * Not implemented.
	 *
	 * @return always null.
	 * @see SyInterfacesEntry
	 */
	public Enumeration forService(String serviceQnode) {
		return null;
	}

	/**
	 * An interfaces-file driver object has no global attributes.
	 *
	 * @return always null.
	 */
	public String getAttribute(String key) {
		return null;
	}

	/*** Java program driver section ***/

	/**
	 * Test driver: prints each subject of the given interfaces file with its
	 * variables and values.
	 */
	public static void main(String[] args) {
		int numberOfArgs = args.length;
		SyInterfacesDriverBase driver = null;

		// Exactly one argument, the file name or URL, is accepted.
		if (numberOfArgs != 1) {
			System.out.println("SyInterfacesDriverBase <filename>");
			System.exit(0);
			return;
		}

		// Try to open a file
		try {
			driver = new SyInterfacesDriverBase(args[0]);
		} catch (InterfacesException ie) {
			System.out.println(ie.getMessage());
		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
		}

		if (driver != null) {
			// Print out each subject with its variables and values
			String[] subjects = driver.getSubjects();
			String[] variables;

			for (int i = 0; i < subjects.length; i++) {
				System.out.println(subjects[i]);
				variables = driver.getVariables(subjects[i]);
				for (int j = 0; j < variables.length; j++)
					System.out.println("  " + variables[j] + " = "
							+ driver.getValue(subjects[i], variables[j]));
			}
		}
	}
}
