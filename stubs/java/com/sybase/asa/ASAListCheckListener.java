/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: told when the check of a row of a check list
 * changes.
 */
package com.sybase.asa;

import java.util.EventListener;

public interface ASAListCheckListener extends EventListener
{
    void valueChanged(ASAListCheckEvent event);
}
