package com.lormetro.cfbooklover.model;

public class BookChapter {
    public long chapter_id;
    public String chapter_title;
}
