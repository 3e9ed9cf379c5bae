package com.sybase.util.ds.ldap;

import com.sybase.util.ds.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

/**
 * Primary class to communicate with Sybase <i>libtcl.cfg</i> file. 
 * The default location is built from the Sybase path and the OCS folder;
 * alternatively a file name can be given to the constructor.
 */
public class LibctlDriver
{
	// Contains lines of the libtcl.cfg file
	private Vector _lines;

	// Name of the libtcl.cfg file
	private String _fileName;

        // Name of the libtcl64.cfg file
        private String _fileName64;

        /**
         * A new parser is created on each parseFile, and parseLines uses the most recent one.
         */
        private LDAPConfigFileParser _ldapConfigFileParser;
	// Points to the next free line in <code>_lines</code>
	private long _nextLine = 0;

        //a list that holds the names of the servers in the libtcl.cfg file
        private Vector _ldapServerNamesList = new Vector();
        // a list that holds all the libtcl.cfg servers
        private Vector _syLDAPServers = new Vector();
        // same as above but used for public interface
        private String[] _ldapServerNames;

	// Constants
        private final String LIBTCL   = "libtcl.cfg";
        private final String LIBTCL64   = "libtcl64.cfg";
        private final String CONFIG   = "config";
        private final String INI     = "ini";

        /**
         * Both prefixes are seven characters long; parseLDAPLine relies on that when it skips past
         * the prefix.
         */
        private final String _smallLDAP = "ldap://";
        private final String _bigLDAP = "LDAP://";

	/**
	 * Constructor for the LibctlDriver class. It will
	 * read default location for the libtcl.cfg, which is either defined by SYBASE
         * itself or by OCS.
	 *  
	 */
	public LibctlDriver() throws FileNotFoundException, IOException,
			SecurityException,LDAPException
	{
		// The Sybase path is checked before the OCS path, each first for null and then for blank.
		// The first failure decides which message is thrown.
		Properties property = System.getProperties();
		String sybPath = Utils.getSybasePath();
		String ocsHomePath = Utils.getOCSPath();
		String fsep = property.getProperty("file.separator");
                boolean isFileParsed = false;

		////////////////////////////////////////////////////////////////
		// Check for the Sybase/OCS environment variable
		////////////////////////////////////////////////////////////////
		if (sybPath == null) {
			// Exception
			throw new LDAPException("ERR_SYBASE_ENV_NOT_DEFINED",
					"MSG_LDAP_CONFIG");
		} // end if

		if (sybPath.equals("")) {
			// Exception
			throw new LDAPException("ERR_SYBASE_ENV_DEFINED_BLANK",
					"MSG_LDAP_CONFIG");
		} // end if

		if (ocsHomePath == null) {
			// Exception
			throw new LDAPException("ERR_OCS_HOME_ENV_NOT_DEFINED");
		} // end if

		if (ocsHomePath.equals("")) {
			// Exception
			throw new LDAPException("ERR_OCS_HOME_ENV_DEFINED_BLANK");
		} // end if

		// "/opt/sybase" with "OCS-12_5" on Unix gives "/opt/sybase/OCS-12_5/config/libtcl.cfg";
		// Windows uses the "ini" folder instead of "config".
		_fileName = sybPath + fsep + ocsHomePath + fsep;

		if (Utils.OS_WINDOWS)
			_fileName+= INI + fsep + LIBTCL;
		else
			_fileName += CONFIG + fsep + LIBTCL;

                // Both files are parsed when both exist. Their servers accumulate in the same
                // lists, which are never reset, while _lines holds only the last file read.
                if(new File(_fileName).exists()){
                   parseFile(_fileName);
                   isFileParsed = true;
                }

		_fileName64 = sybPath + fsep + ocsHomePath + fsep;

		if (Utils.OS_WINDOWS)
			_fileName64 += INI + fsep + LIBTCL64;
		else
			_fileName64 += CONFIG + fsep + LIBTCL64;
 
                if(new File(_fileName64).exists()){
                   parseFile(_fileName64);
                   isFileParsed = true;
                }

                // When neither file exists, the LDAP message is carried inside a
                // FileNotFoundException rather than an LDAPException.
                if ( !isFileParsed){
                        LDAPException libctlException = new LDAPException(
                        "ERR_LDAP_FILE_NOT_FOUND");
                        throw new FileNotFoundException(
                        libctlException.getMessage());

                }
	} // End of constructor LibctlDriver

	/**
	 * Constructor for the LibctlDriver class. It will
	 * read user specified file location.
	 *  @param fileName Name of the libtcl.cfg file to load.
	 */
	public LibctlDriver(String fileName) throws FileNotFoundException,
	IOException, SecurityException, LDAPException {
               // Name of the file to parse
               _fileName = fileName;
               // This constructor reads only the given file and leaves _fileName64 null.
               parseFile(_fileName);
        }


        private void parseFile(String fileName) throws FileNotFoundException,
                        SecurityException, IOException,
                        LDAPException
        {
                try
                {
                        // The name is tried as a URL first. A plain path has no protocol, so it
                        // throws MalformedURLException and is handled as a file below.
                        URL _configFileURL = new URL(fileName);
                        _ldapConfigFileParser = new LDAPConfigFileParser();
                        // probe opens the source once to check it, and loadFile opens it a second
                        // time to read every line.
                        if (!_ldapConfigFileParser.probe(_configFileURL))
                                throw new LDAPException("ERR_FORMAT_ERROR",
                                                "MSG_LDAP_CONFIG", fileName);
                        else
                            loadFile(_configFileURL);
                }

                catch (MalformedURLException e)
                {
                       // Not a URL, so treat it as a plain file name
                       if(new File(fileName).exists())
                       {
                        _ldapConfigFileParser = new LDAPConfigFileParser();
                        if (!_ldapConfigFileParser.probe(fileName))
                        {
                                // _fileName is cleared only on this file-path route; a URL that
                                // fails the probe leaves it set.
                                _fileName = null;
                                throw new LDAPException("ERR_FORMAT_ERROR",
                                                "MSG_LDAP_CONFIG",fileName);

                        }
                        else
                                loadFile(fileName);
                    }
                        else
                        {
                        _fileName = null;
                        LDAPException libctlException = new LDAPException(
						"ERR_LDAP_FILE_NOT_FOUND");

                        throw new FileNotFoundException(
						libctlException.getMessage());
                        
                        }
                }

                // Reached only after a successful load, since every failure above throws first.
                parseLines();
        } // end of parseFile

	/**
	 * Load a libtcl.cfg file from the given URL.
         * @param url is the location of the libtcl.cfg file.
	 */
 	public void loadFile(URL url) throws IOException
    {
    	loadFile(url.openStream());
    } // End of loadFile(URL)

    /**
	 * Load a libtcl.cfg file with the given file name.
	 */

   public void loadFile(String fileName) throws IOException
   {
   	 loadFile(new FileInputStream(fileName));
   } // End of loadFile(String)
  

   /**
	 * Load the file passed in.
	 * @param inputStream is the inputstream to load.
	 */
	public void loadFile(InputStream inputStream) throws IOException
    {

        // Each load replaces _lines, so only the last file loaded stays in it.
        _lines = new Vector();
        String line;
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        line = "";
        while (true)
        {
            line = in.readLine();

            if ( line == null )
            {
                break;
            } 

            _lines.addElement(line);
        } // end of while ( true )
        
        in.close();
    } // End of loadFile(InputStream)

	private void parseLines() throws LDAPException
	{
		int i;
		String line = null;

		for (i = 0; i < _lines.size(); i++) 
		{
			line = (String) _lines.elementAt(i);
        		// Lines are not trimmed here, so an indented "  ldap=..." line fails isaSubject
        		// and is skipped.
        		if (_ldapConfigFileParser.isBlankLine(line))
            			// do nothing
                        {
			} 
        	        else if (_ldapConfigFileParser.isCommentLine(line))
            			// do nothing
                        {
			}
        		else if (isaSubject(line)){
			    parseLDAPLine(line);
                        }
		}
		fillLDAPServerNames();

	} // end of parseLines

        private void parseLDAPLine(String line) throws LDAPException
        {
            String host = null;
            String port = null;
            String serverName = null;
            String modifiedLine = null;
            String hostAndPort = null;
            int ldapIndex = -1;

            try
            {
                    // The lowercase prefix is searched first, and the uppercase one only if it is
                    // absent.
                    if ((ldapIndex = line.indexOf(_smallLDAP)) == -1)
                    {
                       ldapIndex = line.indexOf(_bigLDAP);
                    }
              
                    modifiedLine = line.substring(ldapIndex+7,line.length());
                    serverName = _smallLDAP+modifiedLine; 
                    // Everything before the first '/' is kept, here "host:389". Without a '/' the
                    // substring throws and the line is reported as corrupt.
                    hostAndPort = modifiedLine.substring(0,modifiedLine.indexOf("/"));
         
                    // The name list stores the host:port form, not the full ldap URL.
                    _ldapServerNamesList.addElement(hostAndPort);

                    int idx = -1;
                    // "host:389" splits into host "host" and port "389". Without a colon the port
                    // stays null.
                    if ((idx = hostAndPort.indexOf(":")) != -1) 
                    {
                       host = hostAndPort.substring(0,idx).trim();  
                    } 
                    else
                    {
                        host = hostAndPort;
                    }
                    if(hostAndPort != null && idx != -1)
                       port = hostAndPort.substring(idx+1).trim();
                    SyLDAPServer ldapServ = new SyLDAPServer (
                                                              hostAndPort,
                                                              host,
                                                              port,
                                                              serverName);
                    _syLDAPServers.addElement(ldapServ);                     
            }
            catch (java.lang.IndexOutOfBoundsException e)
            {
                    // Index and null errors from a malformed line are both reported as a corrupt
                    // file.
                    throw new LDAPException("ERR_LDAP_FILE_IS_CORRUPT");
            }
            catch (java.lang.NullPointerException e)
            {
                    throw new LDAPException("ERR_LDAP_FILE_IS_CORRUPT");
            }
        }

        private void fillLDAPServerNames()
        {
        
           // The array is rebuilt after each parse, so it covers every file parsed so far.
           _ldapServerNames = new String[_ldapServerNamesList.size()];
           _ldapServerNamesList.copyInto(_ldapServerNames);

        }

        public String[] getLDAPServerNames()
        {
           // Callers get a copy of the array; the array itself is copied but its strings are
           // shared.
           return (String[])_ldapServerNames.clone();
        }

        public Vector getLDAPServers()
        {
            // The Vector is copied, but the SyLDAPServer objects in it are shared with this
            // driver.
            return (Vector)_syLDAPServers.clone();
        }
        /**
         * Matches the host:port form, e.g. "ldaphost.example:389". serverName must not be null.
         */
        public boolean containsLDAPServerName (String serverName)
        {
           for (int i = 0; i < _ldapServerNames.length; i++)
           {
              if (serverName.equals(_ldapServerNames[i]))
                 return true;
           }

           return false;

        }

        public SyLDAPServer getLDAPServer (String serverName)
        {
           String nameOfServ = null;
           // This is a linear search that returns the first server whose getServerName equals
           // serverName.
           for (int i = 0; i < _syLDAPServers.size(); i++)
           {
                nameOfServ = ((SyLDAPServer)_syLDAPServers.elementAt(i)).getServerName();
                if(serverName.equals(nameOfServ))
                     return ((SyLDAPServer)_syLDAPServers.elementAt(i));
           }

           return null;

        }
       
	/**
	 * Determines whether the line is an LDAP subject line.
	 */
	private boolean isaSubject(String line)
        {
            return ( _ldapConfigFileParser.isaSubject(line) );
        }

	/**
	 * Adds a subject line to the list of lines
	 * @parm subjectName Name of the subject <i>ex. sybsintest</i>
	 */
	private void addSubjectLine(String subjectName)
	{
            // "sybsintest" is stored as "[sybsintest]", the same form findSubjectLine builds to
            // search with.
            _lines.addElement("[" + subjectName + "]");

	}

	/**
	 * Finds a subject line 
	 * @return index of the subject line. <code>-1</code> if
	 *         not found
	 */
	protected int findSubjectLine(String line)
	{
	   // The bracketed name must equal a stored line exactly; neither side is trimmed or compared
	   // case-insensitively.
	   line = "[" + line + "]";

		for (int i = 0; i < _lines.size(); i++) 
		{
			if (line.equals(_lines.elementAt(i))) 
                {
				return (i);
			}
		}

		return -1;
	}

      public static void main(String[] args)
      {
         try 
         {
            // The default constructor needs the Sybase and OCS paths set, or it throws before
            // anything is printed.
            LibctlDriver test = new LibctlDriver();
                
              Vector  ldapSList = test.getLDAPServers();
  
            for(int c = 0; c < ldapSList.size(); c++)
            {
                System.out.println(((SyLDAPServer)ldapSList.elementAt(
                     c)).getServerName());
                System.out.println(((SyLDAPServer)ldapSList.elementAt(
                     c)).getHost());
                System.out.println(((SyLDAPServer)ldapSList.elementAt(
                     c)).getPort());
                System.out.println(((SyLDAPServer)ldapSList.elementAt(
                     c)).getRootEntry());
                System.out.println(((SyLDAPServer)ldapSList.elementAt(
                     c)).getUserName());
            } 
            if (test.containsLDAPServerName("ldaphost.example:389"))
                     System.out.println(true);
         }
         catch(Exception e)
         {
          e.printStackTrace();
         }

      } 
     //return libctlfile name
     public String getLDAP32FileName ()
     {
         return _fileName;
     }
    public String getLDAP64FileName ()
    {
        // Null when the driver was built from a single file name.
        return _fileName64;
    }

} // end of class LibctlDriver
