/*
 * Collects symbol names under one title and one base code. The list starts as null and addSymbols
 * creates it on first use, then appends in call order. Serializable, so a group can be passed
 * whole together with its list.
 */
package com.teltarix.teltarix_ando.entity.market;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Des:    symbol品种列表
 */
public class SymbolGroupEntity implements Serializable {

    private String symbolBase;
    private String symbolTitle;         //品种类型
    private List<String> symbols;       //品种列表

    public SymbolGroupEntity(String symbolTitle, String symbolBase) {
        this.symbolTitle = symbolTitle;
        this.symbolBase = symbolBase;
    }

    /**
     * Creates an ArrayList on the first add, so getSymbols returns null until a symbol is added or
     * setSymbols is called. Adding the same symbol twice stores it twice.
     */
    public void addSymbols(String symbol){
        if (symbols == null){
            symbols = new ArrayList<>();
        }
        symbols.add(symbol);
    }

    public String getSymbolBase() {
        return symbolBase;
    }

    public void setSymbolBase(String symbolBase) {
        this.symbolBase = symbolBase;
    }

    public String getSymbolTitle() {
        return symbolTitle;
    }

    public void setSymbolTitle(String symbolTitle) {
        this.symbolTitle = symbolTitle;
    }

    public List<String> getSymbols() {
        return symbols;
    }

    /**
     * Replaces the list by reference; later addSymbols calls append to the list passed in here.
     */
    public void setSymbols(List<String> symbols) {
        this.symbols = symbols;
    }
}
