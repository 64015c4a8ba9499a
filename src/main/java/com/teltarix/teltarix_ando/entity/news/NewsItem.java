/*
 * Describes one entry of the news page's title-bar menu: two drawable resource ids, a title, a url
 * and a selection flag that only setSelect changes.
 */
package com.teltarix.teltarix_ando.entity.news;

/**
 * Des:    资讯页面, 标题栏弹出菜单的一项
 */
public class NewsItem {

    private int id;
    private int menu_image;     //弹出菜单图标
    private int left_image;     //标题栏左侧图标
    private String title;
    private String url;
    private boolean select;

    /**
     * Select is not a parameter, so every new item starts unselected.
     */
    public NewsItem(int id, int menuImage, int leftImage, String title, String url) {
        this.id = id;
        this.menu_image = menuImage;
        this.left_image = leftImage;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Getter names follow the underscored field names, not the constructor's parameter names.
     */
    public int getLeft_image() {
        return left_image;
    }

    public int getMenu_image() {
        return menu_image;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
