package com.sybase.util.ds.interfaces;

import com.sybase.util.ds.DSResourceConstants;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Parser for INI style interfaces files ([server] subjects and key=value
 * attributes).
 *
 * @see InterfacesBaseParser
 */
public class IniFileParser extends InterfacesBaseParser {
  /**
   * Used only as the file name in the empty-file exception.
   */
  private String _fileName = null;

  // --------------------- abstract method implementation  -------------------
  protected boolean probe(URL url) throws Exception, InterfacesException {
    InputStream in = null;
    in = url.openStream();
    _fileName = url.getFile();
    return probe(in);
  }

  protected boolean probe(String fileName) throws Exception, InterfacesException {
    FileInputStream fin = new FileInputStream(fileName);
    _fileName = fileName;
    return probe(fin);
  }

  protected boolean probe(InputStream in) throws Exception, InterfacesException {
    boolean probeOK = true;
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    // A mark limit of 1 is enough: only one character is read before reset.
    reader.mark(1);

    if (-1 == reader.read()) {
      reader.close();
      throw new InterfacesException(DSResourceConstants.ERR_EMPTY_FILE,
                                    DSResourceConstants.MSG_INTERFACES,
                                    _fileName);
    }
    reader.reset();
    // Only the first subject is examined. The file passes when that subject has at least one
    // attribute line and every line is an attribute.
    Enumeration itr = nextSubject(reader);
    while (probeOK && itr != null && itr.hasMoreElements()) {
      if (!isAttributes((String)itr.nextElement())) {
        probeOK = false;
        reader.close();
        return probeOK;
      }
    }
    reader.close();
    return itr != null;
  }

  protected boolean createFile(String fileName) {
    try {
      // Overwrites any existing file. writeBytes keeps only the low byte of each character of the
      // name.
      DataOutputStream out = new DataOutputStream(new FileOutputStream(fileName));
      //build the head comment
      StringBuffer s = new StringBuffer();
      s.append(";INI File: ").append(fileName)
       .append(System.getProperty(DSResourceConstants.LINE_SEPARATOR));
      out.writeBytes(s.toString());
      out.close();
      return true;
    } catch (IOException ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Is line a line for attributes, which may be built by an attribute parser.
   * @param line puerly char* stream e.g. strip off white-spaces
   */
  protected boolean isAttributes(String line) {
    if (line == null || line.length() <= 0) return false;
    line = line.trim();
    // Prefix match against the listed forms, so "master=..." passes, "Master=..." does not, and
    // "masterx=..." does.
    return line.indexOf("=") != -1 && !line.startsWith(";")
           && startsWith(line, cTypesSet);
  }

  /**
   * extract type and value from a line, such as key=value.
   * Result is stored in res[0] (type) and res[1] (value).
   */
  protected boolean addAttributes(String subject, String line, String[] res) {
    // Needs a "=" in line, which isAttributes ensures; the line is split at the first one.
    int idx = line.indexOf("=");
    String key = line.substring(0, idx).trim();
    // Every blank and tab in the value is dropped: "query = tcp , h1, 5000" gives "tcp,h1,5000".
    String value = removeWhiteSpaceCharacters(line.substring(idx + 1, line.length()));
    if (value.length() == 0 || key.length() == 0) return false;
    res[0] = key.toLowerCase();
    res[1] = value;
    return true;
  }

  /**
   * Is this single-line comments?
   */
  protected boolean isCommentLine(String line) {
    return isBlankLine(line) ? false : line.startsWith(";");
  }

  /**
   * Is it a qualified subject?
   */
  protected boolean isaSubject(String line) {
    return (line == null || isCommentLine(line) || line.length() <= 0 ||
             !line.startsWith("[") || !line.endsWith("]")) ? false : true;
  }

  /**
   * Get rid of brackets "[]"
   */
  protected String getSubject(String line) {
    return line.substring(1, line.length() - 1);
  }

  protected String refineSubject(String line) {
    // Keeps the brackets, so a bare name becomes "[name]".
    return (line.startsWith("[") && line.endsWith("]")) ? line : "[" + line + "]";
  }

  /**
   * Is "text" starts with anyone of "cTypes"?
   **/
  protected boolean startsWith(String text, String values[]) {
    for (String cType : values){ if (text.startsWith(cType)) return true;

    }
    return false;
  }

  /**
   * For TLI and TCP conversion; INI files have no TLI style.
   */
  protected boolean isTLIStyle(String line) {
    // Always false, so addAttributes here never converts addresses.
    return false;
  }

  /**
   * TLI to tcp; not supported for INI files.
   */
  protected boolean TLI2TCP(String line, String[] result) {
    return false;
  }

  /**
   * tcp to TLI; not supported for INI files.
   */
  protected boolean TCP2TLI(String line, String[] result) {
    return false;
  }

// ---------------------- end of abstract method implementaion
  /**
   * remove white-space characters in input string
   */
  private String removeWhiteSpaceCharacters(String input) {
    String value = "";
    StringTokenizer tokens = new StringTokenizer(input, "\t ");
    while (tokens.hasMoreTokens()) {
      value += tokens.nextToken().trim();
    }
    return value;
  }

}
