package com.sybase.util.ds.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Custom class to implement constraints on JTextField.
 */
public class ConstraintDocument extends PlainDocument
{
	/**
	 * Bit flags, combined with bitwise OR. For example, NOSPACE | NODIGITS = 9 strips spaces and
	 * digits.
	 */
	public static final int NOSPACE = 1;
	public static final int NOTAB = 2;
	public static final int NOWHITESPACE = 4;
	public static final int NODIGITS = 8;
	public static final int ALLUPPERCASES = 16;
	public static final int ALLLOWERCASES = 32;

	private int _constraints;

	public ConstraintDocument()
	{
		// By default every whitespace character is stripped.
		_constraints = NOWHITESPACE;
	}

	public ConstraintDocument( int constraints )
	{
		_constraints = constraints;
	}

	/**
	 * Filters the text according to the constraints before inserting it.
	 * 
	 * @param offs
	 *            the offset
	 * @param inStr
	 *            the text
	 * @param attrSet
	 *            the attributes
	 * @throws BadLocationException
	 *             Will throw a BadLocationException if the offset given is
	 *             invalid or lies past the length of the document.
	 */
	public void insertString( int offs, String inStr, AttributeSet attrSet ) throws BadLocationException
	{
		// A null insert is dropped without reaching the superclass.
		if( inStr == null )
		{
			return;
		}

		StringBuffer strBuff = new StringBuffer( inStr.length() );
		for( int i = 0; i < inStr.length(); i++ )
		{
			// Whitespace is tested first, so with NOWHITESPACE set, NOSPACE and NOTAB change
			// nothing. They only matter on their own.
			if( (_constraints & NOWHITESPACE) == NOWHITESPACE && Character.isWhitespace( inStr.charAt( i ) ) )
			{
				continue;
			}

			if( (_constraints & NOSPACE) == NOSPACE && inStr.charAt( i ) == ' ' )
			{
				continue;
			}

			if( (_constraints & NOTAB) == NOTAB && inStr.charAt( i ) == '\t' )
			{
				continue;
			}

			if( (_constraints & NODIGITS) == NODIGITS && Character.isDigit( inStr.charAt( i ) ) )
			{
				continue;
			}

			// If both case flags are set, upper case wins, because this branch continues before
			// the lower-case test.
			if( (_constraints & ALLUPPERCASES) == ALLUPPERCASES )
			{
				strBuff.append( Character.toUpperCase( inStr.charAt( i ) ) );
				continue;
			}

			if( (_constraints & ALLLOWERCASES) == ALLLOWERCASES )
			{
				strBuff.append( Character.toLowerCase( inStr.charAt( i ) ) );
				continue;
			}

			strBuff.append( inStr.charAt( i ) );
		}

		// set text in super class
		super.insertString( offs, strBuff.toString(), attrSet );
		strBuff = null;
	}

}
