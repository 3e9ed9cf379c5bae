package com.sybase.util.ds.ui;

import com.sybase.asa.ASABaseGridBagPanel;
import com.sybase.asa.ASAGOConstants;
import com.sybase.util.ds.lang.DSResourceBase;

import javax.swing.JDialog;

/**
 *  Base of the pages: a grid bag panel with the resource bundle and the
 *  dialog that holds the page.
 */
public class BasePanel extends ASABaseGridBagPanel
{
    /**
     * One bundle is shared by every page and loaded when the class loads.
     */
    protected static DSResourceBase _res = DSResourceBase.getBundle();

    private JDialog _parentDialog;

    /**
     * Page without a dialog; getParentDialog() then returns null.
     */
    public BasePanel()
    {
        this(null);
    }

    public BasePanel(final JDialog parent)
    {
        super(ASAGOConstants.INSETS);
        _parentDialog = parent;
    }

    public JDialog getParentDialog()
    {
        return _parentDialog;
    }
}
