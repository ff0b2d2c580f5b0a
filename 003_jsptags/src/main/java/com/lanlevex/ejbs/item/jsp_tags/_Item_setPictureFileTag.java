/*
 * Writes a String attribute into the picture file of an Item reached through the parent home tag.
 * sets records the string and doStartTag validates it, looks up the Item and calls setPictureFile.
 * release clears the presence flag between uses.
 */
package com.lanlevex.ejbs.item.jsp_tags;

import com.lanlevex.ejbs.item.Item;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class _Item_setPictureFileTag
   extends TagSupport
{
   String pictureFile;

   boolean pictureFile_isSet = false;

   public int doStartTag() throws JspException
   {
      try
      {
         verifyAllAttributesSet();
         getEJB().setPictureFile(pictureFile);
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
      if(!pictureFile_isSet)
         throw new JspException("s" + 
            "not set and has no default");
   }


      public void release()
      {
         pictureFile_isSet = false;
         super.release();
      }

      /**
       * A null argument still counts as set, so null is forwarded to setPictureFile; only a
       * missing call to sets is rejected.
       */
      public void sets(String pictureFile)
      {
         this.pictureFile = pictureFile;
         pictureFile_isSet = true;
      }

   final private static String HOME_JNDI_NAME = "ItemHome";

   /**
    * The Item is requested from the parent's getEJBFromHome on every call, and nothing is cached
    * in this tag.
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
