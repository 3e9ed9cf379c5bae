/*
 * Pairs an entry getter name with the kind of value it returns (string, number or date), which
 * decides how DiscoveryFilter compares the value and which verbs apply. getSubjects lists the
 * subjects a filter may use for each product, and getVerbs lists the verbs for a subject. toString
 * localizes the getter name through DiscoveryFilter's bundle, and compareTo orders subjects by
 * that localized text.
 */
package com.sybase.util.ds.uaf;

public class Subject implements Comparable
{
   /**
    * These one-letter codes are what DiscoveryFilter stores under the Type key.
    */
   public final static String TYPE_STRING = "S";
   public final static String TYPE_NUMBER = "N";
   public final static String TYPE_DATE   = "D";
   
   public String name;
   public String type;
      
   public Subject(String name, String type)
   {
      this.name = name;
      this.type = type;
   }

   /**
    * Same defaults DiscoveryFilter uses when a stored subject is missing.
    */
   public Subject()
   {
      this.name = "getName";
      this.type = TYPE_STRING;      
   }

   public static Subject[] getSubjects(String product_id)
   {
      // the entry getter methods a filter can be set on, per product
      Subject[] subjects = new Subject[0];
      // An unknown product gives an empty array; a null product_id throws here.
      if (product_id.equals(DiscoveryFilter.ASE))
      {
         subjects = new Subject[] {
            new Subject("getBuildDate", TYPE_DATE),
            new Subject("getHostName", TYPE_STRING),
            new Subject("getName", TYPE_STRING),
            new Subject("getAgentOperatingSystem", TYPE_STRING),
            new Subject("getAgentPlatform", TYPE_STRING),
            new Subject("getPortNumber", TYPE_NUMBER),
            new Subject("getStatus", TYPE_STRING),
            new Subject("getReleaseType", TYPE_STRING),
            new Subject("getVersionNumber", TYPE_STRING)
         };
      } else if (product_id.equals(DiscoveryFilter.SYSAM))
      {
          subjects = new Subject[] {
             new Subject("getHostName", TYPE_STRING),
             new Subject("getAgentOperatingSystem", TYPE_STRING),
             new Subject("getAgentPlatform", TYPE_STRING),
             new Subject("getReleaseType", TYPE_STRING),
             new Subject("getHostID", TYPE_STRING),
             new Subject("getStatus", TYPE_STRING),
             new Subject("getVersionNumber", TYPE_STRING)
          };
      }

      return subjects;
   }
      
   public String toString()
   {
      return DiscoveryFilter._res.get(name);
   }
   
   public Verb[] getVerbs()
   {
      Verb[] verbs;
   
      // Release type and status get only IS and IS_NOT, because their nouns are fixed values that
      // getCondition localizes.
      if (type.equals(TYPE_STRING))
      {
         if (name.equals("getReleaseType") ||
             name.equals("getStatus"))
         {
            verbs = new Verb[] {
               new Verb("IS"),
               new Verb("IS_NOT")};
         } else 
         {
            verbs = new Verb[] {
               new Verb("CONTAINS"),
               new Verb("DOES_NOT_CONTAIN"),
               new Verb("IS"),
               new Verb("IS_NOT"),
               new Verb("STARTS_WITH"),
               new Verb("ENDS_WITH")
            };
         }
      } else if (type.equals(TYPE_NUMBER))
      {
         verbs = new Verb[] {
            new Verb("IS"),
            new Verb("IS_NOT"),
            new Verb("IS_GREATER_THAN"),
            new Verb("IS_LESS_THAN")
         };
      } else
      {
         verbs = new Verb[] {
            new Verb("IS"),
            new Verb("IS_NOT"),
            new Verb("IS_BEFORE"),
            new Verb("IS_AFTER"),
            new Verb("IS_IN_THE_LAST"),
            new Verb("IS_NOT_IN_THE_LAST"),
         };
      }
   
      return verbs;
   }

   /**
    * Ordering follows the localized names, so sort order depends on the active bundle.
    */
   public int compareTo(Object arg)
   {
      return this.toString().compareTo(arg.toString());
   }
}
