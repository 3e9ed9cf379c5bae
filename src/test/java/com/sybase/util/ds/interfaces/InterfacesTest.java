/*
 * Exercises the interfaces file driver against files written into a temporary folder. It covers
 * the Unix interfaces and Windows sql.ini layouts, query lines that refer to another line, adding
 * and deleting servers and saving the file, and the messages for missing, empty and unknown files
 * and for a bad property argument. It also checks the Service line parser and message formatting
 * through the English and Chinese bundles. Each test writes its own file; the only shared state is
 * the interfaces.file system property, which one test sets and then clears.
 */
package com.sybase.util.ds.interfaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sybase.util.ds.DirectoryServiceHelper;
import com.sybase.util.ds.lang.DSResourceBase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InterfacesTest {
    /**
     * Two servers: SYB_TCP with a plain host and port, and SYB_TLI whose address is in the TLI
     * form that the driver must turn into a host and port. A blank line separates the servers, and
     * the leading ## line is a comment.
     */
    private static final String UNIX = "## sample\n"
            + "SYB_TCP\n\tmaster tcp ether dbhost 5000\n\tquery tcp ether dbhost 5000\n\n"
            + "SYB_TLI\n\tmaster tli tcp /dev/tcp \\x000213897f0000010000000000000000\n"
            + "\tquery tli tcp /dev/tcp \\x000213897f0000010000000000000000\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the path so the driver opens a real file; the TemporaryFolder rule deletes it after
     * the test.
     */
    private String write(String name, String text) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getPath();
    }

    private static void assertServer(SyInterfacesDriver driver, String name, String host, String port) {
        SyInterfacesEntry entry = driver.getEntry(name);
        assertEquals(host, entry.getHost());
        assertEquals(port, entry.getPort());
    }

    @Test
    public void unixFileGivesHostsAndPortsWithTliConverted() throws Exception {
        SyInterfacesDriver driver = new SyInterfacesDriver(write("interfaces", UNIX));
        assertServer(driver, "SYB_TCP", "dbhost", "5000");
        assertServer(driver, "SYB_TLI", "127.0.0.1", "5001");
    }

    @Test
    public void serverNamedLikeAnAttributeIsAServerOfItsOwn() throws Exception {
        // MASTER_SRV begins like the master attribute but stands unindented at the start of a
        // line, so it must be read as a new server.
        SyInterfacesDriver driver = new SyInterfacesDriver(write("interfaces",
                "SYB_TCP\n\tquery tcp ether dbhost 5000\n\nMASTER_SRV\n\tquery tcp ether mhost 6000\n"));
        assertServer(driver, "SYB_TCP", "dbhost", "5000");
        assertServer(driver, "MASTER_SRV", "mhost", "6000");
    }

    @Test
    public void sqlIniGivesHostsAndPorts() throws Exception {
        // sql.ini uses [name] sections and key=protocol,host,port lines, and ;; starts a comment
        // line.
        SyInterfacesDriver driver = new SyInterfacesDriver(write("sql.ini",
                ";; sample\n[SYB_WIN]\nmaster=NLWNSCK,winhost,5000\nquery=NLWNSCK,winhost,5000\n"));
        assertArrayEquals(new String[] {"SYB_WIN"}, driver.getServers());
        assertServer(driver, "SYB_WIN", "winhost", "5000");
        // Spaces around = and after the commas must be trimmed from host and port.
        driver = new SyInterfacesDriver(write("spaced.ini", "[SYB_SP]\nquery = TCP, sphost, 5001\n"));
        assertServer(driver, "SYB_SP", "sphost", "5001");
    }

    @Test
    public void queryLineThroughBaseNamesAnotherLine() throws Exception {
        // The query line holds $base;master instead of an address and is expected to resolve to
        // the same server's master line.
        SyInterfacesDriver driver = new SyInterfacesDriver(write("interfaces",
                "SYB_BASE\n\tmaster tcp ether dbhost 5000\n\tquery $base;master\n"));
        assertServer(driver, "SYB_BASE", "dbhost", "5000");
    }

    @Test
    public void addedServerIsSavedAndDeletedServerIsGone() throws Exception {
        String file = write("interfaces", UNIX);
        // DirectoryServiceHelper finds the file through this property; the finally block clears it
        // so later tests do not see it.
        System.setProperty("interfaces.file", file);
        try {
            DirectoryServiceHelper helper = new DirectoryServiceHelper(true, false);
            // An existing server gives a two-element array of host and port, and a missing one
            // gives null.
            assertArrayEquals(new String[] {"dbhost", "5000"}, helper.doesServerEntryExistInInterfaces("SYB_TCP"));
            assertNull(helper.doesServerEntryExistInInterfaces("SYB_NEW"));
            helper.addEntryToInterfaces("SYB_NEW", "newhost", "6000");
        } finally {
            System.clearProperty("interfaces.file");
        }

        // A fresh driver rereads the file, which proves the added server was written and the TLI
        // server survived the rewrite.
        SyInterfacesDriver driver = new SyInterfacesDriver(file);
        assertServer(driver, "SYB_NEW", "newhost", "6000");
        assertServer(driver, "SYB_TLI", "127.0.0.1", "5001");

        // The delete reaches disk only through saveFile; refresh checks the state in memory, and a
        // new driver checks the file.
        driver.deleteSubject("SYB_NEW");
        driver.saveFile();
        driver.refresh();
        assertNull(driver.getEntry("SYB_NEW"));
        driver = new SyInterfacesDriver(file);
        assertNull(driver.getEntry("SYB_NEW"));
        assertServer(driver, "SYB_TCP", "dbhost", "5000");
    }

    @Test
    public void deletingTheLastValueDeletesTheServer() throws Exception {
        String file = write("interfaces", UNIX);
        SyInterfacesDriver driver = new SyInterfacesDriver(file, true);
        driver.deleteValue("SYB_TCP", "master");
        // A deleted value reads back as an empty string, not null.
        assertEquals("", driver.getValue("SYB_TCP", "master"));
        assertEquals("tcp ether dbhost 5000", driver.getValue("SYB_TCP", "query"));
        // With no values left, the reread file is expected to hold only SYB_TLI.
        driver.deleteValue("SYB_TCP", "query");

        driver = new SyInterfacesDriver(file);
        assertArrayEquals(new String[] {"SYB_TLI"}, driver.getSubjects());
    }

    /**
     * Passes only if the constructor throws InterfacesException with exactly this message.
     */
    private void assertMessage(String expected, String file) throws Exception {
        try {
            new SyInterfacesDriver(file);
            fail("no InterfacesException");
        } catch (InterfacesException e) {
            assertEquals(expected, e.getMessage());
        }
    }

    @Test
    public void missingEmptyAndUnknownFilesGiveTheirMessages() throws Exception {
        String missing = new File(tmp.getRoot(), "none").getPath();
        // The file path fills the second parameter of each message.
        assertMessage("The Specified Interfaces file '" + missing + "' not found.", missing);
        String empty = write("empty", "");
        assertMessage("The Specified Interfaces file '" + empty + "' is empty.", empty);
        String unknown = write("unknown", "hello world\nsome text\n");
        assertMessage("The Specified Interfaces file '" + unknown + "' has an unknown format.", unknown);
    }

    @Test
    public void badPropertyArgumentGivesItsMessage() {
        try {
            // A property argument with only a name and no value cannot be parsed and must throw.
            SyInterfacesDriver.setProperty("interfaces.file");
            fail("no InterfacesException");
        } catch (InterfacesException e) {
            assertEquals("Unable to parse the parameter interfaces.file", e.getMessage());
        }
    }

    @Test
    public void serviceLineIsReadAndWrittenBack() {
        // The protocol keeps both of its words, and a trailing ssl sets the SSL flag and stays in
        // the written value.
        Service service = new Service("master", "tcp ether dbhost 5000 ssl");
        assertEquals("tcp ether", service.getProtocol());
        assertEquals("dbhost", service.getHost());
        assertEquals("5000", service.getPort());
        assertTrue(service.isSSL());
        assertEquals("tcp ether dbhost 5000 ssl", service.getValue());
        assertEquals("query", new Service(Service.QUERY_TYPE, "tcp", "h", "1").getType());
        // Runs of spaces and tabs between fields are collapsed to single spaces when the line is
        // written back.
        service = new Service("query", "tcp  ether\tdbhost   5000");
        assertEquals("dbhost", service.getHost());
        assertEquals("tcp ether dbhost 5000", service.getValue());
    }

    @Test
    public void englishAndChineseBundlesFormatMessages() {
        // Expects the default bundle to be the English one.
        assertTrue(DSResourceBase.getBundle() instanceof com.sybase.util.ds.lang.en.DSResourceBundle);
        assertEquals("The Specified LDAP config file 'x' is empty.",
                new com.sybase.util.ds.lang.en.DSResourceBundle().getFormatted("ERR_EMPTY_FILE", "LDAP config", "x"));
        // The Chinese text is given as Unicode escapes; both bundles put the file kind in {0} and
        // the path in {1}.
        assertEquals("\u6307\u5b9a\u7684 Interfaces \u6587\u4ef6 'x' \u672a\u627e\u5230\u3002",
                new com.sybase.util.ds.lang.zh.DSResourceBundle().getFormatted("ERR_FILE_NOT_FOUND", "Interfaces", "x"));
    }
}
