/*
 * Runs a dialog for viewing and editing the discovery filters of one filter type, as the editor
 * page supplied by DiscoveryFiltersPage. The constructor only stores the type; create() builds the
 * page, shows the dialog, tears it down and reports whether OK was pressed. While the dialog is
 * up, this class is registered as the action, mouse and list-check listener of the page's widgets
 * and hands each event back to the page, so the page holds all filter state. handleOK writes the
 * filters through the page only when it reports a change.
 */
package com.sybase.util.ds.ui;

import com.sybase.asa.ASAListCheckEvent;
import com.sybase.asa.ASAListCheckListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Dialog to edit the discovery filters.
 */
class DiscoveryFiltersDialog extends BaseDialog implements ActionListener,
                                                    MouseListener, ASAListCheckListener
{
   private DiscoveryFiltersPage _page;
   private boolean _retcode;
   private String _filterType;

   /*-----------------------------------------------------------
    *-- constructors
    *-----------------------------------------------------------*/
    DiscoveryFiltersDialog(ServerDiscoveryPage parentPage, String type)
    {
        super(parentPage.getParentDialog());
        _filterType = type;
    }

    boolean create()
    {
        // Reset first, so that the result is false unless handleOK sets it while the dialog is
        // showing.
        _retcode = false;
        boolean rc = createUI();
        setVisible(rc);
        destroyUI();
        return _retcode;
    }

    /*-----------------------------------------------------------
     *-- private methods
     *-----------------------------------------------------------*/

    private boolean createUI()
    {
       // A new page is built on every create() call, and its init() loads the saved filters for
       // this type.
       _page = new DiscoveryFiltersPage(this, _filterType);

       _page.init();

       _page.andOrComboBox.addActionListener(this);
       _page.addButton.addActionListener(this);
       _page.editButton.addActionListener(this);
       _page.removeButton.addActionListener(this);
       _page.enableAllButton.addActionListener(this);
       _page.disableAllButton.addActionListener(this);

       _page.filtersMultiCheckList.addListCheckListener(this);
       _page.filtersMultiCheckList.addMouseListener(this);

       String title = _res.get("SERVER_DISCOVERY_FILTERS");

       super.createUI(_page, title);

       return true;
    }

    void destroyUI()
    {
        super.destroyUI();
    }

    /*
     * Handle action events from various components.
     */
    public void actionPerformed(ActionEvent e)
    {
       Object  source = e.getSource();

       // Only events from the page's own widgets go to the page; anything else, such as the OK and
       // Cancel buttons, falls through to BaseDialog.
       if (source == _page.addButton
           || source == _page.editButton
           || source == _page.removeButton
           || source == _page.enableAllButton
           || source == _page.disableAllButton
           || source == _page.andOrComboBox)
       {
           _page.handleActionPerformed(e);
       }
       else {
          super.actionPerformed(e);
       }
    }

    /*-----------------------------------------------------------
     * Implementation of MouseListener
     *-----------------------------------------------------------*/

    public void mouseClicked(MouseEvent evt)
    {
       _page.handleMouseClicked(evt);
    }

    public void mouseExited(MouseEvent evt) {}
    public void mouseEntered(MouseEvent evt) {}
    public void mousePressed(MouseEvent evt) {}
    public void mouseReleased(MouseEvent evt) {}

    /*-----------------------------------------------------------
     * Implementation of ASAListCheckListener
     *-----------------------------------------------------------*/

    public void valueChanged(final ASAListCheckEvent event)
    {
       _page.handleValueChanged(event);
    }

    /*-----------------------------------------------------------
     * Handle the OK and Cancel buttons
     *-----------------------------------------------------------*/

    void handleOK()
    {
        // Saving is skipped when the combo choice and the filter texts match what init() loaded;
        // OK still reports true in that case.
        if (_page.getEnableSave()) {
            _page.saveFilters();
        }
        setVisible(false);
        _retcode = true;
    }

    void handleCancel()
    {
        setVisible(false);
        _retcode = false;
    }

}
