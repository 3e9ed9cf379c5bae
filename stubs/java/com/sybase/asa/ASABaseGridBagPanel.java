/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a panel laid out by a GridBagLayout.
 */
package com.sybase.asa;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ASABaseGridBagPanel extends JPanel
{
    public ASABaseGridBagPanel(Insets insets)
    {
        super(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }

    public void add(Component c, int gridx, int gridy, int gridwidth, int gridheight,
                    double weightx, double weighty, int anchor, int fill, Insets insets,
                    int ipadx, int ipady)
    {
        add(c, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty,
                                      anchor, fill, insets, ipadx, ipady));
    }
}
