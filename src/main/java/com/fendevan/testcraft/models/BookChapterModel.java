/*
 * Pairs one BookModel with one ChapterModel; nothing checks that the chapter is in the book's
 * ListChapter, and unlike both of its parts this pair is not Serializable.
 */
package com.fendevan.testcraft.models;

public class BookChapterModel {
    private BookModel bookModel;
    private ChapterModel chapterModel;

    public BookModel getBookModel() {
        return bookModel;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public ChapterModel getChapterModel() {
        return chapterModel;
    }

    public void setChapterModel(ChapterModel chapterModel) {
        this.chapterModel = chapterModel;
    }
}
