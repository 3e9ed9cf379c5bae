/*
 * Edits one filter clause made of an enable check box, a subject, a verb and a noun, where several
 * noun inputs share the same grid cells. loadNoun shows only the inputs that match the subject's
 * type, and for date subjects the verb as well. init maps a DiscoveryFilter onto the controls, and
 * getFilter reads them back through getSubject, getVerb and getNoun. getNoun chooses its source by
 * the same subject and verb tests that loadNoun uses to decide what is visible, so the two must be
 * changed together. EditFilterDialog passes subject, verb and check-box events to
 * handleActionPerformed, and it detaches its verb listener while a subject change refills the verb
 * list.
 */
package com.sybase.util.ds.ui;

import com.sybase.asa.ASACheckBox;
import com.sybase.asa.ASAComboBox;
import com.sybase.asa.ASAGOConstants;
import com.sybase.asa.ASAMaskedTextField;
import com.sybase.asa.ASASpinBox;
import com.sybase.asa.ASATextField;
import com.sybase.asa.ASATextUserData;
import com.sybase.util.ds.uaf.DiscoveryFilter;
import com.sybase.util.ds.uaf.Subject;
import com.sybase.util.ds.uaf.Verb;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.Box;

/**
 * A panel displaying fields used to edit a Discovery filter.
 * 
 */
public class EditFilterPage extends BasePanel {

	/**
	 * Enable this filter check box.
	 */
	public ASACheckBox enableCheckBox;

	/**
	 * Filter clause subject selection combo-box.
	 */
	public ASAComboBox subjectComboBox;

	/**
	 * Filter clause verb selection combo-box.
	 */
	public ASAComboBox verbComboBox;

	/**
	 * Filter text field.
	 */
	public ASATextField nounTextField;

	/**
	 * Filter port spin box.
	 */
	public ASASpinBox portSpinBox;

	/**
	 * Filter time spin box.
	 */
	public ASASpinBox timeSpinBox;

	/**
	 * Filter clause noun status selection combo-box.
	 */
	public ASAComboBox statusComboBox;

	/**
	 * Filter clause noun time selection combo-box.
	 */
	public ASAComboBox timeComboBox;

	/**
	 * Filter clause noun release selection combo-box.
	 */
	public ASAComboBox releaseComboBox;

	/**
	 * Filter date text field.
	 */
	public ASAMaskedTextField dateMaskedTextField;

	private String _filterId = null;

	/**
	 * Construct a new instance.
	 */
	public EditFilterPage(final boolean isEdit, final String filterId) {
		// This must be set before createGUI runs, because createGUI passes it to
		// Subject.getSubjects to fetch the subject list.
		this._filterId = filterId;

		createGUI();
	}

	/**
	 * Create the user interface.
	 */
	private void createGUI() {
		this.enableCheckBox = new ASACheckBox(_res.get("ENABLE_THIS_FILTER"));

		final Subject[] subjects = Subject.getSubjects(this._filterId);
		// The array is sorted in place before the combo box is built from it, so the subjects are
		// listed in sorted order. Arrays.sort requires the Subject objects to be mutually
		// comparable.
		Arrays.sort(subjects);
		this.subjectComboBox = new ASAComboBox(subjects);
		this.verbComboBox = new ASAComboBox();
		this.nounTextField = new ASATextField();
		// The starting values, 5000 and 3, are the same fallbacks that loadNoun uses when a noun
		// is missing or is not a number.
		this.portSpinBox = new ASASpinBox(5000, 1, 999999);
		this.timeSpinBox = new ASASpinBox(3, 1, 999);
		this.statusComboBox = new ASAComboBox();
		this.timeComboBox = new ASAComboBox();
		this.releaseComboBox = new ASAComboBox();
		this.dateMaskedTextField = new ASAMaskedTextField("##/##/##");

		// Each item pairs localized display text with a fixed key. getNoun stores the key through
		// getSelectedUserData, and loadNoun passes _res.get(noun) back to setSelectedItem, for
		// example stored "STOPPED" becomes _res.get("STOPPED").
		final ASATextUserData stopped = new ASATextUserData(
				_res.get("STOPPED"), "STOPPED");
		final ASATextUserData running = new ASATextUserData(
				_res.get("RUNNING"), "RUNNING");
		this.statusComboBox.addItem(running);
		this.statusComboBox.addItem(stopped);

		final ASATextUserData years = new ASATextUserData(_res.get("YEARS"),
				"YEARS");
		final ASATextUserData months = new ASATextUserData(_res.get("MONTHS"),
				"MONTHS");
		final ASATextUserData weeks = new ASATextUserData(_res.get("WEEKS"),
				"WEEKS");
		final ASATextUserData days = new ASATextUserData(_res.get("DAYS"),
				"DAYS");
		this.timeComboBox.addItem(days);
		this.timeComboBox.addItem(weeks);
		this.timeComboBox.addItem(months);
		this.timeComboBox.addItem(years);
		// The items are listed as days, weeks, months and years, so index 2 makes months the
		// default unit.
		this.timeComboBox.setSelectedIndex(2);

		final ASATextUserData production = new ASATextUserData(
				_res.get("PRODUCTION"), "PRODUCTION");
		final ASATextUserData beta = new ASATextUserData(_res.get("BETA"),
				"BETA");
		final ASATextUserData alpha = new ASATextUserData(_res.get("ALPHA"),
				"ALPHA");
		this.releaseComboBox.addItem(alpha);
		this.releaseComboBox.addItem(beta);
		this.releaseComboBox.addItem(production);

		// Row 0 holds the check box. Row 1 holds the subject in column 0 and the verb in column 1,
		// with four noun inputs stacked in column 2 and three combo boxes stacked in column 3.
		// These overlapping components only work because loadNoun hides all but the right ones.
		// The zero side insets keep the subject and verb combo boxes next to each other.
		int row = 0;
		add(this.enableCheckBox, 0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0);

		row++;
		add(this.subjectComboBox, 0, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
						5, 5, 0), 0, 0);
		add(this.verbComboBox, 1, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0);
		add(this.nounTextField, 2, row, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				ASAGOConstants.INSETS, 0, 0);
		add(this.dateMaskedTextField, 2, row, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				ASAGOConstants.INSETS, 0, 0);
		add(this.portSpinBox, 2, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0);
		add(this.timeSpinBox, 2, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0);
		add(this.statusComboBox, 3, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				ASAGOConstants.INSETS, 0, 0);
		add(this.timeComboBox, 3, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0);
		add(this.releaseComboBox, 3, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				ASAGOConstants.INSETS, 0, 0);

		row++;
		final Component glue = Box.createGlue();
		// The glue takes the leftover space below row 1, which keeps the clause row at the top.
		add(glue, 0, row, 0, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, ASAGOConstants.INSETS_NONE, 0,
				0);

	}

	/**
	 * Initializes the content of the controls on this page using the specified
	 * discovery filter.
	 */
	public void init(DiscoveryFilter filter) {

		if (filter == null) {
			filter = new DiscoveryFilter();
		}

		// The steps run in order: the subject is selected, its verbs are loaded, the verb is
		// selected, and then loadNoun runs, which reads filter.verb for date subjects.
		// EditFilterDialog calls init before it attaches its listeners, so these selections do not
		// trigger handleActionPerformed.
		this.enableCheckBox.setSelected(filter.enabled);
		this.subjectComboBox.setSelectedItem(filter.subject.toString());
		loadVerbs(filter.subject);
		this.verbComboBox.setSelectedItem(filter.verb.toString());
		loadNoun(filter);
	}

	/**
	 * Loads the list of verbs into the verb combo-box.
	 */
	private void loadVerbs(final Subject subject) {
		// The previous verb is remembered so that it stays selected when the new subject offers a
		// verb with the same text.
		final Object oldSelectedVerb = this.verbComboBox.getSelectedItem();
		this.verbComboBox.removeAllItems();

		final Verb[] verbs = subject.getVerbs();
		for (int i = 0; i < verbs.length; i++) {
			this.verbComboBox.addItem(verbs[i]);
		}

		if (oldSelectedVerb != null) {
			this.verbComboBox.setSelectedItem(oldSelectedVerb.toString());
		}
	}

	/**
	 * Loads the noun into the noun combo box, status combo box, date box, and
	 * time box according to the subject
	 */
	private void loadNoun(final DiscoveryFilter filter) {
		// For NUMBER, only the port spin box is shown. For STRING, the release combo is shown for
		// getReleaseType, the status combo for getStatus, and the text field otherwise. For DATE,
		// the time spin box and unit combo are shown for the two "in the last" verbs, and the date
		// field otherwise. Any other type leaves the visibility unchanged.
		if (filter.subject.type.equals(Subject.TYPE_NUMBER)) {
			this.nounTextField.setVisible(false);
			this.dateMaskedTextField.setVisible(false);
			this.portSpinBox.setVisible(true);
			this.timeSpinBox.setVisible(false);
			this.statusComboBox.setVisible(false);
			this.timeComboBox.setVisible(false);
			this.releaseComboBox.setVisible(false);
			// A null or non-numeric noun shows 5000, because Integer.parseInt throws
			// NumberFormatException on null as well.
			setNounSpinBoxValue(this.portSpinBox, filter.noun, 5000);
		} else if (filter.subject.type.equals(Subject.TYPE_STRING)) {
			this.portSpinBox.setVisible(false);
			this.timeSpinBox.setVisible(false);
			if (filter.subject.name.equals("getReleaseType")
					|| filter.subject.name.equals("getStatus")) {
				this.nounTextField.setVisible(false);
				this.dateMaskedTextField.setVisible(false);
				this.timeComboBox.setVisible(false);
				ASAComboBox cb;
				if (filter.subject.name.equals("getReleaseType")) {
					this.statusComboBox.setVisible(false);
					this.releaseComboBox.setVisible(true);
					cb = this.releaseComboBox;
				} else {
					this.statusComboBox.setVisible(true);
					this.releaseComboBox.setVisible(false);
					cb = this.statusComboBox;
				}
				if (filter.noun != null) {
					// A null noun leaves the combo box's current selection in place, which is what
					// happens after a subject change clears the noun.
					cb.setSelectedItem(_res.get(filter.noun));
				}
			} else {
				this.nounTextField.setVisible(true);
				this.dateMaskedTextField.setVisible(false);
				this.statusComboBox.setVisible(false);
				this.timeComboBox.setVisible(false);
				this.releaseComboBox.setVisible(false);
				setNounTextFieldValue(filter.noun);
			}
		} else if (filter.subject.type.equals(Subject.TYPE_DATE)) {
			if (filter.verb.name.equals("IS_IN_THE_LAST")
					|| filter.verb.name.equals("IS_NOT_IN_THE_LAST")) {
				this.nounTextField.setVisible(false);
				this.dateMaskedTextField.setVisible(false);
				this.portSpinBox.setVisible(false);
				this.timeSpinBox.setVisible(true);
				this.statusComboBox.setVisible(false);
				this.timeComboBox.setVisible(true);
				this.releaseComboBox.setVisible(false);
				if (filter.noun != null) {
					// A time-span noun has the form "count:unit", for example "3:MONTHS" sets the
					// spin box to 3 and selects _res.get("MONTHS"). This is the same form that
					// getNoun builds.
					String[] temp = filter.noun.split(":");
					String num = temp[0];
					String period = temp[1];
					setNounSpinBoxValue(this.timeSpinBox, num, 3);
					this.timeComboBox.setSelectedItem(_res.get(period));
				}
			} else {
				this.dateMaskedTextField.setVisible(true);
				this.nounTextField.setVisible(false);
				this.portSpinBox.setVisible(false);
				this.timeSpinBox.setVisible(false);
				this.statusComboBox.setVisible(false);
				this.timeComboBox.setVisible(false);
				this.releaseComboBox.setVisible(false);
				// A stored date is shown as it is unless it is null or ends with a space. In those
				// cases, today's date formatted with DiscoveryFilter.DATE_FORMAT is shown instead.
				if (filter.noun != null && !filter.noun.endsWith(" ")) {
					this.dateMaskedTextField.setText(filter.noun);
				} else {
					final Date today = new Date();
					final SimpleDateFormat dateFormat = new SimpleDateFormat(
							DiscoveryFilter.DATE_FORMAT);
					this.dateMaskedTextField.setText(dateFormat.format(today));
				}
			}
		}

	}

	/**
	 * A null noun is shown as an empty field.
	 */
	private void setNounTextFieldValue(final String value) {
		if (value == null) {
			this.nounTextField.setText(""); //$NON-NLS-1$
		} else {
			this.nounTextField.setText(value);
		}

	}

	/**
	 * Any value that does not parse as an int, such as null or "12a", sets the given default
	 * instead.
	 */
	private void setNounSpinBoxValue(final ASASpinBox spinBox,
			final String value, final int defaultVal) {
		try {
			spinBox.setValue(Integer.parseInt(value));
		} catch (final NumberFormatException e) {
			// set to default value
			spinBox.setValue(defaultVal);
		}
	}

	/**
	 * Handle ActionListener action happening on this panel.
	 */
	public void handleActionPerformed(final ActionEvent event) {

		// The verbs for the new subject are loaded first, then a filter is built from the current
		// controls with its noun set to null. That makes loadNoun show the new subject's input
		// with fallback values rather than the old noun: 5000 for a number, "" for text, and
		// today's date for a date.
		if (event.getSource() == this.subjectComboBox) {
			loadVerbs(getSubject());
			DiscoveryFilter filter = getFilter();
			filter.noun = null;
			loadNoun(filter);
		} else if (event.getSource() == this.verbComboBox
				&& getSubject().type.equals(Subject.TYPE_DATE)) {
			loadNoun(getFilter());
		}
	}

	/**
	 * @return The currently selected subject.
	 */
	public Subject getSubject() {
		// The cast holds because createGUI fills this combo box only with Subject objects.
		return (Subject) this.subjectComboBox.getSelectedItem();
	}

	/**
	 * @return The currently selected verb.
	 */
	public Verb getVerb() {
		// The cast holds because loadVerbs adds only Verb objects to this combo box.
		return (Verb) this.verbComboBox.getSelectedItem();
	}

	/**
	 * @return The currently entered noun value.
	 */
	public String getNoun() {

		final Subject subject = getSubject();

		// The noun stays "" for any subject type that none of the branches below handles.
		String noun = "";

		if (subject.type.equals(Subject.TYPE_STRING)) {
			if (subject.name.equals("getReleaseType")) {
				// The stored value is the item's key, such as "BETA" or "RUNNING", rather than its
				// localized display text.
				noun = (String) this.releaseComboBox.getSelectedUserData();
			} else if (subject.name.equals("getStatus")) {
				noun = (String) this.statusComboBox.getSelectedUserData();
			} else {
				noun = this.nounTextField.getText();
			}
		} else if (subject.type.equals(Subject.TYPE_NUMBER)) {
			noun = String.valueOf(this.portSpinBox.getValue());
		} else if (subject.type.equals(Subject.TYPE_DATE)) {
			final Verb verb = getVerb();

			if (verb.name.equals("IS_IN_THE_LAST")
					|| verb.name.equals("IS_NOT_IN_THE_LAST")) {
				String unit = (String) this.timeComboBox.getSelectedUserData();
				// For example, a spin box value of 3 with Months selected gives "3:MONTHS", which
				// is the form loadNoun splits on ":".
				noun = new StringBuffer().append(
						String.valueOf(this.timeSpinBox.getValue())).append(":")
						.append(unit).toString();
			} else {
				noun = this.dateMaskedTextField.getText();
			}
		}

		return noun;
	}

	/**
	 * @return The current settings as a discovery filter.
	 */
	public DiscoveryFilter getFilter() {
		// Each call returns a new object, so handleActionPerformed can clear its noun without
		// changing the page.
		return new DiscoveryFilter(this.enableCheckBox.isSelected(),
				getSubject(), getVerb(), getNoun());
	}
}
