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
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * This class parses Sybase style interfaces files: a server name line
 * followed by attribute lines such as master/query entries.
 * TLI-style addresses are converted to tcp style.
 *
 * @see IniFileParser
 */
public class InterfacesFileParser extends InterfacesBaseParser {

  /** Target file name. */
  private String _fileName = null;



  /** implements abstract method implementaion  */
  protected boolean probe(URL url) throws Exception, InterfacesException {
    InputStream in=null;
    in = url.openStream();
    _fileName = url.getFile() ;
    return probe(in);
  }

  protected boolean probe(String fileName) throws Exception, InterfacesException {
    FileInputStream fin = new FileInputStream(fileName);
    _fileName = fileName;
    return probe(fin);
  }

  protected boolean probe(InputStream in)  throws Exception,InterfacesException {
    boolean probeOK = true;
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    // A mark limit of 1 lets the one-character emptiness check be undone. As below, only the first
    // subject decides the result.
    reader.mark(1);
    if(-1 == reader.read()){
        reader.close();
        throw new InterfacesException(
        DSResourceConstants.ERR_EMPTY_FILE, DSResourceConstants.MSG_INTERFACES, _fileName);
    }
    reader.reset();

    Enumeration itr = nextSubject(reader);
    while (probeOK && itr != null && itr.hasMoreElements()) {
      if (! isAttributes( (String) itr.nextElement())) {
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
      // Overwrites any existing file. writeBytes keeps only the low byte of each character.
      DataOutputStream out = new DataOutputStream(
          new FileOutputStream(fileName));

      //build the head comment
      StringBuffer s = new StringBuffer();

      Date date = new Date();
      s.append("#Interfaces File: ").append(fileName).append(" created ").
          append(date.toString()).append(System.
                                         getProperty(DSResourceConstants.
          LINE_SEPARATOR));
      out.writeBytes(s.toString());
      out.close();
      return true;
    }
    catch (IOException ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Is this an attribute line, i.e. a non-empty line whose first word is one
   * of the attribute types in cTypesSet?
   */
  protected boolean isAttributes(String line) {
    if (line == null || line.length() <= 0) return false;
    line = line.trim();
    StringTokenizer tokens = new StringTokenizer(line);
    if(tokens.countTokens() > 0){
      // Exact, case-sensitive match of the first word: "master tcp ether h1 5000" passes, "Master
      // ..." and "masterx ..." do not.
      return Arrays.asList(cTypesSet).contains(tokens.nextToken());
    }
    else {
      return false;
    }
  }

  /**
   * extract type and value from a line, converting TLI style to tcp style.
   * Result is stored in res[0] (type) and res[1] (value).
   */
  protected boolean addAttributes(String subject, String line, String[] res) {

    // TLI lines are rewritten to dotted-address form before splitting, so the value stored holds
    // the address and port.
    if (isTLIStyle(line)) {
      String[] x = new String[1];
      boolean ok = TLI2TCP(line, x);
      if (ok) {
        String newline = line;
        line = x[0];

        // Convert back to TLI and compare with the original; the result is not used
        String[] y = new String[1];
        if (TCP2TLI(line, y)) {
          if (!newline.equals(line.substring(0, line.indexOf("/dev/tcp")) +
                              y[0])) {
          }
        }
      }
    }

    // The first word is the type, and the rest is rejoined with single spaces. "master  tcp ether
    // h1  5000" gives "master" and "tcp ether h1 5000". A type alone is rejected.
    StringTokenizer tokens = new StringTokenizer(line);
    String key = tokens.nextToken();
    String value = null;
    if (tokens.hasMoreTokens()) {
      value = tokens.nextToken();
      while (tokens.hasMoreTokens()) {
        value += " " + tokens.nextToken();
      }
    }

    if (value == null || value.length() == 0 || key.length() == 0) return false;
    res[0] = key.toLowerCase();
    res[1] = value;
    return true;
  }

  /**
   * Is this single-line comments?
   */
  protected boolean isCommentLine(String line) {
    return isBlankLine(line) ? false : line.startsWith("#");
  }

  /**
   * Is it a qualified subject?
   */
  protected boolean isaSubject(String line) {
    // Any line that is not blank, not a comment and not an attribute counts as a server name.
    return (line == null || isCommentLine(line) || line.length() <= 0) ? false
        :
        (!isAttributes(line));
  }

  /**
   * Same as refineSubject().
   */
  protected String getSubject(String line) {
    return refineSubject(line);
  }

  /**
   *  Refine server name: keep the leading letters, digits and underscores,
   *  at most MAX_SERVER_NAME_LENGTH characters.
   */
  protected String refineSubject(String line) {
    // Stops at the first character that is not a letter, digit or underscore, or after 32
    // characters: "SRV_1 # x" gives "SRV_1".
    String s = "";
    for (int i = 0; i < line.length() && i < MAX_SERVER_NAME_LENGTH &&
        ( (Character.isLetter(line.charAt(i)) || Character.isDigit(line.charAt(i)) ||
           line.charAt(i) == '_')); i++) {
      s += line.charAt(i);
    }
    return s;
  }

  /**
   * "values" is not used here; the check is done by isAttributes(text).
   * Used to distinguish comment-line, subject and attribute.
   */
  protected boolean startsWith(String text, String[] values) {
    // Lets the base isEndOfSubject end a subject at the first non-attribute line.
    return isAttributes(text);
  }

  /**
   * Is this a TLI style line, i.e. "tli" followed later by a "tcp" token?
   */
  protected boolean isTLIStyle(String line) {
    // "tli" must not be at position 0, the last character of the line is not scanned, and a
    // separate "tcp" word must follow "tli".
    int idx = line.indexOf(DSResourceConstants.TLI);
    if (idx > 0) {
      StringTokenizer tokens = new StringTokenizer(line.substring(idx,
          line.length() - 1), "\t ");
      tokens.nextToken();
      while (tokens.hasMoreElements()) {
        if (tokens.nextToken().equals(DSResourceConstants.TCP)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  /**
   *  Process TLI-style to convert to x netaddr format.
   */
  protected boolean TLI2TCP(String line, String[] res) {
    int idx = line.indexOf('\\');
    // The hex field starts six characters after the backslash. It needs at least 12 hex digits,
    // else substring or parseInt throws.
    if (idx < 0 || line.charAt(idx + 1) != 'x') return false;

    String hex = line.substring(idx + 6, line.length());

    StringBuffer buf0 = new StringBuffer(hex);
    int[] b = new int[12];

    StringBuffer s = new StringBuffer(1);
    s.append( '\0');

    for (int i = 0; i <= 11; i++) {
      s.setCharAt(0, buf0.charAt(i));
      b[i] = Integer.parseInt(new String(s), 16);
    }

    // combine nibbles: b[3] is the port, b[5], b[7], b[9], b[11] the address bytes
    for (int i = 0; i < 3; i++) {
      // Running sum: afterwards b[3] = b[0]*4096 + b[1]*256 + b[2]*16 + b[3].
      b[i + 1] = b[i + 1]
          + (b[i] << 4);

    }

    for (int i = 4; i < 12; i = i + 2) {
      // Joins each high and low nibble pair into one address byte.
      b[i + 1] = b[i + 1] + (b[i] << 4);
    }

    // this is the port
    String port = Integer.toString(b[3]);

    String ip = Integer.toString(b[5]) + "." +
        Integer.toString(b[7]) + "." +
        Integer.toString(b[9]) + "." +
        Integer.toString(b[11]);

    // Example: digits "10047f000001" give port 4100 and address 127.0.0.1. The text before the
    // backslash is kept.
    res[0] = line.substring(0, idx) + ip + " " + port;

    return true;
  }

  /**
   * tcp to TLI-style: converts the address and port following the
   * "/dev/tcp" token into the "\x0002..." TLI form.
   */
  protected boolean TCP2TLI(String line, String[] res) {
    String temp;
    // Dots are delimiters, so the four address parts and the port arrive as separate numeric
    // tokens; a non-numeric one throws.
    StringTokenizer tokens = new StringTokenizer(line, "\t .\n\r");
    while (tokens.hasMoreElements()) {
      int[] b = new int[12];
      temp = tokens.nextToken();
      if (temp.indexOf("/dev/tcp") >= 0) {
        // Reads four address bytes and the port. Each is split into a high part b[i] and a low
        // nibble b[i+5].
        for (int i = 0; i < 5 && tokens.hasMoreElements(); i++) {
          b[i] = Integer.parseInt(tokens.nextToken());
          b[i + 5] = b[i] & 0x000f;
          b[i] = b[i] >> 4;
        }

        // The port ends up as four nibbles: b[9] lowest, then b[10], b[11], and b[4] highest.
        b[10] = b[4] & 0x000f;
        b[4] = b[4] >> 4;
        b[11] = b[4] & 0x000f;
        b[4] = b[4] >> 4;

        temp = "/dev/tcp \\x";
        temp += "0002";

        // Port digits come first, most significant first; then each address byte, high nibble then
        // low.
        temp += Integer.toHexString(b[4]);
        temp += Integer.toHexString(b[11]);
        temp += Integer.toHexString(b[10]);
        temp += Integer.toHexString(b[9]);
        temp += Integer.toHexString(b[0]);
        temp += Integer.toHexString(b[5]);
        temp += Integer.toHexString(b[1]);
        temp += Integer.toHexString(b[6]);
        temp += Integer.toHexString(b[2]);
        temp += Integer.toHexString(b[7]);
        temp += Integer.toHexString(b[3]);
        temp += Integer.toHexString(b[8]);

        temp += "0000000000000000";

        res[0] = temp;

        return true;
      }
    }
    return false;
  }
}
