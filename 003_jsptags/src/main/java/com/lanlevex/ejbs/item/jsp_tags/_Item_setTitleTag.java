/*
 * Sets an Item's title from a String attribute, fetching the Item from the directly enclosing home
 * tag each time the tag starts. The tag has no body to process. Its only state is the title plus a
 * flag saying whether the attribute was given.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setTitleTag
   extends TagSupport
{
   String title;

   boolean title_isSet = false;

   public int doStartTag() throws JspException
   {
      try
      {
         verifyAllAttributesSet();
         getEJB().setTitle(title);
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
      if(!title_isSet)
         throw new JspException("s" + 
            "not set and has no default");
   }


      public void release()
      {
         title_isSet = false;
         super.release();
      }

      public void sets(String title)
      {
         this.title = title;
         title_isSet = true;
      }

   final private static String HOME_JNDI_NAME = "ItemHome";

   private Item getEJB()
      throws Exception
   {
      Item ejv = null;
      Tag t = getParent();
      // If the tag is nested in any other tag, or used at top level where getParent returns null,
      // this throws the JspException, since null is not an instance of any type.
      if(!(t instanceof __Base_ItemHome_homeTag))
         throw new JspException("this tag must be enclosed in a _home tag for this EJB type");
      else if(t instanceof __Base_ItemHome_homeTag)
         ejv = ((__Base_ItemHome_homeTag) t).getEJBFromHome();

      return ejv;
   }
}
