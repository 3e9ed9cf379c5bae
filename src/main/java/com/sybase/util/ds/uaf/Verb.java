/*
 * Names a filter comparison, CONTAINS by default, and shows it as its localized text from the
 * filter resource bundle.
 */
package com.sybase.util.ds.uaf;

public class Verb
{
   public String name;

   public Verb(String name)
   {
      this.name = name;
   }

   public Verb()
   {
      this.name = "CONTAINS";
   }

   public String toString()
   {
      return DiscoveryFilter._res.get(name);
   }
}
