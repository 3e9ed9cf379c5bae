/*
 * Builds the form for one discovery setting: a method combo box, then host and port sections that
 * each pair a "default" and a "specify" radio button with an input. init loads the method list
 * once and maps a DiscoverySetting onto the controls, where a null or empty host or port selects
 * the default button. The getters map the controls back and return "" for a default choice, so a
 * setting can go through init and come back unchanged. The enabled state of the controls is only
 * recomputed by enableComponents, which runs at the end of init and of handleActionPerformed.
 * getEnableSave reports whether the current choices are complete enough to save.
 */
package com.sybase.util.ds.ui;

import com.sybase.asa.ASAComboBox;
import com.sybase.asa.ASAGOConstants;
import com.sybase.asa.ASALabel;
import com.sybase.asa.ASARadioButton;
import com.sybase.asa.ASASpinBox;
import com.sybase.asa.ASATextField;
import com.sybase.util.ds.uaf.DiscoverySetting;
import com.sybase.util.ds.uaf.SyUAF;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;

/**
 * A panel displaying fields used to edit the configuration of a discovery
 * service.
 *
 */
public class EditDiscoverySettingPage extends BasePanel implements KeyListener {

    /**
     * Discovery method label.
     */
    public ASALabel discoveryMethodLabel;

    /**
     * Discovery method combo box.
     */
    public ASAComboBox discoveryMethodComboBox;

    /**
     * Discovery host label.
     */
    public ASALabel discoveryHostLabel;

    /**
     * Use default host setting.
     */
    public ASARadioButton defaultHostRadioButton;

    /**
     * Specify host setting.
     */
    public ASARadioButton specifyHostRadioButton;

    /**
     * Specify host text field.
     */
    public ASATextField discoveryHostTextField;

    /**
     * Discovery port label.
     */
    public ASALabel discoveryPortLabel;

    /**
     * Use default port setting.
     */
    public ASARadioButton defaultPortRadioButton;

    /**
     * Specify port setting.
     */
    public ASARadioButton specifyPortRadioButton;

    /**
     * Specify port spin box.
     */
    public ASASpinBox discoveryPortSpinBox;

    /**
     * Construct a new instance.
     */
    public EditDiscoverySettingPage(boolean isEdit) {
        createGUI();
    }

    /**
     * Create the user interface.
     */
    private void createGUI() {

        this.discoveryMethodLabel = new ASALabel(_res.get("DISCOVERY_METHOD"));
        this.discoveryMethodComboBox = new ASAComboBox();
        this.discoveryMethodLabel.setLabelFor(this.discoveryMethodComboBox);

        this.discoveryHostLabel = new ASALabel(_res.get("DISCOVERY_HOST"));
        this.defaultHostRadioButton = new ASARadioButton(_res
                .get("USE_DEFAULT_HOST"));
        this.specifyHostRadioButton = new ASARadioButton(_res
                .get("SPECIFY_HOST"));
        ButtonGroup hostDiscoveryButtonGroup = new ButtonGroup();
        hostDiscoveryButtonGroup.add(this.defaultHostRadioButton);
        hostDiscoveryButtonGroup.add(this.specifyHostRadioButton);
        this.discoveryHostTextField = new ASATextField();
        this.discoveryHostTextField.setDocument(new ConstraintDocument());

        this.discoveryPortLabel = new ASALabel(_res.get("DISCOVERY_PORT"));
        this.defaultPortRadioButton = new ASARadioButton(_res
                .get("USE_DEFAULT_PORT"));
        this.specifyPortRadioButton = new ASARadioButton(_res
                .get("SPECIFY_PORT"));
        ButtonGroup portDiscoveryButtonGroup = new ButtonGroup();
        portDiscoveryButtonGroup.add(this.defaultPortRadioButton);
        portDiscoveryButtonGroup.add(this.specifyPortRadioButton);
        // The default of 4160 is the same value init falls back to when a stored port is not a
        // number. Five digits is enough room for the largest value, 65535.
        this.discoveryPortSpinBox = new ASASpinBox(4160, 1025, 65535);
        this.discoveryPortSpinBox.setPreferredWidthToDigits(5);

        // Column 0 holds the labels, column 1 the radio buttons and column 2 the inputs. Each host
        // or port section uses two rows, with its input on the same row as its "specify" button.
        int row = 0;
        add(this.discoveryMethodLabel, 0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                ASAGOConstants.INSETS, 0, 0);
        // This is the only component with a width of two cells, so the combo box spans both the
        // radio-button column and the input column.
        add(this.discoveryMethodComboBox, 1, row, 2, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                ASAGOConstants.INSETS, 0, 0);

        row++;
        add(this.discoveryHostLabel, 0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                ASAGOConstants.INSETS, 0, 0);
        add(this.defaultHostRadioButton, 1, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                ASAGOConstants.INSETS_FIRST, 0, 0);
        row++;
        add(this.specifyHostRadioButton, 1, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                ASAGOConstants.INSETS_LAST, 0, 0);
        add(this.discoveryHostTextField, 2, row, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                ASAGOConstants.INSETS_INDENT_LAST, 0, 0);

        row++;
        add(this.discoveryPortLabel, 0, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                ASAGOConstants.INSETS, 0, 0);
        add(this.defaultPortRadioButton, 1, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                ASAGOConstants.INSETS_FIRST, 0, 0);
        row++;
        add(this.specifyPortRadioButton, 1, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                ASAGOConstants.INSETS_LAST, 0, 0);
        add(this.discoveryPortSpinBox, 2, row, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                ASAGOConstants.INSETS_INDENT_LAST, 0, 0);

        row++;
        Component glue = Box.createGlue();
        // The glue sits in the last row with weights of 1.0 in both directions, so it takes up the
        // leftover space and keeps the rows above it packed together.
        add(glue, 0, row, 0, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, ASAGOConstants.INSETS_NONE, 0,
                0);

        // Only the four radio buttons get this listener, and keyPressed tells them apart by
        // comparing the event source against each of them.
        this.defaultHostRadioButton.addKeyListener(this);
        this.specifyHostRadioButton.addKeyListener(this);
        this.defaultPortRadioButton.addKeyListener(this);
        this.specifyPortRadioButton.addKeyListener(this);
    }

    /**
     * Initialize the controls for the specified discovery.
     */
    public void init(DiscoverySetting discoverySetting) {

        // The list is filled only while it is empty, so calling init more than once does not add
        // duplicate methods.
        if (this.discoveryMethodComboBox.getItemCount() == 0) {
            String[] discoveryMethods = SyUAF.DISCOVERY_METHODS;
            for (int i = 0; i < discoveryMethods.length; i++) {
                this.discoveryMethodComboBox.addItem(discoveryMethods[i]);
            }
        }

        // A null setting is handled as a freshly built DiscoverySetting, so the rest of the method
        // never dereferences null.
        if (discoverySetting == null) {
            discoverySetting = new DiscoverySetting();
        }

        this.discoveryMethodComboBox.setSelectedItem(discoverySetting.service);

        // The default branch does not clear the text field, so any earlier text stays in it, but
        // getDiscoveryHost ignores that text while the default button is selected.
        if (discoverySetting.host == null || discoverySetting.host.length() == 0) {
            this.defaultHostRadioButton.setSelected(true);
        } else {
            this.specifyHostRadioButton.setSelected(true);
            this.discoveryHostTextField.setText(discoverySetting.host);
        }

        if (discoverySetting.port == null || discoverySetting.port.length() == 0) {
            this.defaultPortRadioButton.setSelected(true);
        } else {
            this.specifyPortRadioButton.setSelected(true);
            // A port that is not a number keeps "specify" selected but shows 4160. For example,
            // "abc" gives 4160, while "5000" gives 5000.
            int port = 4160;
            try {
                port = Integer.parseInt(discoverySetting.port);
            } catch (NumberFormatException ex) {
            }
            this.discoveryPortSpinBox.setValue(port);
        }

        // This runs last so that the enabled state reflects the radio selections made just above.
        enableComponents();
    }

    public String getDiscoveryService() {
        Object item = this.discoveryMethodComboBox.getSelectedItem();
        // Returns null when nothing is selected, which is the state before init has filled the
        // combo box.
        return item != null ? item.toString() : null;
    }

    public String getDiscoveryHost() {
        // Returns "" for the default choice, which is the same value that makes init select the
        // default button.
        return this.defaultHostRadioButton.isSelected() ? "" : this.discoveryHostTextField
                .getText();
    }

    public String getDiscoveryPort() {
        // The spin box value is returned as a decimal string, for example 4160 becomes "4160", and
        // the default choice gives "".
        return this.defaultPortRadioButton.isSelected() ? "" : String
                .valueOf(this.discoveryPortSpinBox.getValue());
    }

    /**
     * Choosing "specify" moves focus to the matching input. Choosing SERVICE_JINI as the method
     * switches the host to "specify" and selects the field's text so that typing replaces it.
     * enableComponents runs for every event, including events from other sources.
     */
    public void handleActionPerformed(ActionEvent event) {
        if (event.getSource() == this.specifyPortRadioButton) {
            this.discoveryPortSpinBox.requestFocusInWindow();
        } else if (event.getSource() == this.specifyHostRadioButton) {
            this.discoveryHostTextField.selectAll();
            this.discoveryHostTextField.requestFocus();
        } else if (event.getSource() == this.discoveryMethodComboBox) {
            if (getDiscoveryService().equals(SyUAF.SERVICE_JINI)) {
                this.specifyHostRadioButton.setSelected(true);
                this.discoveryHostTextField.selectAll();
                this.discoveryHostTextField.requestFocus();
            }
        }
        enableComponents();
    }

    /**
     * Enable components based on the discovery service selected.
     */
    public void enableComponents() {

        String discoveryService = getDiscoveryService();
        // The host and port sections are disabled only for SERVICE_UDP; a null selection leaves
        // them enabled. Each input also needs its "specify" button selected. For example, UDP
        // disables all eight controls, while another method with the default host leaves the host
        // radio buttons enabled but the host text field disabled.
        boolean enableHostPort = discoveryService == null
                || !discoveryService.equals(SyUAF.SERVICE_UDP);

        this.discoveryHostLabel.setEnabled(enableHostPort);
        this.defaultHostRadioButton.setEnabled(enableHostPort);
        this.specifyHostRadioButton.setEnabled(enableHostPort);
        this.discoveryHostTextField.setEnabled(enableHostPort
                && this.specifyHostRadioButton.isSelected());

        this.discoveryPortLabel.setEnabled(enableHostPort);
        this.defaultPortRadioButton.setEnabled(enableHostPort);
        this.specifyPortRadioButton.setEnabled(enableHostPort);
        this.discoveryPortSpinBox.setEnabled(enableHostPort
                && this.specifyPortRadioButton.isSelected());
    }

    /**
     * @return true if the controls are in a state that enables the "Save"
     * function, otherwise false.
     */
    public boolean getEnableSave() {

        // The host counts as configured when the default is chosen, or when "specify" is chosen
        // and the text field is not empty.
        boolean hostConfigured = this.defaultHostRadioButton.isSelected()
                || (this.specifyHostRadioButton.isSelected() && this.discoveryHostTextField
                        .getText().length() > 0);

        boolean portConfigured = this.defaultPortRadioButton.isSelected()
                || (this.specifyPortRadioButton.isSelected() && String
                        .valueOf(this.discoveryPortSpinBox.getValue()).length() > 0);

        String discoveryService = getDiscoveryService();

        // With no method selected, saving is never enabled. SERVICE_UDP can always be saved, and
        // any other method needs both the host and the port configured.
        return discoveryService != null
                && (discoveryService.equals(SyUAF.SERVICE_UDP) || (hostConfigured && portConfigured));
    }

    /**
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent event) {
        // Only the Up and Down keys are handled. On a default button, the key selects its
        // "specify" partner, then focuses and enables the matching input. On a "specify" button,
        // it only disables the input and does not change which button is selected.
        if (event.getKeyCode() == KeyEvent.VK_DOWN
                || event.getKeyCode() == KeyEvent.VK_UP) {
            if (event.getSource() == this.defaultHostRadioButton) {
                this.specifyHostRadioButton.setSelected(true);
                this.discoveryHostTextField.selectAll();
                this.discoveryHostTextField.requestFocus();
                this.discoveryHostTextField.setEnabled(true);
            } else if (event.getSource() == this.specifyHostRadioButton) {
                this.discoveryHostTextField.setEnabled(false);
            } else if (event.getSource() == this.defaultPortRadioButton) {
                this.specifyPortRadioButton.setSelected(true);
                this.discoveryPortSpinBox.requestFocusInWindow();
                this.discoveryPortSpinBox.setEnabled(true);
            } else if (event.getSource() == this.specifyPortRadioButton) {
                this.discoveryPortSpinBox.setEnabled(false);
            }
        }
    }

    /**
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent event) {
    }

    /**
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent event) {
    }
}
