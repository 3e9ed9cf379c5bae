/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: told when the value of a spin box changes.
 */
package com.sybase.asa;

import java.util.EventListener;

public interface ASASpinBoxChangeListener extends EventListener
{
    void valueChanged(ASASpinBoxChangeEvent event);
}
