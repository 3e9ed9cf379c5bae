package com.sybase.util.ds.ldap;

/**
 * This is LDAP warning class.
 * 
 */
public class LDAPWarning extends LDAPException
{
    /**
     * This is a subclass of LDAPException, so a catch for LDAPException also receives warnings.
     * The parser throws one when a file has no LDAP entries.
     */
    public LDAPWarning (String nameIn)
    {
        super(nameIn);
    } // End of constructor
   
    public LDAPWarning (String nameIn, String[] errParams)
    {
        super(nameIn, errParams);
    } // End of constructor

    public LDAPWarning (String nameIn, String errParams)
    {    
        super(nameIn, errParams);
    } // End of constructor
    
    public LDAPWarning (String nameIn, String p1, String p2)
    {    
        super(nameIn, p1, p2);
    } // End of constructor
}
