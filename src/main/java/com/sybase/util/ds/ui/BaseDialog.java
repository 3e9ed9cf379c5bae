/*
 * Gives modal dialogs a shared layout. A subclass builds its page and calls createUI, which places
 * the page above right-aligned OK and Cancel buttons. Clicks on those buttons reach the subclass
 * through handleOK and handleCancel, and destroyUI disposes the window.
 */
package com.sybase.util.ds.ui;

import com.sybase.asa.ASAButton;
import com.sybase.util.ds.lang.DSResourceBase;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 *  Base of the dialogs: a modal dialog with a page above the OK and Cancel
 *  buttons, which call handleOK() and handleCancel().
 */
abstract class BaseDialog extends JDialog implements ActionListener
{
    protected static DSResourceBase _res = DSResourceBase.getBundle();

    protected ASAButton _okButton;
    private ASAButton _cancelButton;

    BaseDialog(final JDialog owner)
    {
        super(owner, true);
    }

    /**
     * Must run before the dialog is shown, since it sets the title and builds the only buttons
     * that actionPerformed answers.
     */
    void createUI(final JPanel page, final String title)
    {
        setTitle(title);

        _okButton = new ASAButton(_res.get("OK"));
        _cancelButton = new ASAButton(_res.get("Cancel"));
        _okButton.addActionListener(this);
        _cancelButton.addActionListener(this);

        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_okButton);
        buttons.add(_cancelButton);

        getContentPane().add(page, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack sizes the window to the page and the button row, so it has to come after both are
        // added.
        pack();
        // Centring comes after pack, so it uses the final window size.
        setLocationRelativeTo(getOwner());
    }

    void destroyUI()
    {
        dispose();
    }

    public void actionPerformed(final ActionEvent e)
    {
        if (e.getSource() == _okButton) {
            handleOK();
        }
        else if (e.getSource() == _cancelButton) {
            handleCancel();
        }
    }

    abstract void handleOK();

    abstract void handleCancel();
}
