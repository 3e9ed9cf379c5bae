/*
 * These tests build each discovery page, call init where the page has one, change its widgets
 * directly, and then check getEnableSave and the values the page gives back. The filter-list and
 * server-discovery tests first store filters or settings through the static DiscoveryFilter and
 * DiscoverySetting methods. The page then shows that stored state, and a save writes to it again.
 * The last test checks ConstraintDocument on its own, on a plain JTextField.
 */
package com.sybase.util.ds.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybase.util.ds.uaf.DiscoveryFilter;
import com.sybase.util.ds.uaf.DiscoverySetting;
import com.sybase.util.ds.uaf.Subject;
import com.sybase.util.ds.uaf.SyUAF;
import com.sybase.util.ds.uaf.Verb;

import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

/** Drives the pages without a display, as their dialogs do. */
public class ScreensTest {

    /**
     * Builds a disabled filter, shows it in a new page and reads it back. The getText check
     * expects "false", then the subject and verb text, then the noun exactly as given, so values
     * such as "2:WEEKS" and "12/31/06" must come back unchanged.
     */
    private static void assertShownAndGivenBack(String subject, String type, String verb, String noun) {
        EditFilterPage page = new EditFilterPage(true, DiscoveryFilter.ASE);
        page.init(new DiscoveryFilter(false, new Subject(subject, type), new Verb(verb), noun));
        DiscoveryFilter filter = page.getFilter();
        assertEquals("false " + filter.subject + " " + filter.verb + " " + noun, filter.getText());
        assertEquals(subject, filter.subject.name);
        assertEquals(verb, filter.verb.name);
    }

    @Test
    public void editFilterPageShowsAndGivesBackEachKindOfFilter() {
        // The calls cover a string, a number, a date given as an amount and unit, a date given as
        // a day, and a negated string verb.
        assertShownAndGivenBack("getHostName", Subject.TYPE_STRING, "STARTS_WITH", "db");
        assertShownAndGivenBack("getPortNumber", Subject.TYPE_NUMBER, "IS_LESS_THAN", "6000");
        assertShownAndGivenBack("getBuildDate", Subject.TYPE_DATE, "IS_IN_THE_LAST", "2:WEEKS");
        assertShownAndGivenBack("getBuildDate", Subject.TYPE_DATE, "IS_AFTER", "12/31/06");
        assertShownAndGivenBack("getReleaseType", Subject.TYPE_STRING, "IS_NOT", "BETA");
    }

    @Test
    public void editFilterPageOffersTheVerbsOfANewSubject() {
        EditFilterPage page = new EditFilterPage(false, DiscoveryFilter.ASE);
        page.init(null);
        // This selects by shown text, and the handler is then called by hand with the combo box as
        // source, so the page rebuilds its verbs for "Status": two verbs, with the noun set to
        // RUNNING.
        page.subjectComboBox.setSelectedItem("Status");
        page.handleActionPerformed(new java.awt.event.ActionEvent(page.subjectComboBox, 0, null));
        assertEquals(2, page.verbComboBox.getItemCount());
        assertEquals("RUNNING", page.getFilter().noun);
    }

    @Test
    public void filtersPageSavesChangedRows() {
        // Stores a default filter and an enabled "getStatus IS RUNNING" filter. The true flag is
        // what isMatchingAllFilters reads back later, and it turns false only after "any" is
        // chosen.
        DiscoveryFilter.saveDiscoveryFilters(DiscoveryFilter.ASE, true, Arrays.asList(new DiscoveryFilter[] {
            new DiscoveryFilter(), new DiscoveryFilter(true, new Subject("getStatus", "S"), new Verb("IS"), "RUNNING") }));
        DiscoveryFiltersPage page = new DiscoveryFiltersPage(null, DiscoveryFilter.ASE);
        page.init();
        // A page that has just loaded the stored filters has nothing to save.
        assertFalse(page.getEnableSave());
        // Column 1 of a row shows the filter as words, so the stored noun RUNNING appears as "is
        // Running".
        assertEquals("is Running", page.filtersMultiCheckList.getRowAsArray(1)[1]);

        // Unchecking and then rechecking every row gives back the stored state, so save stays off:
        // the page compares its rows with what is stored, not with whether anything was touched.
        page.filtersMultiCheckList.uncheckAllRows();
        page.filtersMultiCheckList.checkAllRows();
        assertFalse(page.getEnableSave());
        page.andOrComboBox.setSelectedItem("any");
        // Rewrites row 0 with its own cells but unchecked; that, with "any", turns save on.
        page.filtersMultiCheckList.setRow(0, false, page.filtersMultiCheckList.getRowAsArray(0));
        assertTrue(page.getEnableSave());
        page.saveFilters();

        assertFalse(DiscoveryFilter.isMatchingAllFilters(DiscoveryFilter.ASE));
        List saved = DiscoveryFilter.getDiscoveryFilters(DiscoveryFilter.ASE);
        // The row's check is saved as the filter's enabled flag.
        assertFalse(((DiscoveryFilter) saved.get(0)).enabled);
        // The text shows the subject and verb as "Status is", not by the names "getStatus" and
        // "IS" given when the filter was stored.
        assertEquals("true Status is RUNNING", ((DiscoveryFilter) saved.get(1)).getText());
    }

    @Test
    public void discoverySettingPageNeedsAHostForJini() {
        EditDiscoverySettingPage page = new EditDiscoverySettingPage(true);
        page.init(new DiscoverySetting(SyUAF.SERVICE_JINI, "", "4200"));
        page.specifyHostRadioButton.setSelected(true);
        // Jini with a chosen host but an empty host field cannot be saved.
        assertFalse(page.getEnableSave());
        page.discoveryHostTextField.setText("agent host");
        assertTrue(page.getEnableSave());
        // The host field drops the space, so "agent host" comes back as "agenthost".
        assertEquals("agenthost", page.getDiscoveryHost());
        assertEquals("4200", page.getDiscoveryPort());

        // UDP saves with an empty host.
        page.discoveryMethodComboBox.setSelectedItem(SyUAF.SERVICE_UDP);
        page.discoveryHostTextField.setText("");
        assertTrue(page.getEnableSave());
    }

    @Test
    public void serverDiscoveryPageKnowsTheSavedSettings() {
        DiscoverySetting.getDiscoverySettings();
        DiscoverySetting jini = new DiscoverySetting(SyUAF.SERVICE_JINI, "agenthost", "4160");
        DiscoverySetting.saveDiscoverySettings(Arrays.asList(new DiscoverySetting[] {new DiscoverySetting(), jini}));
        ServerDiscoveryPage page = new ServerDiscoveryPage(null);
        assertEquals(2, page.settingsList.getModel().getSize());
        assertEquals("jini://agenthost:4160", page.settingsList.getModel().getElementAt(1).toString());
        // Matching is by value: a new object with the same method, host and port is found, while a
        // different port is not.
        assertTrue(page.containsDiscoverySetting(new DiscoverySetting(SyUAF.SERVICE_JINI, "agenthost", "4160")));
        assertFalse(page.containsDiscoverySetting(new DiscoverySetting(SyUAF.SERVICE_JINI, "agenthost", "4200")));
    }

    @Test
    public void constraintDocumentKeepsWhiteSpaceOut() {
        JTextField field = new JTextField(new ConstraintDocument(), "", 10);
        // The default document drops every space and tab, wherever they are.
        field.setText(" db\thost 1 ");
        assertEquals("dbhost1", field.getText());
        // The flags combine: digits are dropped and letters upper-cased. The space stays with
        // these flags, so "db2 host" becomes "DB HOST".
        field.setDocument(new ConstraintDocument(ConstraintDocument.NODIGITS | ConstraintDocument.ALLUPPERCASES));
        field.setText("db2 host");
        assertEquals("DB HOST", field.getText());
    }
}
