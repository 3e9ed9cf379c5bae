package com.sybase.util.ds.ui;

import com.sybase.util.ds.uaf.DiscoveryFilter;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog for adding and editing filter settings.
 * 
 */
class EditFilterDialog extends BaseDialog implements DocumentListener {

	/**
	 * User interface page with controls for selecting filters.
	 */
	private EditFilterPage _page;

	/**
	 * Filter being edited or added.
	 */
	private DiscoveryFilter _filter;

	private boolean _isEdit = false;
	private String _filterId = null;

	/**
	 * Create a new instance.
	 */
	EditFilterDialog(DiscoveryFiltersPage parentPage, DiscoveryFilter filter,
			boolean isEdit, String filterId) {
		// The dialog is owned by the dialog that contains the parent page.
		super(parentPage.getParentDialog());
		this._filter = filter;
		this._filterId = filterId;
		this._isEdit = isEdit;
	}

	/**
	 * Create the dialog's user interface, show the dialog and return the
	 * resulting filter setting.
	 */
	DiscoveryFilter create() {
		// createUI always returns true, so the dialog is always shown. destroyUI and the return
		// run only once setVisible(true) has returned.
		setVisible(createUI());
		destroyUI();

		// Null after Cancel, the page's values after OK.
		return this._filter;
	}

	/**
	 * Create the user interface.
	 */
	private boolean createUI() {
		this._page = new EditFilterPage(this._isEdit, this._filterId);
		this._page.setPreferredSize(new Dimension(500, 100));
		this._page.init(this._filter);
		this._page.enableCheckBox.addActionListener(this);
		this._page.subjectComboBox.addActionListener(this);
		this._page.verbComboBox.addActionListener(this);
		this._page.nounTextField.getDocument().addDocumentListener(this);

		final String title = this._isEdit ? _res.get("EDIT_FILTER") : _res
				.get("ADD_FILTER");
		super.createUI(this._page, title);

		return true;
	}

	/**
	 * Clean up the user interface.
	 */
	@Override
	void destroyUI() {
		super.destroyUI();
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent event) {
		final Object source = event.getSource();

		if (source == this._page.subjectComboBox) {
			// Unhook the verb combo changed listener to ignore temporary
			// changes
			// made during refresh (they clear and re-fill the combo box with
			// new
			// contents).
			this._page.verbComboBox.removeActionListener(this);
			this._page.handleActionPerformed(event);
			// Re-added only after the refresh, so later verb choices reach the page again.
			this._page.verbComboBox.addActionListener(this);
		} else if (source == this._page.verbComboBox
				|| source == this._page.enableCheckBox) {
			this._page.handleActionPerformed(event);
		} else {
			// Every other source goes to BaseDialog's handling.
			super.actionPerformed(event);
		}
	}

	/**
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void changedUpdate(final DocumentEvent event) {
	}

	/**
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void insertUpdate(final DocumentEvent event) {
	}

	/**
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void removeUpdate(final DocumentEvent event) {
	}

	/**
	 * Reads the filter from the page and ends the dialog.
	 */
	@Override
	void handleOK() {

		// read the filter from the page's controls
		DiscoveryFilter newFilter = this._page.getFilter();

		setVisible(false);

		// Replaces the filter passed in, so create() returns the values the user edited.
		this._filter = newFilter;
	}

	/**
	 * End the dialog, set filter to null because no action was taken.
	 */
	@Override
	void handleCancel() {

		// Null tells the caller of create() that nothing is to be saved.
		this._filter = null;

		setVisible(false);
	}
}
