/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: the standard insets.
 */
package com.sybase.asa;

import java.awt.Insets;

public interface ASAGOConstants
{
    Insets INSETS = new Insets(5, 5, 5, 5);
    Insets INSETS_NONE = new Insets(0, 0, 0, 0);
    // first and last radio button of a group
    Insets INSETS_FIRST = new Insets(5, 5, 0, 5);
    Insets INSETS_LAST = new Insets(0, 5, 5, 5);
    // the field that follows a radio button
    Insets INSETS_INDENT_LAST = new Insets(0, 10, 5, 5);
}
