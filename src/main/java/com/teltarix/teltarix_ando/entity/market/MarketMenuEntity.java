/*
 * Holds one side-menu entry: an id, a title, an icon resource, its symbol groups and a selection
 * flag; only the flag can change after construction, through setSelect.
 */
package com.teltarix.teltarix_ando.entity.market;

import java.io.Serializable;
import java.util.List;

/**
 * Des:    行情左侧菜单项, 一个菜单对应一组品种
 */
public class MarketMenuEntity implements Serializable {

    private int id;
    private String title;
    private int icon;                           //菜单图标
    private List<SymbolGroupEntity> items;      //品种分组
    private boolean select;

    /**
     * This form sets no icon, so icon stays 0.
     */
    public MarketMenuEntity(int id, String title, List<SymbolGroupEntity> items, boolean select) {
        this.id = id;
        this.title = title;
        this.items = items;
        this.select = select;
    }

    public MarketMenuEntity(int id, String title, int icon, List<SymbolGroupEntity> items, boolean select) {
        // Delegates first so the shared fields are set in one place, then adds the icon.
        this(id, title, items, select);
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public List<SymbolGroupEntity> getItems() {
        return items;
    }

    /**
     * Named getSelect, not isSelect, so callers must use this name.
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
