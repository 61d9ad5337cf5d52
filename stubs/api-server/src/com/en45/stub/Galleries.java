// Stand-in for the app's REST server (stubs/api-server): the ApplicationGallerys/* endpoints of
// network/ContentService.java: the galleries of each type (seeded from data/galleries.json) page by
// page, the likes each user gives and takes back, the user's favourites and the most liked.
package com.en45.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.en45.stub.Router.answer;

public class Galleries {
    /** Rows per answer. */
    static final int PAGE = 10;

    /** One gallery; the field names are those of data/galleries.json. type is the topic without "get". */
    static class Gallery {
        int id, likedCount;
        String type, smallImage, largeImage, dateTimeSabt, description;
    }

    private final List<Gallery> galleries;
    /** The users who like each gallery, by its id. */
    private final Map<Integer, Set<String>> likes = new HashMap<>();

    Galleries(Router router, List<Gallery> galleries) {
        this.galleries = galleries;
        router.on("POST", "ApplicationGallerys/saveRate/{id}", r -> {
            String userId = r.user().userId;
            for (Gallery gallery : galleries)
                if (String.valueOf(gallery.id).equals(r.param("id"))) {
                    Set<String> users = likes.computeIfAbsent(gallery.id, id -> new HashSet<>());
                    if (users.remove(userId))
                        return answer("0", "Removed from your favourites");
                    users.add(userId);
                    return answer("0", "Added to your favourites");
                }
            return answer("1", "No such gallery");
        });
        // Before {topic}/{skip}, which "toprate/{type}" would match too.
        router.on("GET", "ApplicationGallerys/toprate/{type}", r -> {
            String userId = r.user().userId;
            List<Gallery> top = ofType(r.param("type"));
            top.sort(Comparator.comparingInt(this::likedCount).reversed());
            return galleries(userId, top.subList(0, Math.min(PAGE, top.size())));
        });
        router.on("GET", "ApplicationGallerys/favorite/{type}/{skip}", r -> {
            String userId = r.user().userId;
            List<Gallery> favourites = ofType(r.param("type"));
            favourites.removeIf(gallery -> !likes.getOrDefault(gallery.id, Set.of()).contains(userId));
            return galleries(userId, page(favourites, r.param("skip")));
        });
        router.on("GET", "ApplicationGallerys/{topic}/{skip}", r -> {
            String userId = r.user().userId;
            if (!r.param("topic").startsWith("get"))
                return answer("1", "No such topic");
            return galleries(userId, page(ofType(r.param("topic").substring(3)), r.param("skip")));
        });
    }

    /**
     * The page of rows after the first skip. The app counts skip as the rows it shows already,
     * except that its first call sends 1 (topics, books, letters) or 0 (favourites); it asks again
     * each time its list is at the bottom, so past the end the page is empty.
     */
    static <T> List<T> page(List<T> rows, String skip) {
        int skipped = Integer.parseInt(skip);
        int from = Math.min(skipped <= 1 ? 0 : skipped, rows.size());
        return rows.subList(from, Math.min(from + PAGE, rows.size()));
    }

    private List<Gallery> ofType(String type) {
        List<Gallery> rows = new ArrayList<>();
        for (Gallery gallery : galleries)
            if (gallery.type.equals(type))
                rows.add(gallery);
        return rows;
    }

    private int likedCount(Gallery gallery) {
        return gallery.likedCount + likes.getOrDefault(gallery.id, Set.of()).size();
    }

    /** The answer GallerysRateShowViewModel reads: liked is the user's own like. */
    private Map<String, Object> galleries(String userId, List<Gallery> rows) {
        List<Map<String, Object>> models = new ArrayList<>();
        for (Gallery gallery : rows) {
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("id", gallery.id);
            model.put("smallImage", gallery.smallImage);
            model.put("largeImage", gallery.largeImage);
            model.put("dateTimeSabt", gallery.dateTimeSabt);
            model.put("liked", likes.getOrDefault(gallery.id, Set.of()).contains(userId));
            model.put("likedCount", likedCount(gallery));
            model.put("description", gallery.description);
            models.add(model);
        }
        Map<String, Object> answer = answer("0", "");
        answer.put("galleryModel", models);
        return answer;
    }
}
