/*
 * A plain data holder whose identity rests on itemType, brandId and remoteId alone, so names,
 * model and status never affect equality or hashing.
 */
package com.hzy.tvmao.control.bean;

/**
 * One row of the brand filter list. itemType 1 is a brand, 0 a remote model (remoteId, model,
 * status). Rows are equal when they show the same entry, so a brand is listed once.
 */
public class SearchItem {
    public int itemType;
    public int brandId;
    public String cname;
    public String ename;
    public int remoteId;
    public String model;
    public int status;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchItem)) {
            return false;
        }
        SearchItem other = (SearchItem) o;
        return itemType == other.itemType && brandId == other.brandId && remoteId == other.remoteId;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares; e.g. itemType 1, brandId 5, remoteId 0
        // gives (1*31+5)*31+0 = 1116.
        return (itemType * 31 + brandId) * 31 + remoteId;
    }
}
