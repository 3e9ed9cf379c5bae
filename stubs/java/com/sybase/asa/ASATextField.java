/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a text field.
 */
package com.sybase.asa;

import javax.swing.JTextField;

public class ASATextField extends JTextField
{
    public ASATextField()
    {
    }
}
