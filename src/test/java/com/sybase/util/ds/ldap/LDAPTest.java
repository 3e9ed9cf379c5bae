/*
 * Runs an in-memory LDAP directory, loaded from schema and entry LDIF files, on a free port once
 * for the whole class. Against it the tests check the libtcl.cfg driver and SyLDAPServer: finding
 * the LDAP server in the [DIRECTORY] section, reading its ASE server entries, and binding with
 * good and bad credentials. They also check the errors for a file without LDAP lines, a missing
 * file, a missing ocs.home and a port where nothing listens.
 */
package com.sybase.util.ds.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.schema.Schema;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LDAPTest {
    private static InMemoryDirectoryServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The LDAP stand-in of the README, from the same files, on a free port. */
    @BeforeClass
    public static void startServer() throws Exception {
        // dc=example,dc=com is the base DN that every test points at.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.setSchema(Schema.getSchema("stubs/ldap/schema.ldif"));
        // Registers the bind DN and password that the credentials test uses.
        config.addAdditionalBindCredentials("cn=admin", "secret");
        // Port 0 lets the system pick a free port, which the tests read back through
        // getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        server = new InMemoryDirectoryServer(config);
        // true clears the directory before the entries are imported.
        server.importFromLDIF(true, "stubs/ldap/entries.ldif");
        server.startListening();
    }

    @AfterClass
    public static void stopServer() {
        server.shutDown(true);
    }

    /**
     * Wraps the given lines in a [DIRECTORY] section, placed between a [DRIVERS] section with a
     * commented-out driver line and an empty [SECURITY] section, so the driver must pick the
     * directory lines out of a full file.
     */
    private String libtcl(String directoryLines) throws IOException {
        File f = new File(tmp.getRoot(), "libtcl.cfg");
        FileWriter w = new FileWriter(f);
        w.write(";; sample\n[DRIVERS]\n;libtli.so=tcp unused\n\n[DIRECTORY]\n" + directoryLines + "\n[SECURITY]\n");
        w.close();
        return f.getPath();
    }

    @Test
    public void listsTheLDAPServerAndItsASEServers() throws Exception {
        // The ldap line names the driver library, followed by a URL with host, port and base DN.
        LibctlDriver driver = new LibctlDriver(libtcl(
                "ldap=libsybdldap.so ldap://127.0.0.1:" + server.getListenPort() + "/dc=example,dc=com"));
        Vector servers = driver.getLDAPServers();
        assertEquals(1, servers.size());
        SyLDAPServer ldap = (SyLDAPServer) servers.elementAt(0);
        assertEquals("127.0.0.1", ldap.getHost());
        assertEquals(String.valueOf(server.getListenPort()), ldap.getPort());
        // The server name is the host and port joined by a colon.
        assertTrue(driver.containsLDAPServerName("127.0.0.1:" + server.getListenPort()));

        ldap.connectLDAP();
        ldap.initASEEntries();
        // Three names are expected, including a plain SYB_LDAP and a SYB_LDAP name tagged with its
        // host and port. Either port may carry the tag, so the test accepts both, and a set is
        // used because order is not checked.
        Set names = new HashSet(Arrays.asList(ldap.getASEServerNames()));
        assertEquals(3, names.size());
        assertTrue(names.contains("SYB_LDAP"));
        assertTrue(names.contains("SYB_LDAP [localhost:5100]") || names.contains("SYB_LDAP [localhost:5101]"));
        SyASEServer report = ldap.getASEServer("SYB_REPORT");
        assertEquals("localhost", report.getHost());
        assertEquals("5200", report.getPort());
        assertEquals(3, ldap.getASEServers().size());
    }

    @Test
    public void credentialsAreBoundAndAWrongPasswordIsRefused() throws Exception {
        String port = String.valueOf(server.getListenPort());
        SyLDAPServer ldap = new SyLDAPServer("ldap", "127.0.0.1", port, "dc=example,dc=com", "cn=admin", "secret");
        ldap.connectLDAP();
        ldap.initASEEntries();
        assertEquals(3, ldap.getASEServers().size());

        // A wrong password is expected not to throw: the entries stay unread and the name list is
        // null.
        ldap = new SyLDAPServer("ldap", "127.0.0.1", port, "dc=example,dc=com", "cn=admin", "wrong");
        ldap.connectLDAP();
        ldap.initASEEntries();
        assertNull(ldap.getASEServerNames());
    }

    @Test
    public void libtclWithoutLdapLinesGivesAWarning() throws Exception {
        // An empty directory section gives a warning, not an error.
        String file = libtcl("");
        try {
            new LibctlDriver(file);
            fail("no LDAPWarning");
        } catch (LDAPWarning e) {
            assertEquals("The Specified LDAP config file '" + file + "' has no LDAP entries.", e.getMessage());
        }
    }

    @Test
    public void missingLibtclIsNotFound() throws Exception {
        try {
            new LibctlDriver(new File(tmp.getRoot(), "none.cfg").getPath());
            fail("no FileNotFoundException");
        } catch (FileNotFoundException e) {
            assertEquals("LDAP config File does not exist", e.getMessage());
        }
    }

    @Test
    public void missingOcsHomeIsReported() throws Exception {
        // sybase.home points at an empty folder, so ocs.home cannot be found from it; the finally
        // block clears the property.
        System.setProperty("sybase.home", tmp.getRoot().getPath());
        try {
            new LibctlDriver();
            fail("no LDAPException");
        } catch (LDAPException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("You need to supply the 'ocs.home' property"));
        } finally {
            System.clearProperty("sybase.home");
        }
    }

    @Test
    public void connectingWhereNothingListensFails() throws Exception {
        // Opening a socket on port 0 and closing it again leaves a port where nothing listens.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // With argument 5, the call must report failure by returning false rather than throwing.
        assertFalse(new SyLDAPServer("closed", "127.0.0.1", String.valueOf(port), "dc=example,dc=com").connectLDAP(5));
    }
}
