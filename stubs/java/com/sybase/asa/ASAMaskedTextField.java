/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a text field that takes what its mask allows,
 * '#' a digit.
 */
package com.sybase.asa;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class ASAMaskedTextField extends JFormattedTextField
{
    public ASAMaskedTextField(String mask)
    {
        try {
            setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(mask)));
        } catch (ParseException e) {
            throw new IllegalArgumentException(mask);
        }
    }
}
