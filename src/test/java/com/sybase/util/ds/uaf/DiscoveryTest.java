/*
 * Checks the discovery code. It covers parsing ASE version strings into version, release type,
 * builds, platform, operating system and build date, and saving and reloading discovery settings,
 * general settings and filters. It also covers matching entries against string, number, date and
 * release-type filters when all filters must pass or any may, describing conditions, and the ASE
 * entry's fields and its start call through the agent. Filters are saved under the product name
 * TEST, so each pass call replaces the filters saved before it.
 */
package com.sybase.util.ds.uaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybase.ua.AgentInfo;
import com.sybase.util.ds.ASEVersionHelper;
import com.sybase.util.ds.Settings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DiscoveryTest {
    /**
     * The release type comes after the build here but before it in ASE_125_BETA, and the parser is
     * expected to handle both orders.
     */
    private static final String ASE_15 = "Adaptive Server Enterprise/15.0.2/EBF 14328/P/Sun_svr4/OS 5.8"
            + "/ase1502/2486/64-bit/FBO/Thu May 24 12:15:05 2007";
    private static final String ASE_125_BETA = "Adaptive Server Enterprise/12.5.4/B/EBF 13381 ESD#7/Linux Intel"
            + "/Linux 2.4.21-47.ELsmp i686/ase1254/2105/32-bit/FBO/Mon Aug 14 11:04:30 2006";

    /**
     * Builds an entry with fixed host and OS values, instance number 1, and an agent with RMI port
     * 9999 and plug-in version 1.0.
     */
    private static SyUAFASEEntry entry(String name, String port, String version) {
        Map map = new HashMap();
        map.put("serverName", name);
        map.put("host", "dbhost");
        map.put("port", port);
        map.put("ASEStatus", "RUNNING");
        map.put("ASEVersion", version);
        map.put("OSArchitecture", "sparc");
        map.put("OSName", "SunOS");
        return new SyUAFASEEntry(map, "ASE:name=" + name, 1, new AgentInfo(9999, "1.0"));
    }

    /**
     * Saves the filters and then tests the entry; all chooses whether every enabled filter must
     * pass or any one is enough.
     */
    private static boolean pass(SyUAFASEEntry entry, boolean all, DiscoveryFilter[] filters) {
        DiscoveryFilter.saveDiscoveryFilters("TEST", all, Arrays.asList(filters));
        return DiscoveryFilter.passFilters("TEST", SyUAFASEEntry.class, entry);
    }

    private static DiscoveryFilter filter(String subject, String type, String verb, String noun) {
        // Every filter built here starts enabled.
        return new DiscoveryFilter(true, new Subject(subject, type), new Verb(verb), noun);
    }

    @Test
    public void versionStringsAreRead() {
        ASEVersionHelper v = new ASEVersionHelper(ASE_15);
        assertEquals("15.0.2", v.getVersion());
        assertEquals("P", v.getReleaseType());
        assertEquals("EBF 14328", v.getBuild1());
        assertEquals("2486", v.getBuild2());
        assertEquals("Sun_svr4 (64-bit)", v.getPlatform());
        assertEquals("OS 5.8", v.getOperatingSystem());
        assertEquals("Thu May 24 12:15:05 2007", v.getBuildDate());

        v = new ASEVersionHelper(ASE_125_BETA);
        assertEquals("12.5.4", v.getVersion());
        assertEquals("B", v.getReleaseType());
        assertEquals("EBF 13381 ESD#7", v.getBuild1());
        assertEquals("Linux Intel (32-bit)", v.getPlatform());
        assertEquals("Mon Aug 14 11:04:30 2006", v.getBuildDate());

        // An older string with no build fields and no bitness must still give version, release
        // type, operating system and build date.
        v = new ASEVersionHelper("Adaptive Server Enterprise/11.9.2/P/Sun_svr4/OS 5.5.1/1031/FBO/Thu Jan 14 01:02:03 1999");
        assertEquals("11.9.2", v.getVersion());
        assertEquals("P", v.getReleaseType());
        assertEquals("OS 5.5.1", v.getOperatingSystem());
        assertEquals("Thu Jan 14 01:02:03 1999", v.getBuildDate());
    }

    @Test
    public void discoverySettingsAreSavedInOrder() {
        // For UDP the host and port are left out of the URL, as the second entry shows.
        DiscoverySetting.saveDiscoverySettings(Arrays.asList(new DiscoverySetting[] {
            new DiscoverySetting(SyUAF.SERVICE_JINI, "agenthost", "4160"),
            new DiscoverySetting(SyUAF.SERVICE_UDP, "ignored", "1") }));
        List settings = DiscoverySetting.getDiscoverySettings();
        assertEquals(2, settings.size());
        assertEquals("jini://agenthost:4160", ((DiscoverySetting) settings.get(0)).getURL());
        assertEquals("udp", ((DiscoverySetting) settings.get(1)).getURL());
        // A new object with the same values is equal, so equals compares content.
        assertEquals(new DiscoverySetting(SyUAF.SERVICE_JINI, "agenthost", "4160"), settings.get(0));

        // After an empty list is saved there are no stored settings, and reading gives a single
        // default setting.
        DiscoverySetting.saveDiscoverySettings(Arrays.asList(new DiscoverySetting[0]));
        assertFalse(DiscoverySetting.hasDiscoverySettings());
        assertEquals(Arrays.asList(new DiscoverySetting[] {new DiscoverySetting()}), DiscoverySetting.getDiscoverySettings());
    }

    @Test
    public void settingsAreKept() {
        // Each setter's value must read back through its getter.
        Settings.setEnableServerDiscovery(true);
        Settings.setEnableLoginTimeout(false);
        Settings.setLoginTimeout(45);
        assertTrue(Settings.getEnableServerDiscovery());
        assertFalse(Settings.getEnableLoginTimeout());
        assertEquals(45, Settings.getLoginTimeout());
    }

    @Test
    public void filtersAreSavedPerProduct() {
        DiscoveryFilter.saveDiscoveryFilters("TEST", false, Arrays.asList(new DiscoveryFilter[] {
            new DiscoveryFilter(false, new Subject("getPortNumber", Subject.TYPE_NUMBER), new Verb("IS_LESS_THAN"), "6000"),
            new DiscoveryFilter() }));
        List filters = DiscoveryFilter.getDiscoveryFilters("TEST");
        assertEquals(2, filters.size());
        // getText starts with the enabled flag, followed by subject, verb and value in display
        // words.
        assertEquals("false Port is less than 6000", ((DiscoveryFilter) filters.get(0)).getText());
        assertEquals("true Name contains _", ((DiscoveryFilter) filters.get(1)).getText());
        // The match-all flag was saved as false.
        assertFalse(DiscoveryFilter.isMatchingAllFilters("TEST"));
        assertTrue(DiscoveryFilter.hasDiscoveryFilters("TEST"));
    }

    @Test
    public void filtersMatchStringsNumbersDatesAndReleaseTypes() {
        SyUAFASEEntry prod = entry("SYB_PROD", "5000", ASE_15);
        SyUAFASEEntry beta = entry("SYB_BETA", "6000", ASE_125_BETA);
        // Matching ignores case: prod matches the end of SYB_PROD.
        DiscoveryFilter[] name = {filter("getName", "S", "ENDS_WITH", "prod")};
        assertTrue(pass(prod, true, name));
        assertFalse(pass(beta, true, name));

        // Ports compare as numbers: 5000 is not greater than 5000, but 6000 is.
        DiscoveryFilter[] port = {filter("getPortNumber", "N", "IS_GREATER_THAN", "5000")};
        assertFalse(pass(prod, true, port));
        assertTrue(pass(beta, true, port));

        // The prod build date is not before this value, and the beta build date is.
        DiscoveryFilter[] before = {filter("getBuildDate", "D", "IS_BEFORE", "01/01/07")};
        assertFalse(pass(prod, true, before));
        assertTrue(pass(beta, true, before));

        // A build date one day old, in the same layout as the version strings, so a one-week
        // window must accept it and reject the older prod build.
        String yesterday = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy")
                .format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        SyUAFASEEntry recent = entry("SYB_NEW", "5000", "Adaptive Server Enterprise/15.0.2/EBF 1/P/Linux/Linux 2.6"
                + "/ase1502/2486/64-bit/FBO/" + yesterday);
        // The value is a count and a unit joined by a colon.
        DiscoveryFilter[] lastWeek = {filter("getBuildDate", "D", "IS_IN_THE_LAST", "1:WEEKS")};
        assertTrue(pass(recent, true, lastWeek));
        assertFalse(pass(prod, true, lastWeek));

        // BETA matches the B release type but not P.
        DiscoveryFilter[] notBeta = {filter("getReleaseType", "S", "IS_NOT", "BETA")};
        assertTrue(pass(prod, true, notBeta));
        assertFalse(pass(beta, true, notBeta));
    }

    @Test
    public void allOrAnyOfTwoFiltersMustPass() {
        SyUAFASEEntry prod = entry("SYB_PROD", "5000", ASE_15);
        // The name filter passes, since case is ignored, and the port filter fails, since the port
        // is 5000.
        DiscoveryFilter[] two = {filter("getName", "S", "STARTS_WITH", "syb"),
                                 filter("getPortNumber", "N", "IS", "6000")};
        // When all must pass, the failing port filter rejects the entry; when any may pass, the
        // name filter lets it through.
        assertFalse(pass(prod, true, two));
        assertTrue(pass(prod, false, two));
        // A disabled filter no longer counts, so only the failing filter is left and any-match
        // fails.
        two[0].enabled = false;
        assertFalse(pass(prod, false, two));
    }

    @Test
    public void conditionsAreDescribed() {
        // getCondition leaves out the subject, turns 3:MONTHS into words and shows BETA as Beta;
        // getDisplayString adds the subject in front.
        assertEquals("is in the last 3 months", filter("getBuildDate", "D", "IS_IN_THE_LAST", "3:MONTHS").getCondition());
        assertEquals("is Beta", filter("getReleaseType", "S", "IS", "BETA").getCondition());
        assertEquals("Version contains 15", filter("getVersionNumber", "S", "CONTAINS", "15").getDisplayString());
    }

    @Test
    public void entryDescribesTheServerAndStartsItThroughItsAgent() {
        SyUAFASEEntry entry = entry("SYB_PROD", "5000", ASE_15);
        assertEquals("SYB_PROD", entry.getName());
        // The stored port string comes back as an int.
        assertEquals(5000, entry.getPort());
        assertTrue(entry.hasHostAndPort());
        assertEquals("15.0.2", entry.getVersionNumber());
        assertEquals("SunOS", entry.getAgentOperatingSystem());

        // start's output is captured from System.out, and the original stream is restored in
        // finally even if start throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            entry.start("sa", "secret");
        } finally {
            System.setOut(out);
        }
        // The line names the agent's RMI URL built from host and port 9999, the plug-in id and
        // version, the instance number and the action.
        assertEquals("agent rmi://dbhost:9999: com.sybase.ase 1.0 instance 1 start", printed.toString().trim());
    }
}
