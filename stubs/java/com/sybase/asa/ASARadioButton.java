/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a radio button whose text marks its mnemonic with '&'.
 */
package com.sybase.asa;

import javax.swing.JRadioButton;

public class ASARadioButton extends JRadioButton
{
    public ASARadioButton(String text)
    {
        ASAButton.setMnemonicText(this, text);
    }
}
