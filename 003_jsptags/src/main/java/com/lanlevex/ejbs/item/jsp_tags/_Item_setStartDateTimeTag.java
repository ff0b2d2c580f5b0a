/*
 * Sets an Item's start date and time from a java.sql.Timestamp attribute, using the Item supplied
 * by the enclosing home tag. settimestamp records the object and its presence. doStartTag checks
 * presence, looks up the Item and forwards the value, and release clears the presence flag.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import java.sql.Timestamp;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setStartDateTimeTag
   extends TagSupport
{
   /**
    * Holds the reference given to settimestamp and hands that same reference to setStartDateTime;
    * release does not clear it.
    */
   Timestamp startDateTime;

   boolean startDateTime_isSet = false;

   public int doStartTag() throws JspException
   {
      try
      {
         verifyAllAttributesSet();
         getEJB().setStartDateTime(startDateTime);
      }
      catch(RuntimeException re)
      {
         throw re;    // re-throw tag handler exception
      }
      catch(Exception e)
      {
         throw new JspException("error invoking bean: " + e);
      }

      return SKIP_BODY;
   }

   private void verifyAllAttributesSet()
      throws Exception
   {
      // A null Timestamp passes this check, because only the call to settimestamp is tracked, not
      // the value it received.
      if(!startDateTime_isSet)
         throw new JspException("timestamp" + 
            "not set and has no default");
   }


      public void release()
      {
         startDateTime_isSet = false;
         super.release();
      }

      public void settimestamp(Timestamp startDateTime)
      {
         this.startDateTime = startDateTime;
         startDateTime_isSet = true;
      }

   final private static String HOME_JNDI_NAME = "ItemHome";

   private Item getEJB()
      throws Exception
   {
      Item ejv = null;
      Tag t = getParent();
      if(!(t instanceof __Base_ItemHome_homeTag))
         throw new JspException("this tag must be enclosed in a _home tag for this EJB type");
      else if(t instanceof __Base_ItemHome_homeTag)
         ejv = ((__Base_ItemHome_homeTag) t).getEJBFromHome();

      return ejv;
   }
}
