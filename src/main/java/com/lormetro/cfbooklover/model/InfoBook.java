package com.lormetro.cfbooklover.model;

public class InfoBook {
    public String name;
    public String cover;
    public String author;
    public String description;
    public int total_chapter;
}
