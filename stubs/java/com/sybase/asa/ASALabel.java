/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a label whose text marks its mnemonic with '&'.
 */
package com.sybase.asa;

import javax.swing.JLabel;

public class ASALabel extends JLabel
{
    public ASALabel(String text)
    {
        int i = text.indexOf('&');
        if (i < 0 || i == text.length() - 1) {
            setText(text);
            return;
        }
        setText(text.substring(0, i) + text.substring(i + 1));
        setDisplayedMnemonic(text.charAt(i + 1));
        setDisplayedMnemonicIndex(i);
    }
}
