/*
 * Holds one item's fields as a mutable, serializable value object, with fifteen private fields
 * that are each read and written only through their own getter and setter, without checks,
 * defaults or conversions. Every field has a wrapper or reference type, so each starts as null and
 * stays null until its setter is called. toPK hands back the same field as getItemId, and toString
 * renders every field into one bracketed line.
 */
package com.lanlevex.ejbs.item;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable works here because every field type (Integer, Float, Boolean, String, Timestamp) is
 * itself serializable.
 */
public class ItemValue implements Serializable {

    private Integer m_categoryId;

    /**
     * currentBid, minimumBid and reservePrice are single-precision Float values, so amounts are
     * subject to binary floating-point rounding.
     */
    private Float m_currentBid;

    private String m_description;

    /**
     * The Timestamp setters store the caller's object rather than a copy, so a later setTime on
     * that object also changes this field.
     */
    private Timestamp m_endDateTime;

    private Boolean m_isFeatured;

    private Boolean m_isOpen;

    private Integer m_itemId;

    private Float m_minimumBid;

    private String m_pictureFile;

    private Integer m_quantityAvailable;

    private Float m_reservePrice;

    private Integer m_sellerId;

    private String m_sellerAlias;

    private Timestamp m_startDateTime;

    private String m_title;

    /**
     * Returns itemId unchecked, so it is null until setItemId has been called.
     */
    public Integer toPK() {
        return m_itemId;
    }

    public Integer getCategoryId() {
        return m_categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        m_categoryId = categoryId;
    }

    public Float getCurrentBid() {
        return m_currentBid;
    }

    public void setCurrentBid(Float currentBid) {
        m_currentBid = currentBid;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String description) {
        m_description = description;
    }

    public Timestamp getEndDateTime() {
        return m_endDateTime;
    }

    public void setEndDateTime(Timestamp endDateTime) {
        m_endDateTime = endDateTime;
    }

    public Boolean getIsFeatured() {
        return m_isFeatured;
    }

    public void setIsFeatured(Boolean isFeatured) {
        m_isFeatured = isFeatured;
    }

    public Boolean getIsOpen() {
        return m_isOpen;
    }

    public void setIsOpen(Boolean isOpen) {
        m_isOpen = isOpen;
    }

    public Integer getItemId() {
        return m_itemId;
    }

    /**
     * Also changes what toPK returns, since both read this field.
     */
    public void setItemId(Integer itemId) {
        m_itemId = itemId;
    }

    public Float getMinimumBid() {
        return m_minimumBid;
    }

    public void setMinimumBid(Float minimumBid) {
        m_minimumBid = minimumBid;
    }

    public String getPictureFile() {
        return m_pictureFile;
    }

    public void setPictureFile(String pictureFile) {
        m_pictureFile = pictureFile;
    }

    public Integer getQuantityAvailable() {
        return m_quantityAvailable;
    }

    public void setQuantityAvailable(Integer quantityAvailable) {
        m_quantityAvailable = quantityAvailable;
    }

    public Float getReservePrice() {
        return m_reservePrice;
    }

    public void setReservePrice(Float reservePrice) {
        m_reservePrice = reservePrice;
    }

    public Integer getSellerId() {
        return m_sellerId;
    }

    public void setSellerId(Integer sellerId) {
        m_sellerId = sellerId;
    }

    public String getSellerAlias() {
        return m_sellerAlias;
    }

    public void setSellerAlias(String sellerAlias) {
        m_sellerAlias = sellerAlias;
    }

    public Timestamp getStartDateTime() {
        return m_startDateTime;
    }

    public void setStartDateTime(Timestamp startDateTime) {
        m_startDateTime = startDateTime;
    }

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String toString() {
        StringBuffer toStringValue = new StringBuffer();
        toStringValue.append("[ItemValue ");
        // String concatenation turns each null field into the text "null", so an object with only
        // the title set to "Lamp" prints "[ItemValue  categoryId:null ... title:Lamp]", with two
        // spaces after ItemValue because both appended pieces contribute one.
        toStringValue.append(" categoryId:" + m_categoryId
                + " currentBid:" + m_currentBid
                + " description:" + m_description
                + " endDateTime:" + m_endDateTime
                + " isFeatured:" + m_isFeatured
                + " isOpen:" + m_isOpen
                + " itemId:" + m_itemId
                + " minimumBid:" + m_minimumBid
                + " pictureFile:" + m_pictureFile
                + " quantityAvailable:" + m_quantityAvailable
                + " reservePrice:" + m_reservePrice
                + " sellerId:" + m_sellerId
                + " sellerAlias:" + m_sellerAlias
                + " startDateTime:" + m_startDateTime
                + " title:" + m_title);
        // Closes the bracket opened above, so the output is always wrapped in [ ] even when every
        // field is null.
        toStringValue.append("]");
        return toStringValue.toString();
    }
}
