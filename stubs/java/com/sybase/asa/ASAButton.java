/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a button whose text marks its mnemonic with '&'.
 */
package com.sybase.asa;

import javax.swing.AbstractButton;
import javax.swing.JButton;

public class ASAButton extends JButton
{
    public ASAButton(String text)
    {
        setMnemonicText(this, text);
    }

    /** Shows the text without its '&', the letter after it being the mnemonic. */
    static void setMnemonicText(AbstractButton button, String text)
    {
        int i = text.indexOf('&');
        if (i < 0 || i == text.length() - 1) {
            button.setText(text);
            return;
        }
        button.setText(text.substring(0, i) + text.substring(i + 1));
        button.setMnemonic(Character.toUpperCase(text.charAt(i + 1)));
        button.setDisplayedMnemonicIndex(i);
    }
}
