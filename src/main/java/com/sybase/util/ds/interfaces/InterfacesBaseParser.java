package com.sybase.util.ds.interfaces;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implement interfaces file protocol, such as line reading, lexical parsing,
 * creating interfaces file, etc. All hard-coded constants are left over to
 * sub-class to implement/call.
 *
 * @see InterfacesFileParser
 */
public abstract class InterfacesBaseParser {

  /**
   * Only the all-lower and all-upper forms are listed. Matching is case-sensitive, so "Master" is
   * not a type.
   */
  public static final String[] cTypesSet = {
    "master", "MASTER",
    "query", "QUERY",
    "win3_query", "WIN3_QUERY",
    "dos_query", "DOS_QUERY",
    "console", "CONSOLE",
    "debug", "DEBUG",
    "commit", "COMMIT",
    "secmech", "SECMECH",
    "$base", "$BASE"
  }
  ;

  /**
   * Longest server name that InterfacesFileParser.refineSubject keeps.
   */
  public static final int MAX_SERVER_NAME_LENGTH = 32;

  /**
   * Probe given url and identify whether it can be parsed by this parser.
   *
   * @param url location of interface file
   * @return true if can be parsed by this parser.
   * @throws InterfacesException if error in parsing process.
   */
  protected abstract boolean probe(URL url) throws Exception,InterfacesException;

  /**
   * Probe given file and identify whether it can be parsed by this parser.
   *
   * @param url path of interface file
   * @return true if can be parsed by this parser.
   * @throws InterfacesException if error in parsing process.
   */
  protected abstract boolean probe(String url) throws Exception,InterfacesException;

  /**
   * Create a file that can be recognized by this builder.
   *
   * @return true if the file was created.
   */
  protected abstract boolean createFile(String fileName);

  /**
   * Is line a line for attributes, which maybe built by an attribute parser.
   * @param line purely a char[] stream, e.g. one token, two tokens, make sure
   *             \n, \r, and \t are "ghosts" of excessive blanks
   */
  protected abstract boolean isAttributes(String line);

  /**
   * extract type and value from a line.
   * Result is stored in res[0] (type) and res[1] (value).
   * @return false if line is against of rules.
   */
  protected abstract boolean addAttributes(String subject, String line, String[] res);

  /**
   * Is this single-line comments?
   */
  protected abstract boolean isCommentLine(String line);

  /**
   * Is it a qualified subject?
   */
  protected abstract boolean isaSubject(String subject);

  /**
   * Normalized subject and return
   */
  protected abstract String getSubject(String line);

  /**
   * Return true if the line is missing, blank, a comment or not an attribute
   * line, i.e. the current subject ends here.
   */
  protected boolean isEndOfSubject(String line) {
    if (line == null) {
      return true;
    }
    if (isBlankLine(line)) {
      return true;
    }
     if (isCommentLine(line)) {
      return true;
    }
    // The subject goes on only while the subclass's startsWith accepts the line.
    if (startsWith(line, cTypesSet)){
      return false;
    }

    return true;
  }

  // ----------------- this one doesn't handle big chunks of comments!!! -----
  /**
   * Parse and return next-subject.
   */
  protected Enumeration nextSubject(BufferedReader in) throws IOException {
    // Returns null both at end of input and for a subject with no attribute lines. The subject
    // name itself is not returned.
    Vector v = new Vector();
    String line = in.readLine(); // strip off blanks
    if (line == null) return null; // no more lines of text

    line = line.trim();
    // Lines before the first subject line are skipped.
    while (!isaSubject(line)) {
      line = in.readLine();
      if (line == null)
          return null; // no more lines of text
      line = line.trim();
    }
    line = refineSubject(line);

    boolean endOfSubject = false;
    // this will break upon two conditions:
    // end of file or the next subject has been encountered
    while (!endOfSubject) {
      // process line w/o left- and right- side white spaces
      line = in.readLine();
      if (line != null) {
        line = line.trim();
      }
      // A blank or comment line ends the subject, so attributes after it are not part of it. The
      // ending line is consumed.
      if (isEndOfSubject(line)) {
        endOfSubject = true;
      }
      else {
        if (!isBlankLine(line) && !isCommentLine(line)) {
          v.addElement(line);
        }
      }
    }

    return (!v.isEmpty()) ? v.elements() : null;
  }

  protected abstract boolean isTLIStyle(String line);

  /**
   * Normalize a subject line.
   */
  protected abstract String refineSubject(String line);

  /**
   *  Return true if "text" starts with any one of values.
   */
  protected abstract boolean startsWith(String text, String[] values );

  /**
   *  Process TLI-style to convert to tcp.
   */
  protected abstract boolean TLI2TCP(String line,String[] res);

  /**
   *  Convert tcp-style to tli.
   */
  protected abstract boolean TCP2TLI(String line,String[] res);

  /**
   *  Return true if "text" has any one of chars in values,
   *  each char is used as a String class in Java.
   */
  protected boolean hasIt(String text, String[] values) {
    // Plain substring search; null or empty text never matches.
    if (text == null || text.length() <= 0) return false;
    for (int i = 0; i < values.length; i++) {
      if (text.indexOf(values[i]) >= 0) return true;
    }

    return false;
  }

  protected boolean isBlankLine(String line) {

    // Null counts as blank, so end of input is handled by isCommentLine and isEndOfSubject.
    if (line == null) {
      return true;
    }
    else {
      return line.trim().length() == 0 ? true : false;
    }
  }

}
