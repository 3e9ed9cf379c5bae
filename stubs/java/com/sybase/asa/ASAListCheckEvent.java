/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: the check of a row of a check list changed.
 */
package com.sybase.asa;

import java.util.EventObject;

public class ASAListCheckEvent extends EventObject
{
    public ASAListCheckEvent(Object source)
    {
        super(source);
    }
}
