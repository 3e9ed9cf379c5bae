/*
 * Shows the saved discovery settings as a list of URL rows and lets the user add, edit or remove
 * them, saving the whole list after every change. The Filters button opens the ASE filter dialog.
 * Each row is an ASATextUserData whose text is the setting's URL and whose user data is the
 * DiscoverySetting itself, so the list model also serves as the store. _editedRow marks the row
 * under edit, so containsDiscoverySetting ignores that row while the edit dialog is open. Edit and
 * Remove are enabled only while a row is selected.
 */
package com.sybase.util.ds.ui;

import com.sybase.asa.ASAButton;
import com.sybase.asa.ASAGOConstants;
import com.sybase.asa.ASALabel;
import com.sybase.asa.ASATextUserData;
import com.sybase.util.ds.uaf.DiscoveryFilter;
import com.sybase.util.ds.uaf.DiscoverySetting;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  The page that keeps the list of discovery services and opens the dialogs
 *  to edit a discovery setting and the discovery filters.
 */
public class ServerDiscoveryPage extends BasePanel implements ActionListener, ListSelectionListener
{
    //*-- GUI components

    public ASALabel infoLabel;
    public JList settingsList;
    public ASAButton addButton;
    public ASAButton editButton;
    public ASAButton removeButton;
    public ASAButton filtersButton;

    //*-- private data members

    private DefaultListModel _settings = new DefaultListModel();
    /**
     * -1 means no row is being edited. It holds a row index only while an Edit dialog is open.
     */
    private int _editedRow = -1;

    /*-----------------------------------------------------------
     *-- constructors
     *-----------------------------------------------------------*/

    public ServerDiscoveryPage(final JDialog parent)
    {
        super( parent );
        createGUI();
        // Rows are loaded in the order the settings were saved.
        for( final Iterator it = DiscoverySetting.getDiscoverySettings().iterator(); it.hasNext();) {
            _settings.addElement( toRow( (DiscoverySetting) it.next()));
        }
        // Nothing is selected yet, so Edit and Remove start disabled.
        enableComponents();
    }

    private void createGUI()
    {
        this.infoLabel = new ASALabel( _res.get( "DISCOVERY_CONFIG_INFO" ) );
        this.settingsList = new JList( _settings );
        this.addButton = new ASAButton( _res.get( "ADD" ) );
        this.editButton = new ASAButton( _res.get( "EDIT" ) );
        this.removeButton = new ASAButton( _res.get( "REMOVE" ) );
        this.filtersButton = new ASAButton( _res.get( "FILTERS" ) );

        final JScrollPane jsp = new JScrollPane( settingsList );
        // The list area asks for 300 by 150 pixels, and it also grows with the page because of its
        // weights.
        jsp.setPreferredSize( new Dimension( 300, 150 ) );

        int line = 0;
        add( infoLabel    , 0, line, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0 );
        line ++;
        // The list spans four rows in column 0, so the four buttons stack beside it; its weights
        // of 1.0 give it all the extra space.
        add( jsp          , 0, line, 1, 4, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, ASAGOConstants.INSETS, 0, 0 );
        add( addButton    , 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );
        line ++;
        add( editButton   , 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );
        line ++;
        add( removeButton , 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );
        line ++;
        add( filtersButton, 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );

        settingsList.addListSelectionListener( this );
        addButton.addActionListener( this );
        editButton.addActionListener( this );
        removeButton.addActionListener( this );
        filtersButton.addActionListener( this );
    }

    public void actionPerformed(final ActionEvent e)
    {
        final Object source = e.getSource();
        // This is -1 when nothing is selected; the index >= 0 tests stop Edit and Remove from
        // acting on it.
        final int index = settingsList.getSelectedIndex();

        if( source == addButton) {
            // When adding, every row counts in the duplicate check.
            _editedRow = -1;
            final DiscoverySetting ds = new EditDiscoverySettingDialog( this, null, false).create();
            // A null result means the dialog produced no setting, so nothing is added or saved.
            if( ds != null) {
                _settings.addElement( toRow( ds));
                saveDiscoverySettings();
            }
        }
        else if( source == editButton && index >= 0) {
            // Set before the dialog opens and reset right after it returns, so the row being
            // edited is not counted as a duplicate of itself.
            _editedRow = index;
            final DiscoverySetting ds = new EditDiscoverySettingDialog( this, getDiscoverySetting( index), true).create();
            _editedRow = -1;
            if( ds != null) {
                // The edited row is replaced in place and keeps its position in the list.
                _settings.setElementAt( toRow( ds), index);
                saveDiscoverySettings();
            }
        }
        else if( source == removeButton && index >= 0) {
            // The shortened list is saved at once; removing the last row saves an empty list.
            _settings.removeElementAt( index);
            saveDiscoverySettings();
        }
        else if( source == filtersButton) {
            // Filters are not part of this list, so nothing on this page is saved here.
            new DiscoveryFiltersDialog( this, DiscoveryFilter.ASE).create();
        }
        // Runs after every action, because a change to the model can clear or move the selection.
        enableComponents();
    }

    public void valueChanged(final ListSelectionEvent e)
    {
        enableComponents();
    }

    /**
     * @return true if a row, other than the one being edited, holds the setting.
     */
    public boolean containsDiscoverySetting(final DiscoverySetting setting)
    {
        // Example: with rows A and B and row 1 under edit, a setting equal to B is not a
        // duplicate, but one equal to A is.
        for( int i = 0; i < _settings.size(); i++) {
            if( i != _editedRow && getDiscoverySetting( i).equals( setting)) {
                return true;
            }
        }
        return false;
    }

    private DiscoverySetting getDiscoverySetting(final int index)
    {
        // Each row's user data is the DiscoverySetting that toRow put there.
        return (DiscoverySetting) ((ASATextUserData) _settings.get( index)).getUserData();
    }

    private void saveDiscoverySettings()
    {
        // The list is rebuilt from every row and saved in display order each time.
        final List settings = new ArrayList();
        for( int i = 0; i < _settings.size(); i++) {
            settings.add( getDiscoverySetting( i));
        }
        DiscoverySetting.saveDiscoverySettings( settings);
    }

    private static ASATextUserData toRow(final DiscoverySetting setting)
    {
        // The URL is the text the list shows for the row.
        return new ASATextUserData( setting.getURL(), setting);
    }

    private void enableComponents()
    {
        final boolean selected = settingsList.getSelectedIndex() >= 0;
        editButton.setEnabled( selected);
        removeButton.setEnabled( selected);
    }
}
