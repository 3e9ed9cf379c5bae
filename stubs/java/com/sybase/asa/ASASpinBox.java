/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a spin box of whole numbers between a minimum
 * and a maximum.
 */
package com.sybase.asa;

import java.awt.BorderLayout;
import java.text.ParseException;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ASASpinBox extends JPanel
{
    private JSpinner _spinner;

    public ASASpinBox(int value, int min, int max)
    {
        super(new BorderLayout());
        _spinner = new JSpinner(new SpinnerNumberModel(value, min, max, 1));
        _spinner.setEditor(new JSpinner.NumberEditor(_spinner, "#"));
        add(_spinner, BorderLayout.CENTER);
    }

    public int getValue()
    {
        try {
            _spinner.commitEdit();
        }
        catch (ParseException e) {
            // not a number: the last value stays
        }
        return ((Number) _spinner.getValue()).intValue();
    }

    public void setValue(int value)
    {
        _spinner.setValue(Integer.valueOf(value));
    }

    public void setPreferredWidthToDigits(int digits)
    {
        ((JSpinner.DefaultEditor) _spinner.getEditor()).getTextField().setColumns(digits);
    }

    public void addSpinBoxChangeListener(final ASASpinBoxChangeListener listener)
    {
        _spinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e)
            {
                listener.valueChanged(new ASASpinBoxChangeEvent(ASASpinBox.this));
            }
        });
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        _spinner.setEnabled(enabled);
    }

    public boolean requestFocusInWindow()
    {
        return ((JSpinner.DefaultEditor) _spinner.getEditor()).getTextField().requestFocusInWindow();
    }
}
