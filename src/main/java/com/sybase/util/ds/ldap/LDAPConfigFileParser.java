package com.sybase.util.ds.ldap;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This is LDAP config file parser class.
 */
public class LDAPConfigFileParser
{
    /**
     * Set by the URL and String probes before the stream is read, and used only in exception
     * messages. Probing a stream directly keeps whatever value was set before.
     */
    private String _fileName;
    /**
     * hasIt matches these anywhere in a line, case-sensitively, which is why both cases are
     * listed.
     */
    private static final String[] LDAP_STRINGS = 
                                    {"ldap:", "LDAP:", "dc", "DC", "cn", "CN" };
    
    /**
     * This method determines if the config file is of LDAP format. 
     * @param fileName is the URL of the file to load. 
     * @exception IOException, FileNotFound, SecurityException.
     */
    protected boolean probe(URL fileName) throws IOException, 
                                                            LDAPException
    {
        // The stream opened here is closed by probe(InputStream) on each of its normal returns and
        // throws.
        InputStream in = fileName.openStream();
        // Only the path part of the URL is kept, e.g. "file:/opt/sybase/libtcl.cfg" gives
        // "/opt/sybase/libtcl.cfg".
        _fileName = fileName.getFile();
        return probe(in);
    } 
  
    /**
     * This method determines if the specified config file is of 
     * LDAP format. 
     * @exception IOException, FileNotFound, SecurityException.
     */
    protected boolean probe(String fileName) throws IOException, 
                                                            LDAPException
    {
        InputStream in = new FileInputStream(fileName);
        _fileName = fileName;
        return probe(in);
    }

    /**
     * This methods determines if the LDAP file of specified inputStream 
     * is a valid ldap config file.
     * @param inputStream is the stream of the specified config file.
     */
    protected boolean probe( InputStream inputStream ) 
                        throws IOException, LDAPException
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        Enumeration lines;
        
        // One character is read to test for an empty file. reset then rewinds, so nextSubject
        // still sees the first line whole; a mark limit of 1 covers that single read.
        in.mark(1);
        if (-1 == in.read())
        {
            in.close();
            // An empty file throws LDAPException, while a file with no LDAP lines throws
            // LDAPWarning. Since LDAPWarning is a subclass, a catch for LDAPException receives
            // both.
            throw new LDAPException("ERR_EMPTY_FILE", "MSG_LDAP_CONFIG", _fileName);        
        }
        in.reset();
    
        // Only the first subject block of the file is examined.
        lines = nextSubject(in);
        if (lines == null)
        {
            in.close();
            throw new LDAPWarning("ERR_NO_LDAP_ENTIRES", "MSG_LDAP_CONFIG", _fileName);
        }

        while (lines != null && lines.hasMoreElements())
        {
            if (!isAttributes((String)lines.nextElement()))
            {
                in.close();
                return (false);
            }
        } // End while loop.
        in.close();     
        return (true);
    } 
    
    /**
    * Returns the lines of the next subject.
    * @return next subject, or null if none is found.
    * @exception IOException
    */
    protected Enumeration nextSubject( BufferedReader in )
                                                 throws IOException
    {
        // Lines are skipped up to the first attribute line. From there, consecutive attribute
        // lines are collected until a blank line, a comment, any other line, or the end of the
        // stream.
        Vector lines = new Vector();
        String line = in.readLine();
        if (line == null)
            return null;
        
        line = line.trim();
        // Find the subject
        while (!isaSubject(line))
        {
            line = in.readLine();
            if (line == null)
                return null;
            line = line.trim();
         } // End while loop.
        
        // Found a subject now collect services.
        boolean eos = false;
        // The first line tested is the subject itself, so it is always collected.
        while (!eos)
        {
            if (!isEndOfSubject(line))
            {
                // Skip blank lines
                if (isBlankLine(line))
                {
                    // do nothing
                }
                // Skip comments.
                else if (isCommentLine(line))
                {
                    // do nothing
                }
                else
                {
                    // Everything else either goes with a service,
                    // or the service entry.
                    lines.addElement(line);
                }
            }
            else
            {
                // This is the end of the subject.
                eos = true;
            } // End else

            // At the end of the stream line becomes null, and isEndOfSubject(null) ends the loop.
            line = in.readLine();
            if (line != null)
                line = line.trim();
        } // End while

        // Returns null rather than an empty enumeration, which probe reports as a file with no
        // LDAP entries.
        if (!lines.isEmpty())
        {
            return (lines.elements()); 
        } 
        else 
        {
            return (null);
        } 
    } // End of nextSubject

    /**
     * Determines if the line is an attribute.
     * @param line is the line to test.
     */
    protected boolean isAttributes(String line)
    {
        if (line != null && line.length() > 0) 
            return ( (line.startsWith("LDAP") || line.startsWith("ldap"))
                    && hasIt(line));
        else
            return false;
    }

    /**
     * Returns true if line is a blank line.
     * @param line the line to test.
     * @return Returns true if the line is a blank line.
     */
    protected boolean isBlankLine( String line )
    {
        // A null line counts as blank.
        if (line == null)
            return true;
        return (line.trim().length() == 0);

    } // End of isBlankLine

    /**
     * Determines if this is a comment line.
     * @param line is the string to test to see if it is a comment.
     * @return true if this is a comment line.
     */
    protected boolean isCommentLine( String line )
    {
        boolean rc = false;

        // Determine what kinda line this is
        // # is used to signify a comments
        if (line != null) 
        {
            // No trimming happens here, so "  # note" is not a comment unless the caller trims
            // first. nextSubject trims its lines; parseLines in LibctlDriver does not.
            if (line.startsWith("#"))
            {
                rc = true;
            } 
            // Windows uses semicolon as comments
            else if (line.startsWith(";"))
            {
                 rc = true;
            } 
        } 
        // If are  blank return false
        if (isBlankLine(line)) 
            rc = false;
        return (rc);

    } 

    /**
     * Determines if this is subject.
     * @param line is the string to test to see if it is a subject
     * @return true if the line is a subject.
     */
    protected boolean isaSubject( String line )
    {
        // A subject is any non-empty, non-comment line that isAttributes accepts.
        if (line == null || isCommentLine(line) || line.length() <= 0
                || !(isAttributes(line))) 
            return false;
        return true;
    } 
  
    /**
     * Determines if this is the end of subject line. In the libtcl.cfg
     * we look for the keyword 'ldap:' or 'LDAP:' and will ignore other
     * keywords such as "kdc=" or any other thing.
     * 
     * @param line is the string to test to see if it is the end of the 
     *        subject.
     */
    protected boolean isEndOfSubject( String line )
    {
        // Any line that is not an attribute line ends the subject, including null, blank and
        // comment lines.
        if (line == null)
            return true;
        if (isBlankLine(line)) 
            return (true);
        if (isCommentLine(line)) 
            return (true);
        if (startsWith(line, LDAP_STRINGS)) 
            return (false);
        return (true);
    } // End of isEndOfSubject
  
    /**
     * Tests whether the line is an LDAP attribute line; the prefixes
     * are not consulted.
     *
     * @param line is the string to test.
     * @param prefixes are the prefixes to test.
     * @return the search result. 
     */
    protected boolean startsWith(String line, String[] prefixes)
    {
        return isAttributes(line);
    }
  
    /** 
     * Find the occurence of an ldap keyword.
     * @param line the string to search.
     * @return true if any keyword occurs in the line.
     */
    protected boolean hasIt(String line)
    {
        if (line == null || line.length() <= 0) 
            return false;
        for (int i = 0; i < LDAP_STRINGS.length; i++)
        {
            // This is a plain substring search, so a line containing "kdc" passes because it
            // contains "dc".
            int rc = line.indexOf(LDAP_STRINGS[i]);
            if (rc >= 0) 
                return true;
        }
        return false;
    }
}
