package com.lanlevex.ejbs.item;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Plain serializable holder for one item's fields. Every field is a wrapper type, so null means
 * "not set" and nothing here enforces ranges or links between fields.
 */
public class ItemValue implements Serializable {

    private Integer m_categoryId;

    private Float m_currentBid;

    private String m_description;

    /**
     * Setters and getters keep and hand out the Timestamp reference itself, so changing a
     * Timestamp after passing it in, or after reading it, also changes this object.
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
     * Returns the same Integer as getItemId(), so it is null until setItemId has been called.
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

    /**
     * Unset fields print as "null" rather than being skipped. The inner text begins with a space,
     * so the output starts with two spaces, e.g. "[ItemValue  categoryId:3 currentBid:null ...]".
     */
    public String toString() {
        StringBuffer toStringValue;
        toStringValue = new StringBuffer();
        toStringValue.append("[ItemValue ");
        // The fields are built in a separate buffer and appended in one step, so the labels and
        // their order are fixed here, and code that parses this text depends on them.
        toStringValue.append(
                new StringBuffer()
                        .append(" categoryId:")
                        .append(m_categoryId)
                        .append(" currentBid:")
                        .append(m_currentBid)
                        .append(" description:")
                        .append(m_description)
                        .append(" endDateTime:")
                        .append(m_endDateTime)
                        .append(" isFeatured:")
                        .append(m_isFeatured)
                        .append(" isOpen:")
                        .append(m_isOpen)
                        .append(" itemId:")
                        .append(m_itemId)
                        .append(" minimumBid:")
                        .append(m_minimumBid)
                        .append(" pictureFile:")
                        .append(m_pictureFile)
                        .append(" quantityAvailable:")
                        .append(m_quantityAvailable)
                        .append(" reservePrice:")
                        .append(m_reservePrice)
                        .append(" sellerId:")
                        .append(m_sellerId)
                        .append(" sellerAlias:")
                        .append(m_sellerAlias)
                        .append(" startDateTime:")
                        .append(m_startDateTime)
                        .append(" title:")
                        .append(m_title));
        toStringValue.append("]");
        return toStringValue.toString();
    }
}
