/*
 * Wraps an interfaces-file driver and an LDAP driver behind a small API. The constructor creates
 * only the drivers its flags request, lookups scan the interfaces entries by trimmed server name,
 * and additions write master and query lines in the platform's address format. Each driver field
 * stays null when its flag is false, so the interfaces methods need useInterfaces set to true. The
 * main method prints the servers from both sources for testing.
 */
package com.sybase.util.ds;

import com.sybase.util.ds.interfaces.InterfacesException;
import com.sybase.util.ds.interfaces.SyInterfacesDriver;
import com.sybase.util.ds.interfaces.SyInterfacesEntry;
import com.sybase.util.ds.ldap.LDAPException;
import com.sybase.util.ds.ldap.LibctlDriver;
import com.sybase.util.ds.ldap.SyASEServer;
import com.sybase.util.ds.ldap.SyLDAPServer;

import java.util.Vector;

/**
 *  helper class to provide services to store/retrive directory service
 * related data to/from the interfaces file and the ldap file.
 */
public class DirectoryServiceHelper {
    /**
     * Set and opened in the constructor only when useInterfaces is true; the interfaces methods
     * use it without a null check.
     */
    private SyInterfacesDriver _interfacesDriver;
    /**
     * Created only when useLibtcl is true; printServerInfoFromLDAPFile returns early when it is
     * null.
     */
    private LibctlDriver _libtcldriver;

    public DirectoryServiceHelper(boolean useInterfaces,
                                  boolean useLibtcl)
        throws Exception, InterfacesException, LDAPException {


        if (useInterfaces) {
            _interfacesDriver = new SyInterfacesDriver();
            _interfacesDriver.open();
        }

        if (useLibtcl) {
            _libtcldriver = new LibctlDriver();
        }
    }

    /**
     *  Checks whether the server entry is present in the interfaces file.
     *
     *  @param serverName name of server that need to be checked.
     *  @return  Two element String array of host and port is the entry is
     *           available. null otherwise.
     */
    public String[] doesServerEntryExistInInterfaces(String serverName) {

        SyInterfacesEntry entry = null;
        Vector entries = _interfacesDriver.getEntries();

        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                entry =  (SyInterfacesEntry)entries.elementAt(i);
                // Both names are trimmed, so " srv " matches "srv". The comparison is
                // case-sensitive, and the first matching entry wins.
                if (entry.getName().trim().equals(serverName.trim())) {
                    return new String[] {entry.getHost(), entry.getPort()};
                }
            }
        }
        return null;
    }

    public void addEntryToInterfaces(String serverName, String host, String port)
            throws Exception {


        /*
         *  OS         +  Interfaces format
         *--------------+-----------------------------------------------
         * Windows     | NLWNSCK,<host name>,<port>
         *
         * Mac/Unix    | tcp ether <host name> <port>
         */
        _interfacesDriver.setSaveOnChange(true);
        // Utils.OS_WINDOWS is true when os.name contains "Windows". For host "h1" and port "5000"
        // this writes "NLWNSCK,h1,5000" on Windows and "tcp ether h1 5000" elsewhere, for both the
        // master and query keys.
        if (Utils.OS_WINDOWS) {
            _interfacesDriver.setValue(serverName,
                                        "master",
                                        "NLWNSCK,"+host+","+port);
            _interfacesDriver.setValue(serverName,
                                        "query",
                                        "NLWNSCK,"+host+","+port);

        } else {
            _interfacesDriver.setValue(serverName,
                                        "master",
                                        "tcp ether "+host+" "+port);
            _interfacesDriver.setValue(serverName,
                                        "query",
                                        "tcp ether "+host+" "+port);
        }

        // Resets the flag after both writes. If either setValue call throws, this line is skipped
        // and the flag stays true.
        _interfacesDriver.setSaveOnChange(false);
    }
    /**
     *  Used for testing only
     */
    public static void main(String[] args) {
        try {

            // Requests both drivers, so a failure to open the interfaces file or to set up the
            // LDAP driver reaches the catch below and is printed.
            DirectoryServiceHelper helper = new DirectoryServiceHelper(true,true);
            helper.printServerInfoFromInterfacesFile();
            helper.printServerInfoFromLDAPFile();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printServerInfoFromLDAPFile() {
        if (_libtcldriver == null) return;

        SyLDAPServer server = null;
        Vector ldapServers = null;
        ldapServers = _libtcldriver.getLDAPServers();

        for (int i = 0; i < ldapServers.size(); i++) {
            server = (SyLDAPServer) ldapServers.elementAt(i);
            // Each LDAP server is handled separately. A failure to connect or to load its entries
            // prints the message, and the loop moves on to the next server.
            try {
                server.connectLDAP();
                server.initASEEntries();

                Vector ase_servers = server.getASEServers();
                if (ase_servers != null) {
                   for (int j = 0; j < ase_servers.size(); j++) {
                      SyASEServer aseserver = (SyASEServer)ase_servers.elementAt(j);
                      System.out.println(aseserver.getServerName() + " = " +
                                         aseserver.getHost() + " : " +
                                         aseserver.getPort());
                   }
                } else {
                    System.out.println("Empty LDAP File");
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }
    private void printServerInfoFromInterfacesFile() {
        Vector entries = null;
        SyInterfacesEntry entry = null;
        entries = _interfacesDriver.getEntries();
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                entry =  (SyInterfacesEntry)entries.elementAt(i);
                System.out.println(entry.getName() + " = " +
                                   entry.getHost() + " : " +
                                   entry.getPort());
            }
        } else {
            System.out.println("Empty Interfaces File");
        }
    }


    public String[] getServersFromInterfacesFile() {
        // Prints each name to standard output as a side effect and returns the same array, which
        // may be null.
        String[] servers = _interfacesDriver.getServers();
        if (servers != null) {
            for (int i = 0; i < servers.length; i++)
                System.out.println(servers[i]);
        }
        return servers;
    }

}
