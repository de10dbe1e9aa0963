package com.lormetro.cfbooklover.model;

import java.util.List;

public interface GetBookChapterList {
    void getBookChapterList(List<BookChapter> allBookChapterList);
}
