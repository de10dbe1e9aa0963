package com.lormetro.cfbooklover.model;

public class InfoBookItem {
    public InfoBook book;
}
