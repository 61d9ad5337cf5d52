// Stand-in for the app's REST server (stubs/api-server): the ApplicationBooks/getBook and
// ApplicationLetters/{categoryName} endpoints of network/ContentService.java, page by page as the
// galleries, from data/books.json and data/letters.json. Every user gets them: the app shows the
// lock to users who are not active.
package com.en45.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.en45.stub.Router.answer;

public class Library {
    /** One book; the field names are those of data/books.json and of the app's BooksModel. */
    static class Book {
        String name, imagePath, filePath;
        int countOfPages;
    }

    /** One letter; the field names are those of data/letters.json and of the app's LettersModel. */
    static class Letter {
        int id;
        String title, letterText, categoryName;
    }

    Library(Router router, List<Book> books, List<Letter> letters) {
        router.on("GET", "ApplicationBooks/getBook/{skip}", r -> {
            r.user();
            Map<String, Object> answer = answer("0", "");
            answer.put("books", Galleries.page(books, r.param("skip")));
            return answer;
        });
        router.on("GET", "ApplicationLetters/{categoryName}/{skip}", r -> {
            r.user();
            List<Letter> category = new ArrayList<>();
            for (Letter letter : letters)
                if (letter.categoryName.equals(r.param("categoryName")))
                    category.add(letter);
            Map<String, Object> answer = answer("0", "");
            answer.put("lettersModel", Galleries.page(category, r.param("skip")));
            return answer;
        });
    }
}
