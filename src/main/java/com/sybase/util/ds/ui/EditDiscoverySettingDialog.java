/*
 * Runs a dialog that adds or edits one discovery setting, made of a service, a host and a port,
 * using EditDiscoverySettingPage as its content. create() shows the dialog and returns the
 * resulting setting. That is a new DiscoverySetting on an accepted OK, null on Cancel, or the
 * setting passed in if neither handler ran. While the dialog is up, every radio, combo, host-text
 * and port-spin change ends in enableComponents(), so OK is enabled only when the page allows
 * saving. handleOK refuses a setting that ServerDiscoveryPage already holds and keeps the dialog
 * open.
 */
package com.sybase.util.ds.ui;

import com.sybase.asa.ASASpinBoxChangeEvent;
import com.sybase.asa.ASASpinBoxChangeListener;
import com.sybase.util.ds.uaf.DiscoverySetting;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog to edit discovery setting
 */
class EditDiscoverySettingDialog extends BaseDialog implements DocumentListener, ASASpinBoxChangeListener
{
    private EditDiscoverySettingPage _page;
    private ServerDiscoveryPage _parentPage;
    /**
     * True for editing an existing setting, which selects the title and is passed to the page;
     * false for adding one.
     */
    private boolean             _isEdit = false;
    private DiscoverySetting    _setting;


    /*-----------------------------------------------------------
     *-- constructors
     *-----------------------------------------------------------*/

    EditDiscoverySettingDialog(final ServerDiscoveryPage page, final DiscoverySetting setting, final boolean isEdit )
    {
        super(page.getParentDialog());
        _parentPage = page;
        _setting = setting;
        _isEdit = isEdit;
    }

    DiscoverySetting create()
    {
        final boolean rc = createUI();
        setVisible(rc);
        destroyUI();
        return _setting;
    }

    /*-----------------------------------------------------------
     *-- private methods
     *-----------------------------------------------------------*/

    private boolean createUI()
    {
       _page = new EditDiscoverySettingPage(_isEdit);
       _page.setPreferredSize(new Dimension (450, 200));
       // The page is filled from the given setting before the listeners are attached, so loading
       // it does not trigger enableComponents().
       _page.init(_setting);

       _page.discoveryMethodComboBox.addActionListener(this);

       _page.defaultHostRadioButton.addActionListener(this);
       _page.specifyHostRadioButton.addActionListener(this);

       _page.defaultPortRadioButton.addActionListener(this);
       _page.specifyPortRadioButton.addActionListener(this);

       // Every insert into or removal from the host text re-evaluates the OK button, so a cleared
       // or changed host is reflected as soon as it is typed.
       _page.discoveryHostTextField.getDocument().addDocumentListener( this);
       _page.discoveryPortSpinBox.addSpinBoxChangeListener( this);

       final String title = _isEdit ?
            _res.get("EDIT_DISCOVERY_SETTING" ) :
            _res.get("ADD_DISCOVERY_SETTING" );

       super.createUI(_page, title);

       return true;
    }

    void destroyUI()
    {
        // Only _setting is read after destroyUI(), so the page and parent references can be
        // dropped here.
        _page = null;
        _parentPage = null;
        super.destroyUI();
    }

    /*
     * Handle action events from various components.
     */
    public void actionPerformed(final ActionEvent e)
    {
       final Object source = e.getSource();

       if (source == _page.specifyPortRadioButton
           || source == _page.defaultPortRadioButton
           || source == _page.specifyHostRadioButton
           || source == _page.defaultHostRadioButton
           || source == _page.discoveryMethodComboBox) {
          _page.handleActionPerformed(e);
          // Runs after the page has handled the event, so the OK state reflects the radio or combo
          // change just made.
          enableComponents();
       }
       else {
          super.actionPerformed(e);
       }
    }

    /*
     * Handle value changed
     */
    public void valueChanged(final ASASpinBoxChangeEvent e)
    {
       enableComponents();
    }

    /*-----------------------------------------------------------
     * Interface DocumentListener
     *-----------------------------------------------------------*/

    public void changedUpdate(final DocumentEvent e)
    {
       enableComponents();
    }

    public void insertUpdate(final DocumentEvent e)
    {
       enableComponents();
    }

    public void removeUpdate(final DocumentEvent e)
    {
       enableComponents();
    }

    /*-----------------------------------------------------------
     * Implementation of GUI
     *-----------------------------------------------------------*/
    private void enableComponents()
    {
        _okButton.setEnabled( _page.getEnableSave());
    }

    /*-----------------------------------------------------------
     * Handle the OK and Cancel buttons
     *-----------------------------------------------------------*/
    void handleOK()
    {
        // Builds a new setting from the current page values rather than changing the one passed
        // in, so a duplicate or a cancel leaves the original untouched.
        final DiscoverySetting setting = new DiscoverySetting (_page.getDiscoveryService(),
                _page.getDiscoveryHost(), _page.getDiscoveryPort());

        // On a duplicate, the error is shown, the dialog stays visible so the values can be
        // corrected, and the result is null unless a later OK succeeds.
        if( _parentPage.containsDiscoverySetting( setting)) {
            JOptionPane.showMessageDialog(_parentPage.getParentDialog(),
                    _res.getFormatted("ERR_DISCOVERY_SETTING_EXISTS", setting.getURL()),
                    _res.get("Error"), JOptionPane.ERROR_MESSAGE);
           _setting = null;
        }
        else {
            this.setVisible( false);
           _setting = setting;
        }

    }

    void handleCancel()
    {
        _setting = null;
        setVisible( false);
    }

}
