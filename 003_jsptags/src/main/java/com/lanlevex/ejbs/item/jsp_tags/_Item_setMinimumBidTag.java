/*
 * Copies a float attribute into the minimum bid of the Item that the enclosing home tag supplies.
 * setf stores the value and its presence flag. doStartTag refuses to go on without that flag,
 * fetches the Item through getEJB and returns SKIP_BODY so any body is ignored.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setMinimumBidTag
   extends TagSupport
{
   float minimumBid;

   boolean minimumBid_isSet = false;

   public int doStartTag() throws JspException
   {
      try
      {
         verifyAllAttributesSet();
         getEJB().setMinimumBid(minimumBid);
      }
      catch(RuntimeException re)
      {
         throw re;    // re-throw tag handler exception
      }
      catch(Exception e)
      {
         // The cause is kept only as text: e.toString() is appended to the message, and the
         // exception itself is not attached.
         throw new JspException("error invoking bean: " + e);
      }

      return SKIP_BODY;
   }

   private void verifyAllAttributesSet()
      throws Exception
   {
      if(!minimumBid_isSet)
         throw new JspException("f" + 
            "not set and has no default");
   }


      public void release()
      {
         // Clearing only the flag is enough, because doStartTag never reaches minimumBid unless
         // the flag is true.
         minimumBid_isSet = false;
         super.release();
      }

      public void setf(float minimumBid)
      {
         this.minimumBid = minimumBid;
         minimumBid_isSet = true;
      }

   final private static String HOME_JNDI_NAME = "ItemHome";

   /**
    * Only the direct parent tag is consulted, not further ancestors; a parent that is no home tag
    * is rejected.
    */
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
