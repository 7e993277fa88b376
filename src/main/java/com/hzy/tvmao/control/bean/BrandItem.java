/*
 * A plain data holder for one brand row, with public fields and no behaviour.
 */
package com.hzy.tvmao.control.bean;

/**
 * One row of the brand list. topFlag 1 marks a pinned row at the head of the list, 0 a row of the
 * sorted list.
 */
public class BrandItem {
    public int brandId;
    public String cname;
    public String ename;
    public String initial;
    public int topFlag;
}
