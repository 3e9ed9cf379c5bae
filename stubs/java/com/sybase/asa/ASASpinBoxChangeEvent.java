/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: the value of a spin box changed.
 */
package com.sybase.asa;

import java.util.EventObject;

public class ASASpinBoxChangeEvent extends EventObject
{
    public ASASpinBoxChangeEvent(Object source)
    {
        super(source);
    }
}
