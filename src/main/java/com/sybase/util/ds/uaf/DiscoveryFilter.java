/*
 * Saves, loads and evaluates per-product filter rules kept in user Preferences, where each rule
 * pairs a subject (a getter name plus a value type), a verb and a noun string.
 * saveDiscoveryFilters deletes the product's node and rewrites an "All" flag plus one child per
 * filter named by list index. getDiscoveryFilters reads those children back, filling gaps from
 * defaults. passFilters loads the list, chooses AND or OR combining, and runs the private pass on
 * each enabled filter. pass invokes the subject getter on an entry by reflection and compares the
 * result with the noun by type and verb.
 */
package com.sybase.util.ds.uaf;

import com.sybase.util.ds.Utils;
import com.sybase.util.ds.lang.DSResourceBase;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

public class DiscoveryFilter
{
   public static final String ASE = "ASE";
   public static final String SYSAM = "SYSAM";
   public static final String DATE_FORMAT = "MM/dd/yy";

   /**
    * Shared resource bundle for localized display text; Subject.toString also reads it.
    */
   protected static DSResourceBase _res = DSResourceBase.getBundle();
   
   /**
    * The product name is appended as a child path, so each product keeps its own filter subtree.
    */
   private static final String DISCOVERY_FILTER_PATH_ROOT =
      "/com/sybase/util/ds/uaf/DiscoveryFilter";
   private static final String NODE_SUBJECT = "Subject";
   private static final String NODE_VERB    = "Verb";
   private static final String NODE_NOUN    = "Noun";
   
   private static final String KEY_NAME    = "Name";
   private static final String KEY_TYPE    = "Type";
   private static final String KEY_ENABLED = "Enabled";
   private static final String KEY_ALL     = "All";

   public boolean enabled;
   public Subject subject;
   public Verb verb;
   public String noun;
   
   public DiscoveryFilter(boolean enabled, Subject subject, Verb verb, String noun)
   {
      this.enabled = enabled;
      this.subject = subject;
      this.verb    = verb;
      this.noun    = noun;
   }
   
   public DiscoveryFilter()
   {
      this.enabled = true;
      this.subject = new Subject();
      this.verb    = new Verb();
      // "_" is also the fallback noun used when a stored filter has no noun.
      this.noun    = "_";
   }
   
   /**
    * Preferences.node creates the node if it is missing, so callers always get a usable node.
    */
   private static Preferences getPreferenceRoot(String product_name)
   {
      return Preferences.userRoot().node(
         DISCOVERY_FILTER_PATH_ROOT + "/" + product_name);
   }
   
   /**
    * the product discover filter are active if there is at least
    * one enabled filter
    */
   public static boolean hasDiscoveryFilters()
   {
      return hasDiscoveryFilters(ASE);
   }
   
   /**
    * Any stored filter whose Enabled key is absent counts as enabled; no children at all gives
    * false.
    */
   public static boolean hasDiscoveryFilters(String product_name)
   {
      Preferences root = getPreferenceRoot(product_name);
      String[] filters = Utils.getChildrenNames(root);

      for (int i=0; i<filters.length; i++)
      {
         // Children are looked up as "0".."n-1", the names saveDiscoveryFilters writes, rather
         // than by the returned names.
         Preferences node = root.node("" + i);
         if (node.getBoolean(KEY_ENABLED, true))
         {
            return true;
         }
      }
      
      return false;
   }
   
   public static boolean isMatchingAllFilters(String product_name)
   {
      Preferences root = getPreferenceRoot(product_name);
      // With no stored flag the default is true, meaning filters combine with AND.
      return root.getBoolean(KEY_ALL, true);      
   }
   
   public static List getDiscoveryFilters()
   {
      return getDiscoveryFilters(ASE);
   }

   /**
    * Each missing key falls back to the Subject() and Verb() defaults or "_", so a partly written
    * node still yields a complete filter.
    */
   public static List getDiscoveryFilters(String product_name)
   {
      Preferences root = getPreferenceRoot(product_name);
      String[] filters = Utils.getChildrenNames(root);
      
      ArrayList al = new ArrayList();
      
      for (int i=0; i<filters.length; i++)
      {
         Preferences filter = root.node("" + i);
         boolean enabled = filter.getBoolean(KEY_ENABLED, true);
         
         Preferences subject = filter.node(NODE_SUBJECT);
         Subject def_subject = new Subject();
         String name = subject.get(KEY_NAME, def_subject.name);
         String type = subject.get(KEY_TYPE, def_subject.type);
         Subject subj = new Subject(name, type);
         
         Verb def_verb = new Verb();
         name = filter.node(NODE_VERB).get(KEY_NAME, def_verb.name);
         Verb verb = new Verb(name);
         
         String noun = filter.node(NODE_NOUN).get(KEY_NAME, "_");
         
         DiscoveryFilter df =
            new DiscoveryFilter(enabled, subj, verb, noun);
         al.add(df);
      }
      
      return al;
   }

   /**
    * Zero enabled filters leave pass at true, so every entry passes. In AND mode the first failing
    * filter returns false. In OR mode the first passing filter returns true, and if none passes
    * the starting false is returned.
    */
   public static boolean passFilters(String product_name, Class plugin_instance_class, SyUAFEntry mbeanEntry)
   {
      List filters = getDiscoveryFilters(product_name);
      
      boolean match_all = true;
      
      int count = 0;
      Iterator it = filters.iterator();
      while (it.hasNext())
      {
         DiscoveryFilter df = (DiscoveryFilter)it.next();
         if (df.enabled)
         {
            ++count;
         }
      }

      // Fewer than two enabled filters forces AND, since with one filter AND and OR give the same
      // result and the stored flag is ignored.
      if (count < 2 || isMatchingAllFilters(product_name))
      {
         match_all = true;
      } else {
         match_all = false;
      }

      // The starting value is the identity for the chosen mode: true for AND, false for OR.
      boolean pass = match_all;
      
      it = filters.iterator();
      while (it.hasNext())
      {
         DiscoveryFilter df = (DiscoveryFilter)it.next();
         if (df.enabled)
         {
            boolean ok = df.pass(plugin_instance_class, mbeanEntry);
            if (ok && !match_all)
            {
               return true;
            } else if (!ok && match_all)
            {
               return false;
            }
            pass = (match_all?(pass && ok):(pass || ok));
         }
      }

      return pass;
   }

   /**
    * pass starts at true, so a type or verb no branch handles, and any exception caught below,
    * lets the filter count as passed.
    */
   private boolean pass(Class plugin_instance_class, SyUAFEntry mbeanEntry)
   {
      boolean pass= true;

      try
      {
         // A null parameter array means the no-argument getter. It is resolved on
         // plugin_instance_class but invoked on mbeanEntry, so the entry must be an instance of
         // that class or invoke throws.
         Method method = plugin_instance_class.getMethod(subject.name, null);
         Object val = method.invoke(mbeanEntry, null);

         
         if (subject.type.equals(Subject.TYPE_DATE))
         {
            String date_string = val.toString();
            // The getter's text must match this pattern in the default locale, or parse throws and
            // the filter passes through the catch.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");

            Date date_value = sdf.parse(date_string);
            
            
            Calendar value_calendar = Calendar.getInstance();
            value_calendar.setTimeInMillis(date_value.getTime());
            
            if (verb.name.equals("IS_IN_THE_LAST") ||
                verb.name.equals("IS_NOT_IN_THE_LAST"))
            {
               // noun is "<count>:<unit>"
               String[] tokens = noun.split(":");
               int count = Integer.parseInt(tokens[0]);
               String count_unit = tokens[1];
               
               Calendar noun_calendar = Calendar.getInstance();
               // For example "3:WEEKS" moves noun_calendar 21 days back from now. An unknown unit
               // leaves it at the current instant.
               if (count_unit.equals("DAYS"))
               {
                  noun_calendar.add(Calendar.DATE, -count);
               } else if (count_unit.equals("WEEKS"))
               {
                  noun_calendar.add(Calendar.DATE, -(count * 7));
               } else if (count_unit.equals("MONTHS"))
               {
                  noun_calendar.add(Calendar.MONTH, -count);
               } else if (count_unit.equals("YEARS"))
               {
                  noun_calendar.add(Calendar.YEAR, -count);
               }

               // A value exactly equal to the cutoff fails both verbs, since after and before are
               // both strict.
               pass = (verb.name.equals("IS_IN_THE_LAST") &&
                       value_calendar.after(noun_calendar)) ||
                      (verb.name.equals("IS_NOT_IN_THE_LAST") &&
                       value_calendar.before(noun_calendar));
               return pass;
            }

            // For the remaining verbs the noun is a MM/dd/yy date, parsed as midnight local time.
            sdf = new SimpleDateFormat(DATE_FORMAT);
            Date noun_date = sdf.parse(noun);
            
            Calendar noun_calendar = Calendar.getInstance();
            noun_calendar.setTimeInMillis(noun_date.getTime());
            
            if (verb.name.equals("IS") ||
                verb.name.equals("IS_NOT"))
            {
               // IS and IS_NOT compare only month, day and year, so the time of day in the value
               // is ignored.
               int v_month = value_calendar.get(Calendar.MONTH);
               int v_day   = value_calendar.get(Calendar.DAY_OF_MONTH);
               int v_year  = value_calendar.get(Calendar.YEAR);

               int n_month = noun_calendar.get(Calendar.MONTH);
               int n_day   = noun_calendar.get(Calendar.DAY_OF_MONTH);
               int n_year  = noun_calendar.get(Calendar.YEAR);
            
               pass = (verb.name.equals("IS") &&
                       v_month == n_month &&
                       v_day == n_day &&
                       v_year == n_year) ||
                      (verb.name.equals("IS_NOT") &&
                       (v_month != n_month ||
                        v_day   != n_day ||
                        v_year  != n_year));
            }
            else if (verb.name.equals("IS_AFTER") ||
                     verb.name.equals("IS_BEFORE"))
            {
               pass = false;
               // These compare full instants against the noun's midnight, so a value later on the
               // noun's own day counts as after, not before.
               if (verb.name.equals("IS_AFTER") &&
                   value_calendar.after(noun_calendar) ||
                   verb.name.equals("IS_BEFORE") &&
                   value_calendar.before(noun_calendar))
               {
                  pass = true;
               }
            }
         }
         else if (subject.type.equals(Subject.TYPE_NUMBER))
         {
            int noun_int = 0;
            int value_int = 0;

            // A noun or value that is not an integer throws NumberFormatException, which the catch
            // turns into a pass. String getters such as getPortNumber are parsed here, so "5000"
            // becomes 5000.
            noun_int = Integer.valueOf(noun);
            value_int = Integer.valueOf(val.toString());

            pass = (verb.name.equals("IS") &&
                    (value_int == noun_int)) ||
                   (verb.name.equals("IS_NOT") &&
                    (value_int != noun_int)) ||
                   (verb.name.equals("IS_GREATER_THAN") &&
                    (value_int > noun_int)) ||
                   (verb.name.equals("IS_LESS_THAN") &&
                    (value_int < noun_int));
         } 
         else if (subject.type.equals(Subject.TYPE_STRING))
         {
            String value_string = val.toString();
            
            // Release-type text is reduced by its first letter: "b2" becomes BETA, "a1" becomes
            // ALPHA, and anything else becomes PRODUCTION. The result is then compared
            // case-sensitively with the noun.
            if (subject.name.equals("getReleaseType"))
            {
               String value_string_for_release_type = "PRODUCTION";
               if (value_string.startsWith("a") ||
                   value_string.startsWith("A"))
               {
                  value_string_for_release_type = "ALPHA";
               } else if (value_string.startsWith("b") ||
                          value_string.startsWith("B"))
               {
                  value_string_for_release_type = "BETA";
               }

               pass = (verb.name.equals("IS") &&
                       value_string_for_release_type.equals(noun)) ||
                      (verb.name.equals("IS_NOT") &&
                       !value_string_for_release_type.equals(noun));
            } else
            {
               // Every other string comparison ignores case. An unlisted verb makes the whole
               // expression false.
               pass = (verb.name.equals("IS") &&
                       value_string.equalsIgnoreCase(noun)) ||
               
                      (verb.name.equals("IS_NOT") &&
                       !value_string.equalsIgnoreCase(noun)) ||
                      
                      (verb.name.equals("STARTS_WITH") &&
                       value_string.toLowerCase().startsWith(
                        noun.toLowerCase())) ||
                      (verb.name.equals("ENDS_WITH") &&
                       value_string.toLowerCase().endsWith(
                        noun.toLowerCase())) ||
                      (verb.name.equals("CONTAINS") &&
                       value_string.toLowerCase().indexOf(
                        noun.toLowerCase()) >= 0) ||
                      (verb.name.equals("DOES_NOT_CONTAIN") &&
                       value_string.toLowerCase().indexOf(
                        noun.toLowerCase()) < 0);
            }
         }
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }

      return pass;
   }
   
   public static void saveDiscoveryFilters(
      String product_name, boolean match_all, List filters)
   {
      // The whole product subtree is removed first so filters left from a longer earlier list do
      // not survive.
      Preferences old_root = getPreferenceRoot(product_name);
      if (old_root != null)
      {
         Utils.removeNode(old_root);         
      }
      
      // The root is fetched again after the removal, and writes go to this new node rather than to
      // old_root.
      Preferences root = getPreferenceRoot(product_name);
      root.putBoolean(KEY_ALL, match_all);
      
      for (int i=0; i<filters.size(); i++)
      {
         DiscoveryFilter df = (DiscoveryFilter)filters.get(i);
         // Children are named by list index to match the reader's node("" + i). Preferences.put
         // throws NullPointerException on a null value, so names, type and noun must be non-null.
         Preferences r = root.node("" + i);
         
         r.putBoolean(KEY_ENABLED, df.enabled);
         
         Preferences n = r.node(NODE_SUBJECT);
         n.put(KEY_NAME, df.subject.name);
         n.put(KEY_TYPE, df.subject.type);

         n = r.node(NODE_VERB);
         n.put(KEY_NAME, df.verb.name);
         
         n = r.node(NODE_NOUN);
         n.put(KEY_NAME, df.noun);         
      }
   }
   
   /**
    * For the IN_THE_LAST verbs, "3:WEEKS" becomes the verb text, then "3 ", then the localized
    * "WEEKS". Release type and status nouns are resource keys and are localized. Other nouns are
    * shown as stored.
    */
   public String getCondition()
   {
      String condition = "";

      String verb_string = verb.toString() + " ";
      
      if (verb.name.equals("IS_IN_THE_LAST") ||
          verb.name.equals("IS_NOT_IN_THE_LAST"))
      {
         // Expects the "<count>:<unit>" form; a noun without a colon makes tokens[1] throw.
         String[] tokens = noun.split(":");
         String leading_string = tokens[0];
         String unit_string = tokens[1];
         condition = verb_string + leading_string + " " + _res.get(unit_string);
      }
      else if ((subject.name.equals("getReleaseType") ||
                subject.name.equals("getStatus")))
      {
         condition = verb_string + _res.get(noun);
      }
      else
      {
         condition = verb_string + noun;
      }
      
      return condition;
   }
   
   /**
    * Gives the enabled flag, subject, verb and noun, separated by spaces.
    */
   public String getText()
   {
      String text = enabled + " ";
      text += subject.toString() + " ";
      text += verb.toString() + " ";
      text += noun;

      return text;
   }
   
   public String getDisplayString()
   {
      return subject.toString() + " " + getCondition();
   }
   
   /**
    * Gives only the localized subject name, without verb or noun.
    */
   public String toString()
   {
      return subject.toString();
   }
}
