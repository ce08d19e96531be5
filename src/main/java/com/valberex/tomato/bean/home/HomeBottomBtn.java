/*
 * Plain data holder with public fields and no accessors; ints default to zero, strings to null.
 */
package com.valberex.tomato.bean.home;

public class HomeBottomBtn {
    public int id;
    public int order;
    public String name;
    public String checkedIconUrl;
    public String unCheckedIconUrl;
    public boolean isDefault;
    public String route;
}
