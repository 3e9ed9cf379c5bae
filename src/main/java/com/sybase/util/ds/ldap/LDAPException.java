package com.sybase.util.ds.ldap;

import com.sybase.util.ds.interfaces.InterfacesException;

/**
 * This is LDAP exception class.
 */
public class LDAPException extends InterfacesException
{
    /**
     * Every constructor forwards the resource key and its parameters unchanged to
     * InterfacesException.
     */
    public LDAPException (String nameIn)
    {
        super(nameIn);
    } // End of constructor
   
    public LDAPException (String nameIn, String[] errParams)
    {
        super(nameIn, errParams);
    } // End of constructor

    public LDAPException (String nameIn, String errParams)
    {    
        super(nameIn, errParams);
    } // End of constructor
    
    public LDAPException (String nameIn, String p1, String p2)
    {    
        super(nameIn, p1, p2);
    } // End of constructor
}
