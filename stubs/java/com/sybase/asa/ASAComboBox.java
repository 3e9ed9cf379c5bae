/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a combo box whose items can be selected by the
 * text that they show.
 */
package com.sybase.asa;

import javax.swing.JComboBox;

public class ASAComboBox extends JComboBox
{
    public ASAComboBox()
    {
    }

    public ASAComboBox(Object[] items)
    {
        super(items);
    }

    /** Selects the first item that is, or shows the text of, the given object. */
    public void setSelectedItem(Object item)
    {
        for (int i = 0; item != null && i < getItemCount(); i++) {
            if (getItemAt(i).toString().equals(item.toString())) {
                super.setSelectedItem(getItemAt(i));
                return;
            }
        }
        super.setSelectedItem(item);
    }

    /** @return the user data of the selected ASATextUserData, or null */
    public Object getSelectedUserData()
    {
        Object item = getSelectedItem();
        return item instanceof ASATextUserData ? ((ASATextUserData) item).getUserData() : null;
    }
}
