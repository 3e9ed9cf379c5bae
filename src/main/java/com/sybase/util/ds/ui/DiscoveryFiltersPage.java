/*
 * Shows and edits the discovery filters for one filter id: a check list of filters, each with its
 * target and condition, Add, Remove, Edit, Enable All and Disable All buttons, and an ALL/ANY
 * choice for how the filters combine. init() loads the saved filters and records a text snapshot
 * of the loaded state. The owning dialog forwards the widgets' events to the handle methods. Every
 * change ends in enableComponents(), which updates the buttons and the ALL/ANY panel.
 * getEnableSave() compares the current state with the snapshot, and saveFilters() writes the combo
 * choice and all rows, checked or not, back through DiscoveryFilter.
 */
package com.sybase.util.ds.ui;

import com.sybase.asa.ASABaseGridBagPanel;
import com.sybase.asa.ASAButton;
import com.sybase.asa.ASAComboBox;
import com.sybase.asa.ASAGOConstants;
import com.sybase.asa.ASALabel;
import com.sybase.asa.ASAListCheckEvent;
import com.sybase.asa.ASAMultiCheckList;
import com.sybase.asa.ASATextUserData;
import com.sybase.util.ds.uaf.DiscoveryFilter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Handles the Filter Page GUI for a DiscoveryFiltersDialog.
 *  Common code to edit server filters and setting filters.
 */
public class DiscoveryFiltersPage extends BasePanel implements ListSelectionListener

{
    //*-- GUI components

    public ASALabel infoLabel;
    public ASALabel infoLabel1;
    public ASAComboBox andOrComboBox;
    public ASALabel infoLabel2;
    public ASABaseGridBagPanel infoPanel;
    public ASAMultiCheckList filtersMultiCheckList;
    public ASAButton addButton;
    public ASAButton removeButton;
    public ASAButton editButton;
    public ASAButton enableAllButton;
    public ASAButton disableAllButton;

    //*-- private data members

    private String          _filtersString;
    /**
     * Selects which saved filter set is read and written; it is passed to DiscoveryFilter and to
     * each EditFilterDialog.
     */
    private String _filterId;

    /*-----------------------------------------------------------
     *-- constructors
     *-----------------------------------------------------------*/

    public DiscoveryFiltersPage(final JDialog parent, final String filterId)
    {
        super( parent );
        _filterId = filterId;
        createGUI();
    }

    /*-----------------------------------------------------------
     *-- public methods
     *-----------------------------------------------------------*/

    /**
     * Create the GUI for this page.
     */

    private void createGUI()
    {
        this.infoLabel = new ASALabel( _res.get( "FILTERING_INFO" ) );
        this.infoLabel1 = new ASALabel( _res.get( "FILTERING_INFO1" ) );
        this.infoLabel2 = new ASALabel( _res.get( "FILTERING_INFO2" ) );

        this.andOrComboBox = new ASAComboBox (new Object[] {
                new ASATextUserData(_res.get("ALL"), "ALL"),
                new ASATextUserData(_res.get("ANY"), "ANY") });

        final String targetTitle = _res.get( "TARGET" );
        final String conditionTitle = _res.get( "CONDITION" );

        final Vector titles = new Vector();
        titles.add( targetTitle );
        titles.add( conditionTitle );

        this.filtersMultiCheckList = new ASAMultiCheckList( titles );

        this.addButton = new ASAButton( _res.get( "ADD" ) );
        this.removeButton = new ASAButton( _res.get( "REMOVE" ) );
        this.editButton = new ASAButton( _res.get( "EDIT" ) );
        this.enableAllButton = new ASAButton( _res.get( "ENABLE_ALL" ) );
        this.disableAllButton = new ASAButton( _res.get( "DISABLE_ALL" ) );

        // all or any sentence
        {
            int line = 0;
            this.infoPanel = new ASABaseGridBagPanel (ASAGOConstants.INSETS_NONE);
            infoPanel.add( infoLabel1,            0, line, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0 );
            infoPanel.add( andOrComboBox,         1, line, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 0, 5, 0 ), 0, 0 );
            infoPanel.add( infoLabel2,            2, line, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0 );
        }
        {
            int line = 0;
            // infoLabel and infoPanel share the same cell at row 0; enableComponents() makes
            // exactly one of them visible, so they never overlap on screen.
            add(infoLabel,                    0, line, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0 );
            add(infoPanel,                    0, line, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, ASAGOConstants.INSETS, 0, 0 );


            final JScrollPane jsp = filtersMultiCheckList.getScrollPane();
            jsp.setPreferredSize( new Dimension( 400, 200 ) );

            line ++;
            // The list spans the five button rows and takes all of the extra space, so resizing
            // grows only the list.
            add( jsp                , 0, line, 1, 5, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, ASAGOConstants.INSETS, 0, 0 );
            add( addButton          , 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );
            line ++;
            add( removeButton       , 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );
            line ++;
            add( editButton         , 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );
            line ++;
            add( enableAllButton    , 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );
            line ++;
            add( disableAllButton   , 1, line, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, ASAGOConstants.INSETS, 0, 0 );
        }
    }

    /**
     * Initialize the page components with the saved filters.
     */
    public void init()
    {
        // The listener is removed while rows are added, so that filling the list does not run
        // enableComponents() once for each row. Removing before adding also keeps repeated init()
        // calls from registering the page twice.
        this.filtersMultiCheckList.getSelectionModel().removeListSelectionListener( this );
        final boolean isMatchingAll = DiscoveryFilter.isMatchingAllFilters( _filterId );
        {
            final String  allKey = isMatchingAll? "ALL" : "ANY";
            andOrComboBox.setSelectedItem( _res.get( allKey ) );
        }

        // add filters
        {
            final List filters = DiscoveryFilter.getDiscoveryFilters( _filterId );
            // Snapshot of the loaded state: the match-all flag as text followed by each filter's
            // text in list order. With match-all true and filters whose texts are "a" and "b", it
            // is "trueab". getEnableSave() builds the same string from the current state.
            _filtersString = String.valueOf( isMatchingAll );
            for( final Iterator it = filters.iterator(); it.hasNext();) {
                final DiscoveryFilter f = (DiscoveryFilter)it.next();
                this.filtersMultiCheckList.addRow( f.enabled, new Object[] {f, f.getCondition()});
                _filtersString += f.getText();
            }
            this.filtersMultiCheckList.setInitialColumnWidths();
            this.enableComponents();
        }
        filtersMultiCheckList.getSelectionModel().addListSelectionListener( this );
    }

    // for list selection listener
    public void valueChanged(final ListSelectionEvent e)
    {
        this.enableComponents();
    }

    //for check list event
    public void handleValueChanged(final ASAListCheckEvent event) {
        this.enableComponents();
    }

    public boolean handleMouseClicked(final MouseEvent evt)
    {
        // Only double and higher clicks open the editor. The result is true only when the edit
        // dialog returned a filter.
        if( evt.getClickCount() > 1) {
            final boolean rc = editFilter();
            if( rc) {
                this.enableComponents();
                return true;
            }
        }
        return false;
    }

    public void handleActionPerformed(final ActionEvent e )
    {
        final Object  source = e.getSource();

        if( source ==  addButton) {
            // Passing null and false opens the dialog for a new filter; a null result means
            // nothing was added.
            final DiscoveryFilter f = new EditFilterDialog (this, null, false, _filterId).create();
            if( f != null) {
                this.filtersMultiCheckList.addRow( f.enabled, new Object[] {f, f.getCondition()});
            }
        }
        else if( source == removeButton) {
            final int[] selectedRows = filtersMultiCheckList.getSelectedRows();
            // Walking from the last selected index down means each removal only shifts rows that
            // come after it, so the indices still to be removed stay valid when they are in
            // ascending order.
            for( int i = selectedRows.length - 1; i >=0; i --) {
                this.filtersMultiCheckList.removeRow( selectedRows[i]);
            }
        }
        else if( source == editButton) {
            editFilter();
        }
        else if( source == enableAllButton) {
            this.filtersMultiCheckList.checkAllRows();
        }
        else if( source == disableAllButton) {
            this.filtersMultiCheckList.uncheckAllRows();
        }
        this.enableComponents();
    }

    /* Returns true for success */
    private boolean editFilter() {
        final int index = this.filtersMultiCheckList.getSelectedRow();
        // With no row selected, nothing is edited and false is returned.
        if( index < 0)
            return false;

        final Object [] o = this.filtersMultiCheckList.getRowAsArray( index);
        final DiscoveryFilter f = new EditFilterDialog( this, (DiscoveryFilter)o[0], true, _filterId).create();
        if( f!= null) {
            // The edited filter replaces the row at the same index, and its enabled flag sets the
            // row's check state.
            this.filtersMultiCheckList.setRow( index, f.enabled, new Object[] {f, f.getCondition()});
            return true;
        }
        return false;
    }

    public List getFilters() {
        final List filters = new ArrayList();
        for( int i =0; i < filtersMultiCheckList.getRowCount(); i++) {
            final Object [] o = this.filtersMultiCheckList.getRowAsArray( i);
            final DiscoveryFilter f = (DiscoveryFilter) o[0];
            // The check box is the source of truth for enabled, so each filter object is updated
            // in place before it is returned.
            f.enabled = this.filtersMultiCheckList.isRowChecked( i);
            filters.add( f);
        }
        return filters;
    }

    private boolean isMatchingAll() {
        // Compares the combo's user data, not its localized label, so this works in any language.
        return andOrComboBox.getSelectedUserData().equals( "ALL");
    }


    public void saveFilters() {
        DiscoveryFilter.saveDiscoveryFilters( _filterId, isMatchingAll(), getFilters());
    }

    /**
     * @return true if it is necessary to enable the save button.
     */
    public boolean getEnableSave() {

        // Built in the same way as the init() snapshot; any change to the ALL/ANY choice, a
        // filter's text, or the number or order of filters makes the strings differ.
        String filtersState = String.valueOf( isMatchingAll());
        for( final Iterator it = getFilters().iterator(); it.hasNext();) {
            final DiscoveryFilter f = (DiscoveryFilter)it.next();
            filtersState += f.getText();
        }

        return !filtersState.equals( _filtersString);
    }

    public void enableComponents()
    {
        final boolean selected = this.filtersMultiCheckList.getSelectedRowCount() > 0;
        this.editButton.setEnabled( selected);
        this.removeButton.setEnabled( selected);

        final int checked = this.filtersMultiCheckList.getCheckedRowCount();
        // On an empty list, both Enable All and Disable All are disabled, since 0 > 0 and 0 < 0
        // are both false.
        this.disableAllButton.setEnabled( checked > 0);
        this.enableAllButton.setEnabled( checked < this.filtersMultiCheckList.getRowCount());
        // The ALL/ANY sentence appears only when two or more filters are checked; with zero or one
        // checked, the plain info label is shown instead.
        final boolean multipleChecked = checked > 1;
        infoLabel.setVisible( !multipleChecked);
        infoPanel.setVisible( multipleChecked);
    }

}
