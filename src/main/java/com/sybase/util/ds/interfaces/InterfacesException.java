package com.sybase.util.ds.interfaces;

import com.sybase.util.ds.lang.DSResourceBase;

/**
 * This is the interfaces exception class. Its message is the text of the
 * resource named by <i>nameIn</i> in the user's language, with the parameters
 * in its {0} and {1}; a parameter that names a resource goes in as its text.
 */
public class InterfacesException extends Exception
{
    /**
     * No parameters; both {0} and {1} stay null.
     */
    public InterfacesException (String nameIn)
    {
        this(nameIn, new String[0]);
    } // End of constructor

    public InterfacesException (String nameIn, String[] errParams)
    {
        super(getText(nameIn, errParams));
    } // End of constructor

    public InterfacesException (String nameIn, String errParams)
    {
        this(nameIn, new String[] {errParams});
    } // End of constructor

    public InterfacesException (String nameIn, String p1, String p2)
    {
        this(nameIn, new String[] {p1, p2});
    } // End of constructor

    /**
     * Falls back to nameIn itself when there is no bundle or no such key. Only the first two
     * parameters are used: missing ones stay null and extra ones are dropped.
     */
    private static String getText(String nameIn, String[] errParams)
    {
        DSResourceBase res = DSResourceBase.getBundle();
        if (res == null || !res.containsKey(nameIn))
            return nameIn;

        String[] params = new String[2];
        for (int i = 0; i < errParams.length && i < params.length; i++)
        {
            // A parameter that is also a resource key goes in as that resource's text, not as the
            // key.
            params[i] = res.containsKey(errParams[i]) ? res.get(errParams[i]) : errParams[i];
        }
        return res.getFormatted(nameIn, params[0], params[1]);
    }
}
