/*
 * Stand-in for the Swing toolkit of Sybase (com.sybase.asa, not part of this
 * project), on plain Swing: a text, shown in lists, with the data it stands for.
 */
package com.sybase.asa;

public class ASATextUserData
{
    private String _text;
    private Object _userData;

    public ASATextUserData(String text, Object userData)
    {
        _text = text;
        _userData = userData;
    }

    public Object getUserData()
    {
        return _userData;
    }

    public String toString()
    {
        return _text;
    }
}
