/*
 * Sets the open flag of an Item taken from the directly enclosing home tag, as a tag whose body is
 * never processed. setflag records the value and marks it present. doStartTag then checks that
 * mark, asks the parent for the Item and passes the boolean on.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setIsOpenTag
   extends TagSupport
{
   boolean flag;

   /**
    * Stays false until setflag runs and is cleared again by release, so a later doStartTag without
    * a new setflag call fails instead of sending the old value.
    */
   boolean flag_isSet = false;

   public int doStartTag() throws JspException
   {
      try
      {
         verifyAllAttributesSet();
         getEJB().setIsOpen(flag);
      }
      catch(RuntimeException re)
      {
         throw re;    // re-throw tag handler exception
      }
      catch(Exception e)
      {
         // Checked failures, including the JspExceptions from the attribute check and the parent
         // lookup, are wrapped once more, so their text follows the "error invoking bean: "
         // prefix.
         throw new JspException("error invoking bean: " + e);
      }

      return SKIP_BODY;
   }

   private void verifyAllAttributesSet()
      throws Exception
   {
      if(!flag_isSet)
         throw new JspException("flag" + 
            "not set and has no default");
   }


      public void release()
      {
         flag_isSet = false;
         super.release();
      }

      public void setflag(boolean flag)
      {
         this.flag = flag;
         flag_isSet = true;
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
