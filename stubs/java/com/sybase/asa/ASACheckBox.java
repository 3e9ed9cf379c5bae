/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a check box whose text marks its mnemonic with '&'.
 */
package com.sybase.asa;

import javax.swing.JCheckBox;

public class ASACheckBox extends JCheckBox
{
    public ASACheckBox(String text)
    {
        ASAButton.setMnemonicText(this, text);
    }
}
